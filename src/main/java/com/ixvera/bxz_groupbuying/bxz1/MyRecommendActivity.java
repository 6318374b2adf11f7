/*
 * Shows the user's own posts in a two-column grid with pull-to-refresh and load-more. The field
 * page is the shared state: onRefresh sets it to 1 and onLoadMore raises it by one. getData sends
 * it, and the success callback uses it to choose between replacing and appending rows. onFail
 * steps a raised page back. Tapping a post opens Main2ItemDetActivity with its posts_id as the
 * string "id".
 */
package com.ixvera.bxz_groupbuying.bxz1;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.bxz_groupbuying.AppRequestApi;
import com.ixvera.bxz_groupbuying.R;
import com.ixvera.bxz_groupbuying.bean.Main2ListBean;
import com.ixvera.bxz_groupbuying.bxz1.adapter.RecommendAdapter;
import com.ixvera.network.ProRequest;
import com.ixvera.network.noHttp.core.ICallback;
import com.ixvera.ui.base.BaseActivity;
import com.ixvera.ui.base.bean.BaseBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * The user's own posts, paged; a post opens its detail.
 */
public class MyRecommendActivity extends BaseActivity implements OnRefreshLoadMoreListener {
    private SmartRefreshLayout srlRefresh;
    private RecommendAdapter adapter;
    /**
     * Number of the page requested most recently; 1 means a fresh load.
     */
    private int page = 1;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.my_refresh_list;
    }

    @Override
    protected boolean isLoadDefaultTitleBar() {
        return true;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitle("我的种草");
        srlRefresh = findViewById(R.id.srl_refresh);
        RecyclerView rvContent = findViewById(R.id.rv_content);
        rvContent.setLayoutManager(new GridLayoutManager(this, 2));
        rvContent.setAdapter(adapter = new RecommendAdapter());
        adapter.setOnItemClickListener((a, view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putString("id", String.valueOf(adapter.getData().get(position).getPosts_id()));
            openActivity(Main2ItemDetActivity.class, bundle);
        });
        srlRefresh.setOnRefreshLoadMoreListener(this);
        // The first load goes through onRefresh, so page is reset and the first page replaces the
        // rows.
        onRefresh(srlRefresh);
    }

    private void getData() {
        ProRequest.get(this).setUrl(AppRequestApi.getUrl("/api/v1/65c1f0a2b7d34"))
                .addParam("page", page)
                .addParam("page_size", 10)
                .build().postAsync(new ICallback<BaseBean<Main2ListBean>>() {
            @Override
            public void onSuccess(BaseBean<Main2ListBean> bean) {
                if (isFinishing()) {
                    return;
                }
                // Null when isSucc is false, when data is missing or when the inner list is
                // missing.
                List<Main2ListBean.DataBean> list = bean.isSucc() && bean.getData() != null ? bean.getData().getData() : null;
                if (list != null) {
                    // Page 1 replaces the rows, so a refresh drops every page loaded before it.
                    if (page == 1) {
                        adapter.addNewData(list);
                    } else {
                        adapter.addData(list);
                    }
                }
                if (page == 1) {
                    // A first page that succeeds but is empty still finishes as a success, and the
                    // no-data layout shows.
                    srlRefresh.finishRefresh(list != null);
                } else if (list == null || list.isEmpty()) {
                    srlRefresh.finishLoadMoreWithNoMoreData();
                } else {
                    srlRefresh.finishLoadMore(true);
                }
                adapter.setEmptyView(R.layout.layout_information_view_no_data);
            }

            @Override
            public void onFail(int code, String msg) {
                if (!isFinishing()) {
                    // a failed load-more asks for the same page next time
                    if (page > 1) page--;
                    // Both finish calls are made because the callback does not know whether a pull
                    // or a load-more started the request.
                    srlRefresh.finishRefresh(false);
                    srlRefresh.finishLoadMore(false);
                }
            }
        });
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Raised before the request; onFail lowers it again if the load fails.
        page++;
        getData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        getData();
    }
}
