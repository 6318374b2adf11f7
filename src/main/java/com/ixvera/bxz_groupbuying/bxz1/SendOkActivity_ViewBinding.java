/*
 * Wires both buttons of SendOkActivity to its single onClick, which tells them apart by view id.
 * No fields of the activity are set, so unbind only detaches the listeners.
 */
package com.ixvera.bxz_groupbuying.bxz1;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.bxz_groupbuying.R;

public class SendOkActivity_ViewBinding implements Unbinder {
    private SendOkActivity target;

    private View btnMySend;
    private View btnBack;

    public SendOkActivity_ViewBinding(SendOkActivity target) {
        // Uses the decor view as the root for lookups, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public SendOkActivity_ViewBinding(final SendOkActivity target, View source) {
        this.target = target;

        // findRequiredView throws if the layout lacks this id, naming the onClick method in the
        // error message.
        btnMySend = Utils.findRequiredView(source, R.id.btn_mySend, "method 'onClick'");
        btnMySend.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        btnBack = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
        btnBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Unbinding twice throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        btnMySend.setOnClickListener(null);
        btnMySend = null;
        btnBack.setOnClickListener(null);
        btnBack = null;
    }
}
