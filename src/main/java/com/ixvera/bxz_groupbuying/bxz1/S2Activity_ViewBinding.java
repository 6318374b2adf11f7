/*
 * Binds S2Activity's banner field by resource id, searching from the window's decor view when no
 * root is given, and clears it on unbind, which throws if called twice.
 */
package com.ixvera.bxz_groupbuying.bxz1;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.bxz_groupbuying.R;
import com.youth.banner.Banner;

public class S2Activity_ViewBinding implements Unbinder {
  private S2Activity target;

  @UiThread
  public S2Activity_ViewBinding(S2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public S2Activity_ViewBinding(S2Activity target, View source) {
    this.target = target;

    // Fails with an error naming the field if the layout lacks this id or the view is not a
    // Banner.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    S2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
  }
}
