/*
 * Binds customer-service contacts from PlatformBean.ServiceBean, one row per contact, showing the
 * name and the service phone number as plain text.
 */
package com.ixvera.bxz_groupbuying.mall_lib.adapter;

import com.ixvera.base.adapter.CommonQuickAdapter;
import com.ixvera.bxz_groupbuying.R;
import com.ixvera.bxz_groupbuying.mall_lib.bean.PlatformBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class ServiceListAdapter extends CommonQuickAdapter<PlatformBean.ServiceBean> {
    public ServiceListAdapter() {
        super(R.layout.item_service_phone);
    }

    @Override
    protected void convert(BaseViewHolder helper, PlatformBean.ServiceBean item) {
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_phone, item.getService_phone());
    }
}
