/*
 * Sets the RecyclerView and SmartRefreshLayout fields of HealthInfoListFragment from the given
 * source view, failing if either id is missing or of another type, and nulls both on unbind. It
 * has no one-argument constructor, so a source view must always be supplied.
 */
package com.ixvera.bxz_groupbuying.healthinfo;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.bxz_groupbuying.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HealthInfoListFragment_ViewBinding implements Unbinder {
  private HealthInfoListFragment target;

  public HealthInfoListFragment_ViewBinding(HealthInfoListFragment target, View source) {
    this.target = target;

    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HealthInfoListFragment target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;
    target.srlRefresh = null;
  }
}
