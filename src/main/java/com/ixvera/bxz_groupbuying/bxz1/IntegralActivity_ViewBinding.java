/*
 * Connects IntegralActivity's annotated fields and its click handler to views in the layout. The
 * constructor looks each view up by id, assigns rvList and tvIntegralNum, and gives the close and
 * all-records views listeners that forward to target.onClick. unbind reverses this, clearing the
 * fields and listeners so the views stop referring to the activity. unbind works only once per
 * binding.
 */
package com.ixvera.bxz_groupbuying.bxz1;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.bxz_groupbuying.R;

public class IntegralActivity_ViewBinding implements Unbinder {
    private IntegralActivity target;

    private View tvCloseView;
    private View llIntegralAllView;

    public IntegralActivity_ViewBinding(IntegralActivity target) {
        // Uses the window's decor view as the lookup root, so it must run after setContentView has
        // inflated the layout.
        this(target, target.getWindow().getDecorView());
    }

    public IntegralActivity_ViewBinding(IntegralActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has a different type. The
        // quoted text names the field in that error.
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvList'", RecyclerView.class);
        target.tvIntegralNum = Utils.findRequiredViewAsType(source, R.id.tv_integral_num, "field 'tvIntegralNum'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_close, "method 'onClick'");
        tvCloseView = view;
        // The debouncing listener ignores clicks that arrive in rapid succession before passing
        // one to onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_integral_all, "method 'onClick'");
        llIntegralAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        IntegralActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvList = null;
        target.tvIntegralNum = null;

        // Listeners are removed as well as the fields, because a view's listener still holds this
        // binding's target.
        tvCloseView.setOnClickListener(null);
        tvCloseView = null;
        llIntegralAllView.setOnClickListener(null);
        llIntegralAllView = null;
    }
}
