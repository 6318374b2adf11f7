/*
 * Binds health-info category rows. Each row shows the category name in the theme colour when the
 * item is marked selected, and in color_666666 when it is not.
 */
package com.ixvera.bxz_groupbuying.healthinfo.adapter;

import com.ixvera.base.adapter.CommonQuickAdapter;
import com.ixvera.bxz_groupbuying.R;
import com.ixvera.bxz_groupbuying.healthinfo.bean.HealthInfoTypeBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class HealthInfoTypeAdapter extends CommonQuickAdapter<HealthInfoTypeBean> {
    public HealthInfoTypeAdapter() {
        super(R.layout.item_health_info_type);
    }

    @Override
    protected void convert(BaseViewHolder helper, HealthInfoTypeBean item) {
        helper.setText(R.id.tv_name, item.name);
        // The colour is re-read from isSelect on every bind, so moving the highlight means
        // flipping the flags and refreshing the affected rows.
        helper.setTextColorRes(R.id.tv_name, item.isSelect ? R.color.theme_color : R.color.color_666666);
    }
}
