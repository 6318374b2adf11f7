/*
 * Binds the footprint screen's list, refresh layout, select-all and delete text views and edit bar
 * from a source view. By default the source is the window's decor view. The two clickable views
 * are kept in fields so unbind can detach their listeners. unbind nulls every bound field and
 * throws IllegalStateException if it is called a second time.
 */
package com.ixvera.bxz_groupbuying.mall_lib;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds MyFootprintActivity's views. Select-all and delete route to target.onClick.
 */
public class MyFootprintActivity_ViewBinding implements Unbinder {
  private MyFootprintActivity target;

  private View tvSelectAllView;
  private View tvDeleteView;

  public MyFootprintActivity_ViewBinding(MyFootprintActivity target) {
    // Searches the whole window decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public MyFootprintActivity_ViewBinding(final MyFootprintActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has the wrong type. The
    // quoted description names the field in that error.
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SmartRefreshLayout.class);
    // tv_selectAll is both a field and a click target, so it is found once as a plain View and
    // then cast for the field.
    view = Utils.findRequiredView(source, R.id.tv_selectAll, "field 'tvSelectAll' and method 'onClick'");
    target.tvSelectAll = Utils.castView(view, R.id.tv_selectAll, "field 'tvSelectAll'", TextView.class);
    tvSelectAllView = view;
    // The debouncing listener filters rapid repeat taps before forwarding to the activity's single
    // onClick, which must tell views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onClick'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlEdit = Utils.findRequiredViewAsType(source, R.id.rl_edit, "field 'rlEdit'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MyFootprintActivity target = this.target;
    // A null target marks bindings already cleared, so a second unbind fails loudly instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;
    target.srlRefresh = null;
    target.tvSelectAll = null;
    target.tvDelete = null;
    target.rlEdit = null;

    // The anonymous listeners capture target. Detaching them stops the views from keeping the
    // activity reachable after unbind.
    tvSelectAllView.setOnClickListener(null);
    tvSelectAllView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
  }
}
