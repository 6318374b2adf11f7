/*
 * Loads the user's collected goods page by page into a quick adapter and lets the owning screen
 * drive an edit mode. Refresh and load-more share page: onRefresh resets it to 1, onLoadMore
 * raises it, and getData replaces or appends the list according to it, stepping it back when a
 * load fails. Selection lives in each FootprintBean's select flag; setEdit, upSelectAll, item taps
 * and delete read or change those flags, and showSelectAll mirrors them onto the select-all
 * TextView. setSelectAll must hand in that TextView before the first successful load.
 */
package com.ixvera.bxz_groupbuying.mall_lib.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixvera.base.adapter.CommonQuickAdapter;
import com.ixvera.base.imageload.ImageLoader;
import com.ixvera.bxz_groupbuying.MallRequestApi;
import com.ixvera.bxz_groupbuying.R;
import com.ixvera.bxz_groupbuying.mall_lib.bean.FootprintBean;
import com.ixvera.network.ProRequest;
import com.ixvera.network.noHttp.core.ICallback;
import com.ixvera.ui.base.BaseFragment;
import com.ixvera.ui.base.bean.BaseBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * The collected goods, paged. A collected goods has the fields of a footprint (aid is the
 * collection id). In edit mode a tap checks a goods; the activity's bar selects all and deletes.
 */
