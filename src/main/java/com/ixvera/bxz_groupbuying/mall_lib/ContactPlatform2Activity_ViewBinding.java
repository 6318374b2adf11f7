/*
 * Binds the contact activity's WeChat, hours and phone text views to its fields and attaches
 * debounced click listeners to the phone view and the back button. Both listeners forward to the
 * activity's onClick. unbind() nulls the three fields, detaches both listeners and throws if
 * called twice.
 */
package com.ixvera.bxz_groupbuying.mall_lib;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ContactPlatform2Activity_ViewBinding implements Unbinder {
  private ContactPlatform2Activity target;

  private View viewTvPhone;

  private View viewIvBack;

  /**
   * Uses the decor view as the search root, so the content view must be set before this runs.
   */
  public ContactPlatform2Activity_ViewBinding(ContactPlatform2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ContactPlatform2Activity_ViewBinding(final ContactPlatform2Activity target, View source) {
    this.target = target;

    View view;
    // Only these three fields are bound here; rvPhone and clBar are found by the activity itself.
    target.tvWx = Utils.findRequiredViewAsType(source, R.id.tv_wx, "field 'tvWx'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'tvPhone' and method 'onClick'");
    target.tvPhone = Utils.castView(view, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    viewTvPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // iv_back has no field in the activity, so it is only looked up for its listener and
    // remembered in viewIvBack for unbind().
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ContactPlatform2Activity target = this.target;
    // The stored target is cleared on the first call, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWx = null;
    target.tvTime = null;
    target.tvPhone = null;

    viewTvPhone.setOnClickListener(null);
    viewTvPhone = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
