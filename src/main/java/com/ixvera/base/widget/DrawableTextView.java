package com.ixvera.base.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView whose compound drawables (icons beside or above the text) are drawn no larger than the
 * text line height times ICON_SCALE, so large icons do not stretch the row.
 */
public class DrawableTextView extends AppCompatTextView {
    private static final float ICON_SCALE = 1.6f;

    public DrawableTextView(Context context) {
        this(context, null);
    }

    public DrawableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        super.setCompoundDrawables(fit(left), fit(top), fit(right), fit(bottom));
    }

    private Drawable fit(Drawable d) {
        if (d == null) {
            return null;
        }
        int max = (int) (getLineHeight() * ICON_SCALE);
        int w = d.getIntrinsicWidth() > 0 ? d.getIntrinsicWidth() : max;
        int h = d.getIntrinsicHeight() > 0 ? d.getIntrinsicHeight() : max;
        if (w > max || h > max) {
            float s = Math.min(max / (float) w, max / (float) h);
            w = Math.max(1, (int) (w * s));
            h = Math.max(1, (int) (h * s));
        }
        d.setBounds(0, 0, w, h);
        return d;
    }
}