public class CollectionCommodityFragment extends BaseFragment implements OnRefreshLoadMoreListener {
    private SmartRefreshLayout srlRefresh;
    /**
     * Supplied by the hosting screen through setSelectAll; showSelectAll dereferences it.
     */
    private TextView tvSelectAll;
    private CommonQuickAdapter<FootprintBean> adapter;
    /**
     * edit switches on the checkboxes and changes what a tap does; stale is set on every pause so
     * that the next resume reloads.
     */
    private boolean edit, stale;
    private int page = 1;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.my_refresh_list;
    }

    @Override
    protected void initViewsAndEvents(View rootView, Bundle savedInstanceState) {
        srlRefresh = rootView.findViewById(R.id.srl_refresh);
        RecyclerView rvContent = rootView.findViewById(R.id.rv_content);
        rvContent.setAdapter(adapter = new CommonQuickAdapter<FootprintBean>(R.layout.item_my_goods) {
            @Override
            protected void convert(BaseViewHolder holder, FootprintBean item) {
                ImageLoader.loadNetImage(getContext(), item.getImage(), holder.getView(R.id.iv_image));
                // The checkbox shows only in edit mode and reflects the item's own select flag.
                holder.setText(R.id.tv_name, item.getGoods_name())
                        .setText(R.id.tv_price, "￥" + item.getShop_price())
                        .setImageResource(R.id.iv_check, item.isSelect() ? R.mipmap.ic_check : R.mipmap.icon_checkbox_normal)
                        .setGone(R.id.iv_check, !edit);
            }
        });
        adapter.setOnItemClickListener((a, view, position) -> {
            FootprintBean bean = adapter.getData().get(position);
            // In edit mode a tap only flips this item's flag and repaints its row and the
            // select-all icon; otherwise it opens the goods detail by goods_id.
            if (edit) {
                bean.setSelect(!bean.isSelect());
                adapter.notifyItemChanged(position);
                showSelectAll();
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("id", bean.getGoods_id());
                routeActivity("/mall/CommodityDetActivity", bundle);
            }
        });
        srlRefresh.setOnRefreshLoadMoreListener(this);
    }

    @Override
    public void lazyInit(View rootView, Bundle savedInstanceState) {
        onRefresh(srlRefresh);
    }

    /** Back from another screen (a goods may have been uncollected there), the list reloads. */
    @Override
    public void onResume() {
        super.onResume();
        // The adapter check keeps a resume that comes before the list exists from refreshing;
        // stale is cleared before the request so one resume starts one reload.
        if (stale && adapter != null) {
            stale = false;
            onRefresh(srlRefresh);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        stale = true;
    }

    public void setSelectAll(TextView tvSelectAll) {
        this.tvSelectAll = tvSelectAll;
    }

    /**
     * Entering or leaving edit mode clears every selection, so no hidden checks carry over into a
     * delete.
     */
    public void setEdit(boolean edit) {
        this.edit = edit;
        for (FootprintBean bean : adapter.getData()) {
            bean.setSelect(false);
        }
        adapter.notifyDataSetChanged();
    }

    public void upSelectAll() {
        // Toggles the whole list: if every item is already selected all are cleared, otherwise all
        // are selected, so 2 of 3 checked becomes 3 of 3.
        boolean all = !isAllSelected();
        for (FootprintBean bean : adapter.getData()) {
            bean.setSelect(all);
        }
        adapter.notifyDataSetChanged();
        showSelectAll();
    }

    private boolean isAllSelected() {
        for (FootprintBean bean : adapter.getData()) {
            if (!bean.isSelect()) {
                return false;
            }
        }
        // An empty list counts as not all selected, so the select-all icon stays unchecked.
        return !adapter.getData().isEmpty();
    }

    private void showSelectAll() {
        tvSelectAll.setCompoundDrawablesWithIntrinsicBounds(isAllSelected() ? R.mipmap.ic_check : R.mipmap.icon_checkbox_normal, 0, 0, 0);
    }

    public void delete() {
        // Builds a comma-separated list of the selected items' aid values: aids 7 and 9 give 7,9.
        StringBuilder ids = new StringBuilder();
        for (FootprintBean bean : adapter.getData()) {
            if (bean.isSelect()) {
                ids.append(ids.length() == 0 ? "" : ",").append(bean.getAid());
            }
        }
        // When nothing is selected there is only a toast and no request.
        if (TextUtils.isEmpty(ids)) {
            toast("请选择要删除的商品");
            return;
        }
        ProRequest.get(mActivity).setUrl(MallRequestApi.getUrl("/api/v1/65c1f0a2b7d31"))
                .addParam("ids", ids.toString())
                .build().postAsync(true, new ICallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                // The answer may arrive after the fragment was removed, and then toasting and
                // touching views are skipped.
                if (!isAdded()) {
                    return;
                }
                toast(bean.getMsg());
                if (bean.isSucc()) {
                    // A successful delete reloads from page 1 so the removed rows disappear.
                    onRefresh(srlRefresh);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (isAdded()) {
                    toast(msg);
                }
            }
        });
    }

    private void getData() {
        ProRequest.get(mActivity).setUrl(MallRequestApi.getUrl("/api/v1/65c1f0a2b7d30"))
                .addParam("page", page)
                .build().postAsync(new ICallback<BaseBean<List<FootprintBean>>>() {
            @Override
            public void onSuccess(BaseBean<List<FootprintBean>> bean) {
                if (!isAdded()) {
                    return;
                }
                // A failed answer is handled like a missing list.
                List<FootprintBean> list = bean.isSucc() ? bean.getData() : null;
                if (list != null) {
                    if (page == 1) {
                        // Page 1 replaces the data, and later pages append to it.
                        adapter.addNewData(list);
                    } else {
                        adapter.addData(list);
                    }
                    showSelectAll();
                }
                // Page 1 ends the refresh as successful only when a list came back; an empty later
                // page ends load-more with no more data.
                if (page == 1) {
                    srlRefresh.finishRefresh(list != null);
                } else if (list == null) {
                    // a failed load-more asks for the same page next time
                    page--;
                    srlRefresh.finishLoadMore(false);
                } else if (list.isEmpty()) {
                    srlRefresh.finishLoadMoreWithNoMoreData();
                } else {
                    srlRefresh.finishLoadMore(true);
                }
                // Set after each answer so that an empty first page shows the no-data layout.
                adapter.setEmptyView(R.layout.layout_information_view_no_data);
            }

            @Override
            public void onFail(int code, String msg) {
                if (isAdded()) {
                    // Only later pages step back, so the failed page is requested again; both
                    // finish calls run because either gesture may be in progress.
                    if (page > 1) page--;
                    srlRefresh.finishRefresh(false);
                    srlRefresh.finishLoadMore(false);
                }
            }
        });
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Raised before fetching, and getData steps it back if the fetch fails.
        page++;
        getData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        getData();
    }
}
