/*
 * Every bind of a day row creates a fresh inner GoodsAdapter and fills it from that day's item
 * list. Selection state lives in the beans, at two levels: a day-level select-all flag and a
 * per-goods select flag. The edit flag is shared, because the inner adapter reads the outer field
 * when it binds. A goods toggle rebinds its day row and posts FootprintEditSelectEvent. The date
 * header is only registered as a child click view, and this class does not handle that click
 * itself.
 */
package com.ixvera.bxz_groupbuying.mall_lib.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixvera.base.adapter.CommonQuickAdapter;
import com.ixvera.base.imageload.ImageLoader;
import com.ixvera.bxz_groupbuying.R;
import com.ixvera.bxz_groupbuying.mall_lib.bean.FootprintBean;
import com.ixvera.bxz_groupbuying.mall_lib.bean.FootprintListBean;
import com.ixvera.bxz_groupbuying.mall_lib.events.FootprintEditSelectEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * One row per day: the date header (a tap target in edit mode) and that day's goods. In edit mode a
 * goods tap toggles its selection, otherwise it opens the goods detail.
 */
public class FootprintListAdapter extends CommonQuickAdapter<FootprintListBean> {
    /**
     * Read by both the outer and the inner adapter at bind time. Change it only through setEdit so
     * that every row is redrawn.
     */
    private boolean edit;

    public FootprintListAdapter() {
        super(R.layout.item_footprint);
        addChildClickViewIds(R.id.tv_time);
    }

    public boolean isEdit() {
        return edit;
    }

    /** Switching edit mode clears the selection. */
    public void setEdit(boolean edit) {
        this.edit = edit;
        // This call also redraws the list: setSelectAll ends with notifyDataSetChanged, so the
        // header icons and goods check marks show or hide for the new mode.
        setSelectAll(false);
    }

    public boolean isSelectAll() {
        // Stops at the first day not marked select-all. If that loop finishes, the result depends
        // on whether the list has any rows at all.
        for (FootprintListBean bean : getData()) {
            if (!bean.isSelectAll()) {
                return false;
            }
        }
        // An empty list is not reported as all selected, even though the loop above passes over
        // it.
        return !getData().isEmpty();
    }

    public void setSelectAll(boolean selectAll) {
        // Sets the flag on every day bean, then redraws all rows at once.
        for (FootprintListBean bean : getData()) {
            bean.setSelectAll(selectAll);
        }
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, FootprintListBean item) {
        TextView tvTime = holder.getView(R.id.tv_time);
        tvTime.setText(item.getTime());
        // The header's left drawable is a check icon only in edit mode, chosen by the day's
        // isSelectAll. The value 0 removes the drawable outside edit mode.
        tvTime.setCompoundDrawablesWithIntrinsicBounds(edit ? (item.isSelectAll() ? R.mipmap.ic_check : R.mipmap.icon_checkbox_normal) : 0, 0, 0, 0);
        RecyclerView rvGoods = holder.getView(R.id.rv_goods);
        // A new inner adapter is created on each bind. Nothing is lost by this because selection
        // is stored in the FootprintBean objects, not in the adapter.
        GoodsAdapter goodsAdapter = new GoodsAdapter();
        goodsAdapter.setOnItemClickListener((adapter, view, position) -> {
            FootprintBean bean = goodsAdapter.getData().get(position);
            if (edit) {
                bean.setSelect(!bean.isSelect());
                // Rebinds the whole day row, which rebuilds its goods list and redraws the header
                // icon. getItemPosition finds the row from the day bean captured by this listener.
                notifyItemChanged(getItemPosition(item));
                // The event carries no data. Subscribers have to re-read the selection, for
                // example through isSelectAll.
                EventBus.getDefault().post(new FootprintEditSelectEvent());
            } else {
                // Outside edit mode, opens the detail screen by route path and passes the goods id
                // under the key "id".
                ARouter.getInstance().build("/mall/CommodityDetActivity").withString("id", bean.getGoods_id()).navigation(getContext());
            }
        });
        rvGoods.setAdapter(goodsAdapter);
        goodsAdapter.addNewData(item.getItem());
    }

    private class GoodsAdapter extends CommonQuickAdapter<FootprintBean> {
        GoodsAdapter() {
            super(R.layout.item_my_goods);
        }

        @Override
        protected void convert(BaseViewHolder holder, FootprintBean item) {
            ImageLoader.loadNetImage(getContext(), item.getImage(), holder.getView(R.id.iv_image));
            holder.setText(R.id.tv_name, item.getGoods_name())
                    .setText(R.id.tv_price, "￥" + item.getShop_price())
                    .setImageResource(R.id.iv_check, item.isSelect() ? R.mipmap.ic_check : R.mipmap.icon_checkbox_normal)
                    .setGone(R.id.iv_check, !edit);
        }
    }
}
