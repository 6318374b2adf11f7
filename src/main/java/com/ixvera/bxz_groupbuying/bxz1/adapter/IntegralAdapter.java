/*
 * Lists score changes with their remark, amount and time, colouring the amount by its sign.
 */
package com.ixvera.bxz_groupbuying.bxz1.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.ixvera.base.adapter.CommonQuickAdapter;
import com.ixvera.bxz_groupbuying.R;
import com.ixvera.bxz_groupbuying.bean.IntegralBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class IntegralAdapter extends CommonQuickAdapter<IntegralBean.DataBean> {
    public IntegralAdapter() {
        super(R.layout.item_integral);
    }

    @Override
    protected void convert(BaseViewHolder helper, IntegralBean.DataBean item) {

        helper.setText(R.id.tv_integral_title,item.getRemark());

        helper.setText(R.id.tv_integral_num,item.getChange_score());
        helper.setText(R.id.tv_integral_time,item.getCreate_time_text());

        // Starts at 0, so a score that fails to parse is treated as non-positive.
        float num = 0;
        try {
            num = Float.parseFloat(item.getChange_score());
        }catch (Exception e){
            e.printStackTrace();
        }
        TextView tv = helper.getView(R.id.tv_integral_num);
        // Only positive amounts are red: "+5" and "5" parse to 5 and show red, while "-3" and "0"
        // show grey.
        if (num > 0) {
            tv.setTextColor(Color.parseColor("#E63334"));
        }else {
            tv.setTextColor(Color.parseColor("#999999"));
        }

    }
}
