/*
 * Shows a two-column grid of goods fetched page by page, filtered by the category id and an
 * optional keyword. A refresh sets page to 1 and replaces the list. A load-more raises page and
 * appends to the list. After each response, complete settles the refresh layout and rolls page
 * back when a load-more fails. The page field is shared by the listeners, the request callback and
 * complete, so it must be set before getData sends it.
 */
package com.ixvera.bxz_groupbuying.mall_lib;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.bxz_groupbuying.MallRequestApi;
import com.ixvera.bxz_groupbuying.R;
import com.ixvera.bxz_groupbuying.mall_lib.adapter.HomeCommodityListAdapter;
import com.ixvera.bxz_groupbuying.mall_lib.bean.CommodityListBean;
import com.ixvera.network.ProRequest;
import com.ixvera.network.noHttp.core.ICallback;
import com.ixvera.ui.base.BaseActivity;
import com.ixvera.ui.base.bean.BaseBean;
import com.ixvera.ui.base.bean.ListBean;
import com.blankj.utilcode.util.ConvertUtils;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * 分类商品: the goods of category "cid" under the title "name", paged; a goods opens its detail.
 */
public class ClassDetailsActivity extends BaseActivity implements OnRefreshLoadMoreListener {
    protected String title;
    protected String cid;
    /**
     * Not assigned in this class. It stays null unless a subclass sets it, and it is sent as the
     * keyword parameter whatever its value.
     */
    protected String keyword;
    /**
     * One-based number of the page most recently requested. Only onRefresh, onLoadMore and
     * complete change it.
     */
    private int page = 1;
    private SmartRefreshLayout srlRefresh;
    private HomeCommodityListAdapter listAdapter;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.layout_mall_list;
    }

    @Override
    protected void getBundleData(Bundle extras) {
        cid = extras.getString("cid");
        // Falls back to 商品 when the extras carry no "name", so the title bar is never left without
        // text.
        title = extras.getString("name", "商品");
    }

    @Override
    protected void initViewsAndEvents() {
        initTitle(title);
        srlRefresh = findViewById(R.id.srl_refresh);
        RecyclerView rvContent = findViewById(R.id.rv_content);
        // The span count of 2 must match the GridLayoutManager below. The spacing is 9dp converted
        // to pixels, and false keeps the spacing off the outer edges.
        rvContent.addItemDecoration(new GridSpacingItemDecoration(2, ConvertUtils.dp2px(9), false));
        rvContent.setLayoutManager(new GridLayoutManager(this, 2));
        // listAdapter is assigned inline so the click listener and the request callbacks can reach
        // it through the field.
        rvContent.setAdapter(listAdapter = new HomeCommodityListAdapter());
        listAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            // The detail screen receives the tapped goods' id under the key "id".
            bundle.putString("id", listAdapter.getData().get(position).getId());
            openActivity(CommodityDetActivity.class, bundle);
        });
        srlRefresh.setOnRefreshLoadMoreListener(this);
        // Starts the first load at once through onRefresh, which also sets page to 1.
        onRefresh(srlRefresh);
    }

    /**
     * Sends the current page with cid, keyword and goods_type 0. The callback uses page to decide
     * whether to replace or append, so page must not change while a request is in flight.
     */
    private void getData() {
        ProRequest.get(mActivity)
                .setUrl(MallRequestApi.getUrl("/api/v1/5db113922d297"))
                .addParam("cid", cid)
                .addParam("keyword", keyword)
                .addParam("goods_type", 0)
                .addParam("page", page)
                .build()
                .getAsync(true, new ICallback<BaseBean<ListBean<CommodityListBean>>>() {
                    @Override
                    public void onSuccess(BaseBean<ListBean<CommodityListBean>> bean) {
                        // Drops a response that arrives while the activity is finishing, so no
                        // views are touched after that point.
                        if (isFinishing()) return;
                        // Counts as a usable result only when the server reports success and the
                        // data wrapper is present.
                        boolean ok = bean.isSucc() && bean.getData() != null;
                        if (ok) {
                            if (page == 1) {
                                listAdapter.setList(bean.getData().getData());
                            } else {
                                listAdapter.addData(bean.getData().getData());
                            }
                        }
                        // hasMore is true when the page held at least one item. For example, if
                        // page 3 comes back empty, paging ends with no-more-data. If it comes back
                        // with 10 items, a further load-more stays possible.
                        complete(ok, ok && !bean.getData().getData().isEmpty());
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if (isFinishing()) return;
                        // A transport failure is handled exactly like a non-ok response.
                        complete(false, false);
                    }
                });
    }

    /**
     * Picks the finish call by the page that was requested. Page 1 ends the refresh with ok. For
     * later pages, a failure moves page back, so a failed load of page 3 leaves page at 2 and the
     * next load-more asks for 3 again. A success either allows more loads or ends paging.
     */
    private void complete(boolean ok, boolean hasMore) {
        if (page == 1) {
            srlRefresh.finishRefresh(ok);
        } else if (!ok) {
            // a failed load-more asks for the same page next time
            page--;
            srlRefresh.finishLoadMore(false);
        } else if (hasMore) {
            srlRefresh.finishLoadMore(true);
        } else {
            srlRefresh.finishLoadMoreWithNoMoreData();
        }
        // The empty view is set only once a response or failure has been handled. The no-data
        // layout therefore cannot appear before the first load settles.
        listAdapter.setEmptyView(R.layout.layout_information_view_no_data);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Raised before the request so getData sends the next page. complete undoes this if the
        // load fails.
        page++;
        getData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Reset to 1 so the response replaces the list instead of appending to it.
        page = 1;
        getData();
    }

    @Override
    protected boolean isLoadDefaultTitleBar() {
        // Returns true to ask the base activity for its default title bar, which initTitle labels
        // with title.
        return true;
    }
}
