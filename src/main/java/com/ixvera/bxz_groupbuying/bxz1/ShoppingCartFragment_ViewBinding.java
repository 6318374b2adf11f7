/*
 * Binds the shopping cart fragment's views by looking up each id under the given root and
 * assigning it to the matching field of the target. Taps on five of those views (manage, select
 * all, delete, collect, buy) go to the target's single onClick. The constructor needs the root
 * view to already hold every id. unbind must then run once, when that view goes away: it clears
 * the fields and detaches the listeners from the five views kept in the view fields.
 */
package com.ixvera.bxz_groupbuying.bxz1;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.bxz_groupbuying.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShoppingCartFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, which uses it to tell whether the bindings are
   * still live.
   */
  private ShoppingCartFragment target;

  /**
   * Holds the tv_manage view only so unbind can remove its click listener; the other four view
   * fields do the same for tv_delete, tv_selectAll, tv_collect and tv_buy.
   */
  private View view7f09074b;

  private View view7f090971;

  private View view7f090990;

  private View view7f090804;

  private View view7f090783;

  /**
   * Each required lookup fails with an error naming the field when the id is missing under source
   * or the view has another type. A layout change that drops or retypes one of these ids therefore
   * breaks here rather than later as a null field.
   */
  public ShoppingCartFragment_ViewBinding(final ShoppingCartFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_manage, "field 'tvManage' and method 'onClick'");
    target.tvManage = Utils.castView(view, R.id.tv_manage, "field 'tvManage'", TextView.class);
    view7f09074b = view;
    // All five listeners call the same target.onClick, so the fragment must tell them apart by the
    // id of v; the debouncing base class filters taps that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rlBar = Utils.findRequiredViewAsType(source, R.id.rl_bar, "field 'rlBar'", RelativeLayout.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.rvRecommend = Utils.findRequiredViewAsType(source, R.id.rv_recommend, "field 'rvRecommend'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_selectAll, "field 'tvSelectAll' and method 'onClick'");
    target.tvSelectAll = Utils.castView(view, R.id.tv_selectAll, "field 'tvSelectAll'", TextView.class);
    view7f090990 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvPriceSy = Utils.findRequiredViewAsType(source, R.id.tv_priceSy, "field 'tvPriceSy'", TextView.class);
    target.tvPriceTitle = Utils.findRequiredViewAsType(source, R.id.tv_priceTitle, "field 'tvPriceTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onClick'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    view7f090971 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_collect, "field 'tvCollect' and method 'onClick'");
    target.tvCollect = Utils.castView(view, R.id.tv_collect, "field 'tvCollect'", TextView.class);
    view7f090804 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'onClick'");
    target.tvBuy = Utils.castView(view, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    view7f090783 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llBuy = Utils.findRequiredViewAsType(source, R.id.ll_buy, "field 'llBuy'", LinearLayout.class);
    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SmartRefreshLayout.class);
  }

  /**
   * A second call throws, because the first call nulls target; the local copy keeps the fragment
   * reachable while its fields are cleared.
   */
  @Override
  public void unbind() {
    ShoppingCartFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvManage = null;
    target.rlBar = null;
    target.rvContent = null;
    target.rvRecommend = null;
    target.tvSelectAll = null;
    target.tvPrice = null;
    target.tvPriceSy = null;
    target.tvPriceTitle = null;
    target.tvDelete = null;
    target.tvCollect = null;
    target.tvBuy = null;
    target.llBuy = null;
    target.srlRefresh = null;

    // Removing the listeners drops the anonymous listeners that capture target, so the views no
    // longer hold the fragment after unbinding.
    view7f09074b.setOnClickListener(null);
    view7f09074b = null;
    view7f090990.setOnClickListener(null);
    view7f090990 = null;
    view7f090971.setOnClickListener(null);
    view7f090971 = null;
    view7f090804.setOnClickListener(null);
    view7f090804 = null;
    view7f090783.setOnClickListener(null);
    view7f090783 = null;
  }
}
