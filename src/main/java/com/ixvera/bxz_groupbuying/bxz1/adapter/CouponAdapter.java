/*
 * Fills each coupon row with its amount, name, scope text and expiry date.
 */
package com.ixvera.bxz_groupbuying.bxz1.adapter;

import com.ixvera.base.adapter.CommonQuickAdapter;
import com.ixvera.bxz_groupbuying.R;
import com.ixvera.bxz_groupbuying.bean.CouponBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class CouponAdapter extends CommonQuickAdapter<CouponBean> {
    public CouponAdapter() {
        super(R.layout.item_coupon);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponBean item) {

        String money = item.getMoney();
        // Drops the fractional part for display, e.g. "12.80" becomes "12"; if the amount does not
        // parse, the raw string is shown unchanged.
        try {
            money = ""+(int) Double.parseDouble(item.getMoney());
        }catch (Exception e) {
            e.printStackTrace();
        }

        helper.setText(R.id.jine,"￥"+money);
        helper.setText(R.id.title,item.getCoupon_name());
        helper.setText(R.id.fanwei,item.getContent());
        helper.setText(R.id.date,"有效期至："+item.getEnd_time());

    }
}
