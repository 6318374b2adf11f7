/*
 * Full binds draw every field of a cart row. Selection lives on each bean, and the helper methods
 * read or set it across all rows. Four child views are registered as click targets: the check
 * mark, the spec text and the minus and plus buttons. The host reacts to them through its child
 * click listener.
 */
package com.ixvera.bxz_groupbuying.mall_lib.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixvera.base.adapter.CommonQuickAdapter;
import com.ixvera.base.imageload.ImageLoader;
import com.ixvera.bxz_groupbuying.R;
import com.ixvera.bxz_groupbuying.mall_lib.bean.ShoppingCartListBean;

import java.util.List;

/** Cart rows. The payloads "number" and "check" rebind only the count or the check mark. */
public class ShoppingCartAdapter extends CommonQuickAdapter<ShoppingCartListBean> {

    public ShoppingCartAdapter() {
        super(R.layout.item_shopping_cart);
        // Only these ids fire the child click listener. Any other view in the row leaves it
        // silent.
        addChildClickViewIds(R.id.iv_check, R.id.tv_specificationMore, R.id.iv_jian, R.id.iv_jia);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShoppingCartListBean item) {
        ImageLoader.loadNetImage(getContext(), item.getGoods_thumb(), helper.getView(R.id.iv_image));
        helper.setText(R.id.tv_goods_name, item.getGoods_name());
        // A null or empty sku name shows the prompt 选择规格 (choose specification) in its place.
        helper.setText(R.id.tv_specificationMore, TextUtils.isEmpty(item.getSku_name()) ? "选择规格" : item.getSku_name());
        helper.setText(R.id.tv_goods_price, "¥" + item.getShop_price());
        helper.setText(R.id.tv_number, String.valueOf(item.getNum()));
        helper.setImageResource(R.id.iv_check, item.isSelect() ? R.mipmap.ic_check : R.mipmap.icon_checkbox_normal);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShoppingCartListBean item, List<?> payloads) {
        // The adapter base calls this overload only when payloads are present. Empty payloads take
        // the full convert above. Unrecognised payloads redraw nothing.
        for (Object payload : payloads) {
            if ("number".equals(payload)) {
                helper.setText(R.id.tv_number, String.valueOf(item.getNum()));
            } else if ("check".equals(payload)) {
                helper.setImageResource(R.id.iv_check, item.isSelect() ? R.mipmap.ic_check : R.mipmap.icon_checkbox_normal);
            }
        }
    }

    /** True when there are rows and every one is checked. */
    public boolean isSelectAll() {
        // An empty cart is never reported as all selected, so a select-all control stays
        // unchecked.
        if (getData().isEmpty()) {
            return false;
        }
        for (ShoppingCartListBean bean : getData()) {
            if (!bean.isSelect()) {
                return false;
            }
        }
        return true;
    }

    public void selectAll(boolean select) {
        for (ShoppingCartListBean bean : getData()) {
            bean.setSelect(select);
        }
        // Positions are offset by the header count because adapter positions include headers. For
        // example, with 1 header and 4 rows, positions 1 to 4 are refreshed. The "check" payload
        // redraws only the check marks.
        notifyItemRangeChanged(getHeaderLayoutCount(), getData().size(), "check");
    }

    /** The number of checked rows. */
    public int selectCount() {
        // Counts checked rows one by one. An empty cart gives 0.
        int count = 0;
        for (ShoppingCartListBean bean : getData()) {
            if (bean.isSelect()) {
                count++;
            }
        }
        return count;
    }
}
