/*
 * Shows a two-column, paged grid of posts filtered by a keyword from the launch bundle, and opens
 * a post's detail screen when an item is tapped. initViewsAndEvents wires the refresh layout, list
 * and adapter, then loads the first page through onRefresh. onRefresh and onLoadMore set the
 * shared page field before calling getRecommendList. Its callbacks replace or append items and
 * close the indicator that began the request.
 */
package com.ixvera.bxz_groupbuying.bxz1;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.base.utils.ClickUtil;
import com.ixvera.bxz_groupbuying.AppRequestApi;
import com.ixvera.bxz_groupbuying.R;
import com.ixvera.bxz_groupbuying.bean.Main2ListBean;
import com.ixvera.bxz_groupbuying.bxz1.adapter.RecommendAdapter;
import com.ixvera.network.ProRequest;
import com.ixvera.network.noHttp.core.ICallback;
import com.ixvera.ui.base.BaseActivity;
import com.ixvera.ui.base.bean.BaseBean;
import com.blankj.utilcode.util.ConvertUtils;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class Main2Activity extends BaseActivity implements OnRefreshLoadMoreListener {
    @BindView(R.id.rv_content)
    RecyclerView rvList;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout srlRefresh;
    private RecommendAdapter mAdapter;
    /**
     * Example: a refresh sets 1, and a load-more raises it to 2 and requests page 2. If page 2 is
     * empty or fails, it falls back to 1, so the next load-more requests page 2 again.
     */
    private int page = 1;
    private String searchKey = "";

    @Override
    protected void getBundleData(Bundle bundle) {
        // Overwrites the empty default; getString gives null when the bundle has no "searchKey".
        // The value is sent as keyword on each list request.
        searchKey = bundle.getString("searchKey", null);
    }

    @Override
    protected void initViewsAndEvents() {
        srlRefresh.setOnRefreshLoadMoreListener(this);
        // Without an item animator, replaced or appended items show up with no change animation.
        rvList.setItemAnimator(null);
        // Two columns with 10 dp gaps converted to pixels; false leaves the outer edges without
        // spacing.
        rvList.addItemDecoration(new GridSpacingItemDecoration(2, ConvertUtils.dp2px(10), false));
        rvList.setAdapter(mAdapter = new RecommendAdapter());
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            // The detail screen reads the post id as a string under "id", hence the conversion.
            bundle.putString("id", String.valueOf(mAdapter.getData().get(position).getPosts_id()));
            openActivity(Main2ItemDetActivity.class, bundle);
        });
        onRefresh(srlRefresh);
    }

    private void getRecommendList(boolean isLoad) {
        ProRequest.get(mActivity)
                .setUrl(AppRequestApi.getUrl("/api/v1/63176a9e36a27"))
                .addParam("page", page)
                .addParam("page_size", 10)
                .addParam("keyword", searchKey)
                .build()
                .postAsync(true, new ICallback<BaseBean<Main2ListBean>>() {
                    @Override
                    public void onSuccess(BaseBean<Main2ListBean> body) {
                        // Only a successful body with a non-empty list changes the adapter: page 1
                        // replaces the items, and later pages append.
                        if (body != null && body.isSucc() && body.getData() != null && body.getData().getData() != null && body.getData().getData().size() > 0) {
                            if (page == 1) {
                                mAdapter.setList(body.getData().getData());
                            } else {
                                mAdapter.addData(body.getData().getData());
                            }
                        } else if (isLoad) {
                            // A load-more that brought nothing asks for the same page next time.
                            page--;
                        }
                        // isLoad records which indicator began this request, so only that one is
                        // closed.
                        if (isLoad) {
                            srlRefresh.finishLoadMore();
                        } else {
                            srlRefresh.finishRefresh(true);
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if (isLoad) {
                            // The page that failed is asked for again by the next load-more.
                            page--;
                            srlRefresh.finishLoadMore(false);
                        } else {
                            srlRefresh.finishRefresh(false);
                        }
                    }
                });
    }

    @OnClick({R.id.dtv_search, R.id.rl_main2_top_send})
    public void onClick(View view) {
        // Returns before opening anything when ClickUtil.canClick returns false.
        if (!ClickUtil.canClick()) return;
        switch (view.getId()) {
            case R.id.dtv_search:
                Bundle bundle = new Bundle();
                bundle.putString("ClassTag", "ZC");
                openActivity(SearchActivity.class, bundle);
                break;
            case R.id.rl_main2_top_send:
                openActivity(SendActivity.class);
                break;
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page number moves forward before the request, because the request reads the field
        // rather than an argument; a failed request steps it back.
        page++;
        getRecommendList(true);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A refresh restarts at page 1, which makes a successful response replace the list rather
        // than append.
        page = 1;
        getRecommendList(false);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_main2;
    }
}
