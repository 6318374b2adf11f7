/*
 * A bottom-sheet popup that builds a row of tappable options for each spec of a goods detail and
 * keeps three pieces of state in step: picked, sku and count. Every tap on an option, minus or
 * plus goes through update, which rebuilds the SKU key, re-clamps the count, recolours the options
 * and refreshes the price, stock, selection text and count. Confirm checks the current stock
 * before calling the listener.
 */
package com.ixvera.bxz_groupbuying.mall_lib.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ixvera.base.imageload.ImageLoader;
import com.ixvera.base.utils.ToastUtils;
import com.ixvera.bxz_groupbuying.R;
import com.ixvera.ui.base.bean.CommodityDetBean;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.ArrayList;
import java.util.List;

/**
 * Spec picker: one value per spec selects the SKU whose key is the picked item_ids joined by "_";
 * the count stays within 1..stock (the SKU's, else the goods'). Confirm hands the SKU (null while
 * incomplete) and the count to the listener; singleCount fixes the count at 1.
 */
public class SpecificationPopup extends BottomPopupView {
    private final CommodityDetBean bean;
    private final boolean singleCount;
    private final String confirmText;
    private final SpecificationListener listener;
    private final List<TextView> options = new ArrayList<>();
    /**
     * One slot per spec, indexed like spec_list; it starts as all zeros, so until a spec is tapped
     * its slot holds 0 and the built key has a 0 there.
     */
    private int[] picked;
    private CommodityDetBean.SkuBean sku;
    private int count;

    public SpecificationPopup(Context context, CommodityDetBean bean, boolean singleCount, SpecificationListener listener) {
        this(context, bean, singleCount, "确定", 1, listener);
    }

    public SpecificationPopup(Context context, CommodityDetBean bean, boolean singleCount, String confirmText, int count, SpecificationListener listener) {
        super(context);
        this.bean = bean;
        this.singleCount = singleCount;
        this.confirmText = confirmText;
        this.count = count;
        this.listener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_specification;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // A null spec_list counts as no specs, which gives an empty picked array, no key and a sku
        // that stays null.
        List<CommodityDetBean.SpecBean> specs = bean.getSpec_list() != null ? bean.getSpec_list() : new ArrayList<>();
        picked = new int[specs.size()];
        LinearLayout llSpecs = findViewById(R.id.ll_specs);
        for (int i = 0; i < specs.size(); i++) {
            TextView title = new TextView(getContext());
            title.setText(specs.get(i).getName());
            title.setPadding(0, 24, 0, 12);
            llSpecs.addView(title);
            LinearLayout row = new LinearLayout(getContext());
            for (CommodityDetBean.SpecValue value : specs.get(i).getValues()) {
                TextView option = new TextView(getContext());
                option.setText(value.getItem());
                option.setPadding(24, 8, 24, 8);
                // The tag carries the spec index and the item_id, so the shared click handler and
                // update can tell which slot and value this option stands for.
                option.setTag(new int[]{i, value.getItem_id()});
                option.setOnClickListener(v -> {
                    int[] tag = (int[]) v.getTag();
                    picked[tag[0]] = tag[1];
                    update();
                });
                options.add(option);
                row.addView(option);
                ((LinearLayout.LayoutParams) option.getLayoutParams()).rightMargin = 20;
            }
            llSpecs.addView(row);
        }
        ImageLoader.loadNetImage(getContext(), bean.getThumb(), findViewById(R.id.iv_thumb));
        // With singleCount the count row is hidden, since update pins count at 1.
        findViewById(R.id.ll_count).setVisibility(singleCount ? View.GONE : View.VISIBLE);
        findViewById(R.id.tv_minus).setOnClickListener(v -> {
            // There is no lower check here because update raises count back to at least 1.
            count--;
            update();
        });
        findViewById(R.id.tv_plus).setOnClickListener(v -> {
            // Plus stops at the current stock: with stock 3 and count 3 it shows the out-of-stock
            // toast.
            if (count >= stock()) {
                ToastUtils.show(getContext(), "库存不足");
                return;
            }
            count++;
            update();
        });
        TextView tvConfirm = findViewById(R.id.tv_confirm);
        tvConfirm.setText(confirmText);
        tvConfirm.setOnClickListener(v -> {
            // Confirm is refused when the matched SKU, or the goods if no SKU matches, has no
            // stock; sku may still be null while specs are incomplete.
            if (stock() <= 0) {
                ToastUtils.show(getContext(), "库存不足");
                return;
            }
            listener.onConfirm(sku, count);
        });
        update();
    }

    private int stock() {
        // Falls back to the goods' own stock while no SKU matches.
        return sku != null ? sku.getStock() : bean.getStock();
    }

    private void update() {
        // Cleared first, so picks that match no SKU leave null rather than the previous SKU.
        sku = null;
        StringBuilder key = new StringBuilder();
        for (int id : picked) {
            // Joins the picked ids with underscores: picks 12 and 30 give the key 12_30.
            key.append(key.length() > 0 ? "_" : "").append(id);
        }
        if (bean.getSku_list() != null) {
            for (CommodityDetBean.SkuBean s : bean.getSku_list()) {
                // picked.length > 0 keeps goods without specs from ever taking a SKU; if several
                // entries share the key, the last one wins.
                if (picked.length > 0 && TextUtils.equals(s.getKey(), key)) {
                    sku = s;
                }
            }
        }
        // Clamps count to 1..stock, so count 5 with stock 3 becomes 3; when stock is 0 or less,
        // max still makes it 1.
        count = singleCount ? 1 : Math.max(1, Math.min(count, stock()));
        for (TextView option : options) {
            int[] tag = (int[]) option.getTag();
            // An option is highlighted when its spec's slot holds its item_id.
            boolean on = picked[tag[0]] == tag[1];
            option.setBackgroundResource(on ? R.color.theme_color : R.color.line);
            option.setTextColor(getResources().getColor(on ? R.color.white : R.color.color_333333));
        }
        ((TextView) findViewById(R.id.tv_price)).setText("¥" + (sku != null ? sku.getShop_price() : bean.getShop_price()));
        ((TextView) findViewById(R.id.tv_stock)).setText("库存" + stock() + "件");
        ((TextView) findViewById(R.id.tv_selected)).setText(sku != null ? "已选：" + sku.getKey_name() : picked.length > 0 ? "请选择规格" : "");
        ((TextView) findViewById(R.id.tv_num)).setText(String.valueOf(count));
    }

    /** Hears the confirmed choice. */
    public static class SpecificationListener {
        /**
         * Does nothing by default, so callers override it; bean is null when the picks match no
         * SKU or the goods has no specs.
         */
        public void onConfirm(@Nullable CommodityDetBean.SkuBean bean, int count) {
        }
    }
}
