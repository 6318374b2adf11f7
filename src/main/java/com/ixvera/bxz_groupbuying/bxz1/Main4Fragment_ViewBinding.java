package com.ixvera.bxz_groupbuying.bxz1;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.bxz_groupbuying.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class Main4Fragment_ViewBinding implements Unbinder {
  private Main4Fragment target;

  private View dtvSearchView;

  private View ivMsgView;

  private View btnEntranceShoppingCartView;

  /**
   * The fragment's inflated root must be passed as source; there is no window fallback here.
   */
  @UiThread
  public Main4Fragment_ViewBinding(final Main4Fragment target, View source) {
    this.target = target;

    View view;
    // dtv_search is both a field and a click source, so it is looked up once, cast for the field
    // and kept for unbind.
    view = Utils.findRequiredView(source, R.id.dtv_search, "field 'dtvSearch' and method 'onClick'");
    target.dtvSearch = Utils.castView(view, R.id.dtv_search, "field 'dtvSearch'", TextView.class);
    dtvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlBar = Utils.findRequiredViewAsType(source, R.id.rl_bar, "field 'rlBar'", LinearLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.rvType = Utils.findRequiredViewAsType(source, R.id.rv_type, "field 'rvType'", RecyclerView.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SmartRefreshLayout.class);
    target.tv_msgNum = Utils.findRequiredViewAsType(source, R.id.tv_msgNum, "field 'tv_msgNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_msg, "method 'onClick'");
    ivMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_entrance_shopping_cart, "method 'onClick'");
    btnEntranceShoppingCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Main4Fragment target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dtvSearch = null;
    target.rlBar = null;
    target.banner = null;
    target.rvType = null;
    target.rvContent = null;
    target.srlRefresh = null;
    target.tv_msgNum = null;

    // Removing the listeners stops the views from holding the fragment after its view is gone.
    dtvSearchView.setOnClickListener(null);
    dtvSearchView = null;
    ivMsgView.setOnClickListener(null);
    ivMsgView = null;
    btnEntranceShoppingCartView.setOnClickListener(null);
    btnEntranceShoppingCartView = null;
  }
}
