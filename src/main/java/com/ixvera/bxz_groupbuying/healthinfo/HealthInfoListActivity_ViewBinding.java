/*
 * Sets the vpContent field of HealthInfoListActivity from the vp_content view, searching the decor
 * view when no source is given, and nulls it on unbind.
 */
package com.ixvera.bxz_groupbuying.healthinfo;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.bxz_groupbuying.R;

public class HealthInfoListActivity_ViewBinding implements Unbinder {
  private HealthInfoListActivity target;

  public HealthInfoListActivity_ViewBinding(HealthInfoListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HealthInfoListActivity_ViewBinding(HealthInfoListActivity target, View source) {
    this.target = target;

    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
  }

  @Override
  public void unbind() {
    HealthInfoListActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpContent = null;
  }
}
