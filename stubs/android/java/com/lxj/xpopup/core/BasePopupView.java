// Stand-in for XPopup's BasePopupView: shows the popup's layout (getImplLayoutId) on a dimmed layer over the activity; onCreate runs once.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public abstract class BasePopupView extends FrameLayout {
    private boolean created;

    public BasePopupView(Context context) {
        super(context);
        setBackgroundColor(0x80000000);
        // a tap on the dimmed area (outside the popup's layout) closes it
        setOnClickListener(v -> dismiss());
    }

    protected abstract int getImplLayoutId();

    /** Where the popup's layout sits on the screen. */
    protected abstract int getPopupGravity();

    protected void onCreate() {
    }

    /**
     * The popup is attached to the content view at once, with no animation, and dismiss detaches
     * it at once. In XPopup, showing and dismissing run animations, so the popup only settles
     * after them.
     */
    public BasePopupView show() {
        if (isShow()) {
            return this;
        }
        Activity activity = activityOf(getContext());
        if (activity == null || activity.isFinishing()) {
            return this;
        }
        if (!created) {
            View impl = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
            LayoutParams lp = (LayoutParams) impl.getLayoutParams();
            lp.gravity = getPopupGravity();
            impl.setClickable(true);
            if (impl.getBackground() == null) {
                impl.setBackgroundColor(0xFFFFFFFF);
            }
            addView(impl, lp);
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (!created) {
            created = true;
            onCreate();
        }
        return this;
    }

    public void dismiss() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    public boolean isShow() {
        return getParent() != null;
    }

    private static Activity activityOf(Context c) {
        while (c instanceof ContextWrapper && !(c instanceof Activity)) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        return c instanceof Activity ? (Activity) c : null;
    }

}
