/*
 * Shows the comments of one goods in a paged list, sending the goods_id fragment argument with
 * every request. onRefresh and onLoadMore set page and call getData, which replaces or appends the
 * list and ends the matching refresh or load-more. A failed load-more steps page back so that the
 * same page is requested again.
 */
package com.ixvera.bxz_groupbuying.mall_lib.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.bxz_groupbuying.MallRequestApi;
import com.ixvera.bxz_groupbuying.R;
import com.ixvera.bxz_groupbuying.mall_lib.adapter.CommentListAdapter;
import com.ixvera.network.ProRequest;
import com.ixvera.network.noHttp.core.ICallback;
import com.ixvera.ui.base.BaseFragment;
import com.ixvera.ui.base.bean.BaseBean;
import com.ixvera.ui.base.bean.CommodityDetBean;
import com.ixvera.ui.base.bean.ListBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/** 全部评价: the comments of the goods in argument "goods_id", paged. */
public class EvaluationFragment extends BaseFragment implements OnRefreshLoadMoreListener {
    private SmartRefreshLayout srlRefresh;
    private CommentListAdapter listAdapter;
    private int page = 1;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.layout_mall_list;
    }

    @Override
    protected void initViewsAndEvents(View view, Bundle savedInstanceState) {
        srlRefresh = view.findViewById(R.id.srl_refresh);
        RecyclerView rvContent = view.findViewById(R.id.rv_content);
        rvContent.setLayoutManager(new LinearLayoutManager(getContext()));
        rvContent.setAdapter(listAdapter = new CommentListAdapter());
        srlRefresh.setOnRefreshLoadMoreListener(this);
    }

    @Override
    public void lazyInit(View view, Bundle savedInstanceState) {
        onRefresh(srlRefresh);
    }

    private void getData() {
        // A missing arguments Bundle sends a null goods_id instead of failing here.
        ProRequest.get(mActivity)
                .setUrl(MallRequestApi.getUrl("/api/v1/5dc1b0e4a7f35"))
                .addParam("goods_id", getArguments() != null ? getArguments().getString("goods_id") : null)
                .addParam("page", page)
                .build()
                .postAsync(new ICallback<BaseBean<ListBean<CommodityDetBean.CommentBean>>>() {
                    @Override
                    public void onSuccess(BaseBean<ListBean<CommodityDetBean.CommentBean>> bean) {
                        // Answers that arrive after the fragment left its activity are dropped,
                        // since the views may be gone.
                        if (isDetached() || !isAdded()) return;
                        // ok needs both success and an envelope data object; the inner list is
                        // then used as it is.
                        boolean ok = bean.isSucc() && bean.getData() != null;
                        if (ok) {
                            if (page == 1) {
                                listAdapter.setList(bean.getData().getData());
                            } else {
                                listAdapter.addData(bean.getData().getData());
                            }
                        }
                        if (page == 1) {
                            srlRefresh.finishRefresh(ok);
                        } else if (ok && bean.getData().getData().isEmpty()) {
                            // A load-more that succeeds with an empty page marks the end of the
                            // list.
                            srlRefresh.finishLoadMoreWithNoMoreData();
                        } else {
                            // a failed load-more asks for the same page next time
                            if (!ok) page--;
                            srlRefresh.finishLoadMore(ok);
                        }
                        // Set after every answer so that an empty first page shows the no-comment
                        // layout.
                        listAdapter.setEmptyView(R.layout.layout_mall_no_comment);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if (isDetached() || !isAdded()) return;
                        // A failed refresh keeps page at 1, while a failed load-more steps it
                        // back: failing on page 3 leaves page 2, so the next load-more asks for 3
                        // again.
                        if (page == 1) srlRefresh.finishRefresh(false);
                        else {
                            page--;
                            srlRefresh.finishLoadMore(false);
                        }
                    }
                });
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Raised before fetching, and getData undoes it on failure.
        page++;
        getData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resets to the first page, which replaces the list instead of appending to it.
        page = 1;
        getData();
    }
}
