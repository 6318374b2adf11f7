package com.ixvera.bxz_groupbuying.user.bean;

import com.ixvera.ui.base.bean.BaseBean;
import com.ixvera.ui.base.bean.UserInfo;

/**
 * The user-info answer: the envelope with the user as data.
 */
public class UserInfoBean extends BaseBean<UserInfo> {
}
