/*
 * Binds each coupon usable for the order: the amount with a ￥ prefix, the coupon name, the content
 * and the end time after the label 有效期至： (valid until).
 */
package com.ixvera.bxz_groupbuying.mall_lib.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixvera.base.adapter.CommonQuickAdapter;
import com.ixvera.bxz_groupbuying.R;
import com.ixvera.bxz_groupbuying.mall_lib.bean.Coupon2Bean;

/** Coupons the order can use. */
public class Coupon2Adapter extends CommonQuickAdapter<Coupon2Bean> {

    public Coupon2Adapter() {
        super(R.layout.item_coupon2);
    }

    @Override
    protected void convert(BaseViewHolder helper, Coupon2Bean item) {
        // money is already a string and is shown exactly as received, with no rounding or
        // formatting.
        helper.setText(R.id.tv_money, "￥" + item.getMoney());
        helper.setText(R.id.tv_name, item.getCoupon_name());
        helper.setText(R.id.tv_content, item.getContent());
        helper.setText(R.id.tv_date, "有效期至：" + item.getEnd_time());
    }
}
