/*
 * Binds home category tiles from Main1TypeBean. Each tile loads its thumbnail from the network
 * into the image view and shows the category's name.
 */
package com.ixvera.bxz_groupbuying.home.adapter;

import com.ixvera.base.adapter.CommonQuickAdapter;
import com.ixvera.base.imageload.ImageLoader;
import com.ixvera.bxz_groupbuying.R;
import com.ixvera.bxz_groupbuying.bean.Main1TypeBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class Home1TypeAdapter extends CommonQuickAdapter<Main1TypeBean> {
    public Home1TypeAdapter() {
        super(R.layout.item_home1_type);
    }

    @Override
    protected void convert(BaseViewHolder helper, Main1TypeBean item) {
        ImageLoader.loadNetImage(getContext(), item.getThumb(), helper.getView(R.id.iv_image));
        helper.setText(R.id.tv_name, item.getName());
    }
}
