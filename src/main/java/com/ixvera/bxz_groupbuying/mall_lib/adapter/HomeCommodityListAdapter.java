/*
 * Binds goods cards: the thumbnail, the name, monthly sales (月销) formatted by getWanStr, the price
 * string as sent, and two optional rows for discount and commission.
 */
package com.ixvera.bxz_groupbuying.mall_lib.adapter;

import com.ixvera.base.adapter.CommonQuickAdapter;
import com.ixvera.base.imageload.ImageLoader;
import com.ixvera.base.utils.StringUtils;
import com.ixvera.bxz_groupbuying.R;
import com.ixvera.bxz_groupbuying.mall_lib.bean.CommodityListBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class HomeCommodityListAdapter extends CommonQuickAdapter<CommodityListBean> {
    public HomeCommodityListAdapter() {
        super(R.layout.item_home_commodity);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommodityListBean item) {
        ImageLoader.loadNetImage(getContext(), item.getThumb(), helper.getView(R.id.iv_image));
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_number, "月销" + StringUtils.getWanStr(item.getSales_sum()));
        helper.setText(R.id.tv_price, item.getShop_price());
        helper.setText(R.id.tv_return, item.getDiscounts()).setGone(R.id.ll_return, StringUtils.toDouble(item.getDiscounts()) <= 0);
        helper.setText(R.id.tv_earn, item.getCommission()).setGone(R.id.ll_earn, StringUtils.toDouble(item.getCommission()) <= 0);
    }
}
