/*
 * Connects AllIntegralActivity to its layout. It finds each bound view by id, stores it in the
 * matching activity field, and routes clicks on four views to the activity's onClick.
 * ButterKnife.bind in the activity finds this class by name and runs it, and unbind undoes all of
 * it.
 */
package com.ixvera.bxz_groupbuying.bxz1;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.bxz_groupbuying.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AllIntegralActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as spent.
   */
  private AllIntegralActivity target;

  /**
   * The four clickable views are kept only so that unbind can remove their listeners.
   */
  private View viewClose;

  private View viewJfDate;

  private View viewTimeOk;

  private View viewTime0;

  public AllIntegralActivity_ViewBinding(AllIntegralActivity target) {
    // With no source given, the lookups search the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AllIntegralActivity_ViewBinding(final AllIntegralActivity target, View source) {
    this.target = target;

    // Each lookup fails at once, naming the field in its message, if the id is missing from the
    // layout or the view has another type.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvList'", RecyclerView.class);
    target.etTimeN1 = Utils.findRequiredViewAsType(source, R.id.et_time_nian1, "field 'etTimeN1'", EditText.class);
    target.etTimeN2 = Utils.findRequiredViewAsType(source, R.id.et_time_nian2, "field 'etTimeN2'", EditText.class);
    target.etTimeY1 = Utils.findRequiredViewAsType(source, R.id.et_time_yue1, "field 'etTimeY1'", EditText.class);
    target.etTimeY2 = Utils.findRequiredViewAsType(source, R.id.et_time_yue2, "field 'etTimeY2'", EditText.class);
    target.etTimeR1 = Utils.findRequiredViewAsType(source, R.id.et_time_ri1, "field 'etTimeR1'", EditText.class);
    target.etTimeR2 = Utils.findRequiredViewAsType(source, R.id.et_time_ri2, "field 'etTimeR2'", EditText.class);
    target.tlTime = Utils.findRequiredViewAsType(source, R.id.rl_time, "field 'tlTime'", RelativeLayout.class);
    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SmartRefreshLayout.class);
    // view is reused for each clickable id in turn.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_close, "method 'onClick'");
    viewClose = view;
    // DebouncingOnClickListener drops clicks that arrive too quickly after one another, so a rapid
    // double tap does not start two loads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same onClick, which switches on the view id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.im_jfDate, "method 'onClick'");
    viewJfDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_timeOk, "method 'onClick'");
    viewTimeOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time0, "method 'onClick'");
    viewTime0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AllIntegralActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.etTimeN1 = null;
    target.etTimeN2 = null;
    target.etTimeY1 = null;
    target.etTimeY2 = null;
    target.etTimeR1 = null;
    target.etTimeR2 = null;
    target.tlTime = null;
    target.srlRefresh = null;

    // Removing the listeners drops their references to the activity, so views that outlive it do
    // not keep it alive.
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewJfDate.setOnClickListener(null);
    viewJfDate = null;
    viewTimeOk.setOnClickListener(null);
    viewTimeOk = null;
    viewTime0.setOnClickListener(null);
    viewTime0 = null;
  }
}
