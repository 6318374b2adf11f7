/*
 * Binds health-information list rows. Each row loads its thumbnail from the network, shows the
 * title and shows the click count as a read count.
 */
package com.ixvera.bxz_groupbuying.home.adapter;

import com.ixvera.base.adapter.CommonQuickAdapter;
import com.ixvera.base.imageload.ImageLoader;
import com.ixvera.base.utils.StringUtils;
import com.ixvera.bxz_groupbuying.R;
import com.ixvera.bxz_groupbuying.home.bean.HealthInformationBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class HealthInformationAdapter extends CommonQuickAdapter<HealthInformationBean> {
    public HealthInformationAdapter() {
        super(R.layout.item_health_information);
    }

    @Override
    protected void convert(BaseViewHolder helper, HealthInformationBean item) {
        ImageLoader.loadNetImage(getContext(), item.getThumb(), helper.getView(R.id.iv_image));
        helper.setText(R.id.tv_title, item.getTitle());
        // The click count is formatted by StringUtils.getWanStr, then the suffix 阅读 is appended.
        helper.setText(R.id.tv_num, StringUtils.getWanStr(item.getClick_count()) + "阅读");
    }
}
