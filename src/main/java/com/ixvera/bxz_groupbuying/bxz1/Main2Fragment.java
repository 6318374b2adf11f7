/*
 * Shows a two-column, paged grid of all posts, with no keyword filter, and opens a post's detail
 * screen when an item is tapped. initViewsAndEvents wires the list, adapter and listeners but
 * loads nothing; the first page is requested from lazyInit through onRefresh. onRefresh and
 * onLoadMore set the shared page field before getRecommendList runs, and its callbacks replace or
 * append items and close the matching indicator. Both callbacks return at once if the fragment is
 * detached or no longer added.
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
import com.ixvera.ui.base.BaseFragment;
import com.ixvera.ui.base.bean.BaseBean;
import com.blankj.utilcode.util.ConvertUtils;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class Main2Fragment extends BaseFragment implements OnRefreshLoadMoreListener {
    @BindView(R.id.rv_content)
    RecyclerView rvList;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout srlRefresh;
    private RecommendAdapter mAdapter;
    /**
     * Most recently requested page, starting at 1; raised before a load-more and lowered again
     * when that page comes back empty or fails.
     */
    private int page = 1;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_main2;
    }

    @Override
    public void lazyInit(View view, Bundle savedInstanceState) {
        // The first page is fetched here, not in initViewsAndEvents, through the same path as a
        // pull-to-refresh.
        onRefresh(srlRefresh);
    }

    @Override
    protected void initViewsAndEvents(View view, Bundle saveInstance) {
        srlRefresh.setOnRefreshLoadMoreListener(this);
        // No item animator, so replaced or appended items appear without change animations.
        rvList.setItemAnimator(null);
        // Two columns, 10 dp gaps converted to pixels, no spacing on the outer edges.
        rvList.addItemDecoration(new GridSpacingItemDecoration(2, ConvertUtils.dp2px(10), false));
        rvList.setAdapter(mAdapter = new RecommendAdapter());
        mAdapter.setOnItemClickListener((adapter, view1, position) -> {
            Bundle bundle = new Bundle();
            // The post id goes as a string under "id", the key the detail screen reads.
            bundle.putString("id", String.valueOf(mAdapter.getData().get(position).getPosts_id()));
            openActivity(Main2ItemDetActivity.class, bundle);
        });
    }

    private void getRecommendList(boolean isLoad) {
        ProRequest.get(mActivity)
                .setUrl(AppRequestApi.getUrl("/api/v1/63176a9e36a27"))
                .addParam("page", page)
                .addParam("page_size", 10)
                .build()
                .postAsync(true, new ICallback<BaseBean<Main2ListBean>>() {
                    @Override
                    public void onSuccess(BaseBean<Main2ListBean> body) {
                        // A response that arrives after the fragment has left its activity is
                        // dropped, leaving the adapter and refresh layout untouched.
                        if (isDetached() || !isAdded()) {
                            return;
                        }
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
                        if (isLoad) {
                            srlRefresh.finishLoadMore();
                        } else {
                            srlRefresh.finishRefresh(true);
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if (isDetached() || !isAdded()) {
                            return;
                        }
                        if (isLoad) {
                            // Undoes the increment from onLoadMore; for example, if page 3 fails,
                            // page is left at 2 and the next load-more retries 3.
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
        // A refresh restarts at page 1, so a successful response replaces the list rather than
        // appending.
        page = 1;
        getRecommendList(false);
    }
}
