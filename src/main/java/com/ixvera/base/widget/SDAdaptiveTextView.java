package com.ixvera.base.widget;

import android.content.Context;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView that breaks its text at the last character that fits each line, instead of at word
 * boundaries, so mixed Chinese/Latin names fill their lines.
 */
public class SDAdaptiveTextView extends AppCompatTextView {

    public SDAdaptiveTextView(Context context) {
        super(context);
    }

    public SDAdaptiveTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets text broken to the view's current width (call after layout, e.g. from post()). */
    public void setAdaptiveText(String text) {
        if (text == null) {
            setText("");
            return;
        }
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (width <= 0) {
            setText(text);
            return;
        }
        TextPaint paint = getPaint();
        StringBuilder out = new StringBuilder();
        StringBuilder line = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '\n') {
                out.append(line).append('\n');
                line.setLength(0);
                continue;
            }
            if (line.length() > 0 && paint.measureText(line.toString() + c) > width) {
                out.append(line).append('\n');
                line.setLength(0);
            }
            line.append(c);
        }
        setText(out.append(line).toString());
    }
}
