/*
 * Requests the signed-in user's profile from the user API by user id. When the answer arrives, it
 * shows the level icon, the level, and whether the user is a distributor in the shared info
 * layout. A failure is shown as a toast.
 */
package com.ixvera.bxz_groupbuying.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvera.base.imageload.ImageLoader;
import com.ixvera.bxz_groupbuying.UserRequestApi;
import com.ixvera.bxz_groupbuying.user.bean.UserInfoBean;
import com.ixvera.network.ProRequest;
import com.ixvera.network.noHttp.core.ICallback;
import com.ixvera.ui.base.BaseActivity;
import com.ixvera.ui.base.manager.AccountManger;

/**
 * The user's member level and its icon, from the server's profile.
 */
public class MemberLevelActivity extends BaseActivity {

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
        initTitle("会员等级");
        // Needs a logged-in user, because the id is read straight from AccountManger's stored user
        // info.
        ProRequest.get(this).setUrl(UserRequestApi.getUrl("/api/v1/5c78c4772da97"))
                .addParam("user_id", AccountManger.getInstance().getUserInfo().getId())
                .build().postAsync(true, new ICallback<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean bean) {
                // Skips the update when the activity is closing or the answer carries no user.
                if (isFinishing() || bean.data == null) {
                    return;
                }
                ImageView ivIcon = findViewById(R.id.iv_icon);
                // Made visible only here, because HelpCenterActivity shows the same layout without
                // touching the icon.
                ivIcon.setVisibility(View.VISIBLE);
                ImageLoader.loadNetImage(mActivity, bean.data.getUser_level_icon(), ivIcon);
                ((TextView) findViewById(R.id.tv_content)).setText("当前等级：" + bean.data.getUser_level()
                        + "\n" + (bean.data.isDistributor() ? "经销商" : "普通用户"));
            }

            @Override
            public void onFail(int code, String msg) {
                if (!isFinishing()) {
                    toast(msg);
                }
            }
        });
    }
}
