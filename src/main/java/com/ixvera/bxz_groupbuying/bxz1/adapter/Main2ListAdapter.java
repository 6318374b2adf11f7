/*
 * Shows product cards with image, monthly sales, price, discount, commission and name, and lets
 * the caller switch the view type reported for every row at once.
 */
package com.ixvera.bxz_groupbuying.bxz1.adapter;

import com.ixvera.base.adapter.CommonQuickAdapter;
import com.ixvera.base.imageload.ImageLoader;
import com.ixvera.base.utils.StringUtils;
import com.ixvera.base.widget.SDAdaptiveTextView;
import com.ixvera.bxz_groupbuying.R;
import com.ixvera.bxz_groupbuying.mall_lib.bean.CommodityListBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class Main2ListAdapter extends CommonQuickAdapter<CommodityListBean> {
    /**
     * Returned for every position, so all rows share one view type; it defaults to 1.
     */
    private int itemType = 1;
    public Main2ListAdapter() {
        super(R.layout.item_home_commodity);
    }

    @Override
    protected int getDefItemViewType(int position) {
        return itemType;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommodityListBean item) {
        ImageLoader.loadNetImage(getContext(),item.getThumb() ,helper.getView(R.id.iv_image));
        helper.setText(R.id.tv_number, "月销" + StringUtils.getWanStr(item.getSales_sum()));
        helper.setText(R.id.tv_price, item.getShop_price());
        // Discount and commission rows hide when their value is zero or less: "0.00" hides the
        // row, "3.5" shows it.
        helper.setText(R.id.tv_return, item.getDiscounts()).setGone(R.id.ll_return, StringUtils.toDouble(item.getDiscounts()) <= 0);
        helper.setText(R.id.tv_earn, item.getCommission()).setGone(R.id.ll_earn, StringUtils.toDouble(item.getCommission()) <= 0);
        // The name is set through post, so it is applied later from the view's message queue
        // rather than during binding.
        helper.getView(R.id.tv_name).post(new Runnable() {
            @Override
            public void run() {
                ((SDAdaptiveTextView) helper.getView(R.id.tv_name)).setAdaptiveText(item.getName());
            }
        });
    }

    /**
     * Rebinding every row through notifyDataSetChanged makes the new type take effect for rows
     * already on screen.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
        notifyDataSetChanged();
    }
}
