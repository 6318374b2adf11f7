/*
 * Shows a category tile per item with its thumbnail image and name, plus a hot tag.
 */
package com.ixvera.bxz_groupbuying.bxz1.adapter;

import com.ixvera.base.adapter.CommonQuickAdapter;
import com.ixvera.base.imageload.ImageLoader;
import com.ixvera.bxz_groupbuying.R;
import com.ixvera.bxz_groupbuying.bean.Main4TypeBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class Home4TypeAdapter extends CommonQuickAdapter<Main4TypeBean> {
    public Home4TypeAdapter() {
        super(R.layout.item_home_type);
    }

    @Override
    protected void convert(BaseViewHolder helper, Main4TypeBean item) {

        ImageLoader.loadNetImage(getContext(),item.getThumb(),helper.getView(R.id.iv_image));

        helper.setText(R.id.tv_name,item.getName());

        // The tag shows only when is_hot is exactly 1; 0 or any other value hides it.
        helper.setVisible(R.id.tv_tag,item.getIs_hot()==1);


    }
}
