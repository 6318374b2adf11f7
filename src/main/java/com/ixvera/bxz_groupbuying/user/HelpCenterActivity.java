/*
 * Shows the help questions from a string array resource as one text, with a blank line between
 * entries, under a default title bar.
 */
package com.ixvera.bxz_groupbuying.user;

import android.text.TextUtils;
import android.widget.TextView;

import com.ixvera.ui.base.BaseActivity;

/**
 * Common questions, each with its answer.
 */
public class HelpCenterActivity extends BaseActivity {

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.my_info;
    }

    @Override
    protected boolean isLoadDefaultTitleBar() {
        // true asks the base activity for its standard title bar, which initTitle then labels.
        return true;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitle("常见问题");
        ((TextView) findViewById(R.id.tv_content)).setText(TextUtils.join("\n\n", getResources().getStringArray(R.array.my_help_questions)));
    }
}
