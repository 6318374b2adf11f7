/*
 * Binds read-only checkout lines from cart beans: the thumbnail, the name, the sku name, the price
 * with a ¥ prefix, and the quantity shown as x plus the number. For example, num 2 shows "x2".
 */
package com.ixvera.bxz_groupbuying.mall_lib.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixvera.base.adapter.CommonQuickAdapter;
import com.ixvera.base.imageload.ImageLoader;
import com.ixvera.bxz_groupbuying.R;
import com.ixvera.bxz_groupbuying.mall_lib.bean.ShoppingCartListBean;

/** The goods lines of the checkout. */
public class ShoppingCartClearingAdapter extends CommonQuickAdapter<ShoppingCartListBean> {

    public ShoppingCartClearingAdapter() {
        super(R.layout.item_shopping_cart_clearing);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShoppingCartListBean item) {
        ImageLoader.loadNetImage(getContext(), item.getGoods_thumb(), helper.getView(R.id.iv_image));
        helper.setText(R.id.tv_goods_name, item.getGoods_name());
        // Unlike the cart row, an empty sku name is shown as it is, with no prompt text.
        helper.setText(R.id.tv_sku, item.getSku_name());
        helper.setText(R.id.tv_goods_price, "¥" + item.getShop_price());
        helper.setText(R.id.tv_goods_num, "x" + item.getNum());
    }
}
