/*
 * Confirmation screen shown after a post is published. It keeps the post id from SendActivity and
 * either opens that post's details or just closes.
 */
package com.ixvera.bxz_groupbuying.bxz1;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.ixvera.base.utils.ClickUtil;
import com.ixvera.bxz_groupbuying.R;
import com.ixvera.ui.base.BaseActivity;

public class SendOkActivity extends BaseActivity {

    private String id;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_send_ok;
    }

    @Override
    protected boolean isLoadDefaultTitleBar() {
        return true;
    }

    @Override
    protected void getBundleData(Bundle bundle) {
        // Reads the post id that SendActivity puts under "id"; getString gives null when the key
        // is absent.
        id = bundle.getString("id");
    }

    @Override
    protected void initViewsAndEvents() {
        initTitle("发布成功");
    }

    @OnClick({R.id.btn_mySend,R.id.btn_back})
    public void onClick(View view) {
        if (!ClickUtil.canClick()) return;
        switch (view.getId()){
            case R.id.btn_mySend://我的种草跳转帖子详情
                Bundle bundle = new Bundle();
                bundle.putString("id",id);
                // Passes the id on under the same key. Calling finish removes this screen from the
                // back stack.
                openActivity(Main2ItemDetActivity.class, bundle);
                finish();
                break;
            case R.id.btn_back://返回
                this.finish();
                break;
        }
    }
}
