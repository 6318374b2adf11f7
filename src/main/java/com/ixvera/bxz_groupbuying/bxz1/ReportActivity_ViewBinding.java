/*
 * Finds ReportActivity's list, text input, counter text and image picker by resource id and stores
 * them in its fields, and routes taps on the send button to the activity's onClick through a
 * debouncing listener. The one-argument constructor searches from the window's decor view. unbind
 * reverses every assignment and can run only once per binding.
 */
package com.ixvera.bxz_groupbuying.bxz1;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.bxz_groupbuying.R;
import com.ixvera.ui.base.widget.selectorimage.PictureSelectorImageView;

public class ReportActivity_ViewBinding implements Unbinder {
  private ReportActivity target;

  /**
   * Kept only so unbind can detach the click listener, because the send button is not stored on
   * the activity.
   */
  private View btnSendView;

  @UiThread
  public ReportActivity_ViewBinding(ReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportActivity_ViewBinding(final ReportActivity target, View source) {
    this.target = target;

    View view;
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.etJB = Utils.findRequiredViewAsType(source, R.id.et_jb, "field 'etJB'", EditText.class);
    target.tvJBNum = Utils.findRequiredViewAsType(source, R.id.tv_jb_txtNum, "field 'tvJBNum'", TextView.class);
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", PictureSelectorImageView.class);
    // Looked up only for its click handler, so a layout without btn_send makes construction fail
    // at once rather than on the first tap.
    view = Utils.findRequiredView(source, R.id.btn_send, "method 'onClick'");
    btnSendView = view;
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
    ReportActivity target = this.target;
    // Clearing target right after this check marks the binding as used, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;
    target.etJB = null;
    target.tvJBNum = null;
    target.ivSelect = null;

    btnSendView.setOnClickListener(null);
    btnSendView = null;
  }
}
