/*
 * Inflates base_title_bar into itself and keeps the title and right-hand text views it finds; the
 * setters change their text, colour and clicks, and all except setOnBackClickListener return the
 * bar so calls can be chained.
 */
package com.ixvera.ui.base.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixvera.bxz_groupbuying.R;

/** The default title bar of a screen: back, title and an optional right text. */
public class TitleBar extends FrameLayout {
    private final TextView tvTitle;
    private final TextView tvRight;

    public TitleBar(Context context) {
        super(context);
        // attachToRoot true adds the layout's views as children of this bar, which is why the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.base_title_bar, this, true);
        tvTitle = findViewById(R.id.base_tv_title);
        tvRight = findViewById(R.id.base_tv_right);
    }

    public void setOnBackClickListener(OnClickListener listener) {
        findViewById(R.id.base_iv_back).setOnClickListener(listener);
    }

    public TitleBar setTitle(String title) {
        tvTitle.setText(title);
        return this;
    }

    public TitleBar setRightText(String text) {
        tvRight.setText(text);
        tvRight.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * colorRes is a resource id, not a colour value.
     */
    public TitleBar setRightTextColorRes(int colorRes) {
        tvRight.setTextColor(getResources().getColor(colorRes));
        return this;
    }

    public TitleBar setRightTxtOnClickListener(OnClickListener listener) {
        tvRight.setOnClickListener(listener);
        return this;
    }
}
