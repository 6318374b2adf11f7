/*
 * Binds DeleteDialog's two buttons. Each is found in the dialog's own view tree, stored in its
 * field and given a listener that calls the dialog's onClick. unbind clears the fields, removes
 * the listeners and refuses to run twice.
 */
package com.ixvera.bxz_groupbuying.bxz1;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.bxz_groupbuying.R;

public class DeleteDialog_ViewBinding implements Unbinder {
  private DeleteDialog target;

  private View viewCancel;

  private View viewConfirm;

  public DeleteDialog_ViewBinding(DeleteDialog target) {
    // The dialog is itself a view, so it serves as the source for the lookups.
    this(target, target);
  }

  public DeleteDialog_ViewBinding(final DeleteDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    // castView checks that the found view is a TextView before it is assigned.
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClick'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DeleteDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancel = null;
    target.tvConfirm = null;

    // The listeners are removed so that the buttons no longer reference the dialog.
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
