/*
 * Lists goods as search suggestion rows, binding only each goods' name into item_search_lenovo.
 */
package com.ixvera.bxz_groupbuying.search.adapter;

import com.ixvera.base.adapter.CommonQuickAdapter;
import com.ixvera.bxz_groupbuying.R;
import com.ixvera.bxz_groupbuying.mall_lib.bean.CommodityListBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class SearchLenovoAdapter extends CommonQuickAdapter<CommodityListBean> {
    public SearchLenovoAdapter() {
        super(R.layout.item_search_lenovo);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommodityListBean item) {
        helper.setText(R.id.tv_name, item.getName());
    }
}
