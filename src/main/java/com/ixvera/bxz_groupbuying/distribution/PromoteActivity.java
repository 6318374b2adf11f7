/*
 * Shows the user's invite code from the stored account, with a short explanation and a button that
 * copies the code. No request is made; everything is read once when the screen opens.
 */
package com.ixvera.bxz_groupbuying.distribution;

import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ClipboardUtils;
import com.ixvera.bxz_groupbuying.R;
import com.ixvera.ui.base.BaseActivity;
import com.ixvera.ui.base.manager.AccountManger;

/**
 * Invite and promote: the user's invite code, with a button that copies it.
 */
public class PromoteActivity extends BaseActivity {

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.my_info;
    }

    @Override
    protected boolean isLoadDefaultTitleBar() {
        return true;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitle("邀请与推广");
        // Read once; the button copies this same value, so a changed code appears only after the
        // screen is reopened.
        String code = AccountManger.getInstance().getUserInfo().getInvite_code();
        ((TextView) findViewById(R.id.tv_content)).setText("我的邀请码：" + code + "\n好友注册时填写邀请码，即成为你的团队成员。");
        TextView tvAction = findViewById(R.id.tv_action);
        tvAction.setText("复制邀请码");
        // The my_info layout is shared with EquityIncomeActivity, which leaves tv_action alone.
        // This screen gives it text, makes it visible and attaches the copy action.
        tvAction.setVisibility(View.VISIBLE);
        tvAction.setOnClickListener(v -> {
            ClipboardUtils.copyText(code);
            toast("复制成功");
        });
    }
}
