/*
 * Binds the checkout screen's views into fields of ShoppingCartClearingActivity. These include the
 * address and contact lines, the price and points texts, the goods list, an input field and the
 * fare text. Four views are click targets that all forward to the activity's one onClick: tv_buy,
 * ll_freezeMoney, iv_back and rl_fare. Each click target is also held in its own field so unbind
 * can remove its listener. unbind nulls every activity field and the four view fields, and may run
 * only once.
 */
package com.ixvera.bxz_groupbuying.mall_lib;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.base.widget.DrawableTextView;

public class ShoppingCartClearingActivity_ViewBinding implements Unbinder {
  private ShoppingCartClearingActivity target;

  /**
   * These four fields exist only so unbind can reach the click-bound views. tv_buy and
   * ll_freezeMoney are also activity fields, but iv_back and rl_fare are not.
   */
  private View viewLlFreezeMoney;

  private View viewTvBuy;

  private View viewIvBack;

  private View viewRlFare;

  public ShoppingCartClearingActivity_ViewBinding(ShoppingCartClearingActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public ShoppingCartClearingActivity_ViewBinding(final ShoppingCartClearingActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if its id is absent or the view has a different type. The quoted
    // text names the field in the error.
    target.dtvAddLocation = Utils.findRequiredViewAsType(source, R.id.dtv_add_location, "field 'dtvAddLocation'", DrawableTextView.class);
    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'ivCheck'", ImageView.class);
    target.rlBar = Utils.findRequiredViewAsType(source, R.id.rl_bar, "field 'rlBar'", RelativeLayout.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvPoints = Utils.findRequiredViewAsType(source, R.id.tv_points, "field 'tvPoints'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvPriceAll = Utils.findRequiredViewAsType(source, R.id.tv_price_all, "field 'tvPriceAll'", TextView.class);
    target.tvPriceAllSy = Utils.findRequiredViewAsType(source, R.id.tv_price_all_sy, "field 'tvPriceAllSy'", TextView.class);
    target.tvPriceAllTitle = Utils.findRequiredViewAsType(source, R.id.tv_price_all_title, "field 'tvPriceAllTitle'", TextView.class);
    target.tvPriceSy = Utils.findRequiredViewAsType(source, R.id.tv_price_sy, "field 'tvPriceSy'", TextView.class);
    target.tvPriceTotal = Utils.findRequiredViewAsType(source, R.id.tv_price_total, "field 'tvPriceTotal'", TextView.class);
    // A view that is both a field and a click target is found as a plain View first, then cast
    // into the field. The same View is then kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'onClick'");
    target.tvBuy = Utils.castView(view, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    viewTvBuy = view;
    // The debouncing listener swallows rapid repeated taps before calling the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four click targets reach the same onClick, so that method has to branch on the
        // clicked view's id.
        target.onClick(v);
      }
    });
    target.llBuy = Utils.findRequiredViewAsType(source, R.id.ll_buy, "field 'llBuy'", LinearLayout.class);
    target.tvRoat = Utils.findRequiredViewAsType(source, R.id.tv_roat, "field 'tvRoat'", TextView.class);
    // ll_freezeMoney follows the same two-step pattern as tv_buy: it is found once, cast into the
    // field, stored for unbind and wired to onClick.
    view = Utils.findRequiredView(source, R.id.ll_freezeMoney, "field 'llFreezeMoney' and method 'onClick'");
    target.llFreezeMoney = Utils.castView(view, R.id.ll_freezeMoney, "field 'llFreezeMoney'", LinearLayout.class);
    viewLlFreezeMoney = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    target.llLocation = Utils.findRequiredViewAsType(source, R.id.ll_location, "field 'llLocation'", LinearLayout.class);
    target.tvFare = Utils.findRequiredViewAsType(source, R.id.tv_fare, "field 'tvFare'", TextView.class);
    // iv_back is bound for its click only. The description mentions just the method, and no
    // activity field receives it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // rl_fare is likewise click-only. The fare amount is shown through the separate tvFare field
    // bound above.
    view = Utils.findRequiredView(source, R.id.rl_fare, "method 'onClick'");
    viewRlFare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ShoppingCartClearingActivity target = this.target;
    // A null target means unbind already ran. Throwing here stops a second unbind from running on
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are, so any repeated call hits the guard above.
    this.target = null;

    target.dtvAddLocation = null;
    target.ivCheck = null;
    target.rlBar = null;
    target.rvContent = null;
    target.tvLocation = null;
    target.tvMobile = null;
    target.tvName = null;
    target.tvNumber = null;
    target.tvPoints = null;
    target.tvPrice = null;
    target.tvPriceAll = null;
    target.tvPriceAllSy = null;
    target.tvPriceAllTitle = null;
    target.tvPriceSy = null;
    target.tvPriceTotal = null;
    target.tvBuy = null;
    target.llBuy = null;
    target.tvRoat = null;
    target.llFreezeMoney = null;
    target.etInput = null;
    target.llLocation = null;
    target.tvFare = null;

    // The listeners hold the final target captured in the constructor. Clearing them releases the
    // activity once the binding is dropped.
    viewLlFreezeMoney.setOnClickListener(null);
    viewLlFreezeMoney = null;
    viewTvBuy.setOnClickListener(null);
    viewTvBuy = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewRlFare.setOnClickListener(null);
    viewRlFare = null;
  }
}
