package com.ixvera.ui.base.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.ixvera.ui.base.app.BaseApplication;
import com.ixvera.ui.base.bean.UserInfo;

/**
 * The logged-in account: its token and user kept in the app's preferences, so both survive a
 * restart. Logged in = a token is stored. getUserInfo() is never null (an empty user when logged out).
 */
public class AccountManger {
    private static final String PREFS = "account";
    private static final String KEY_TOKEN = "user_token";
    private static final String KEY_USER = "user_info";
    private static AccountManger instance;
    private Context loadedFor;
    private UserInfo userInfo;

    public static synchronized AccountManger getInstance() {
        if (instance == null) {
            instance = new AccountManger();
        }
        return instance;
    }

    private SharedPreferences prefs() {
        return BaseApplication.mContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public boolean isLogin() {
        return !TextUtils.isEmpty(getUserToken());
    }

    public String getUserToken() {
        return prefs().getString(KEY_TOKEN, "");
    }

    public String getUserId() {
        return getUserInfo().getId();
    }

    /** The user as stored (the same object until it is replaced; a new app start reads it again). */
    public synchronized UserInfo getUserInfo() {
        if (userInfo == null || loadedFor != BaseApplication.mContext) {
            loadedFor = BaseApplication.mContext;
            String json = prefs().getString(KEY_USER, "");
            userInfo = TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, UserInfo.class);
            if (userInfo == null) {
                userInfo = new UserInfo();
            }
        }
        return userInfo;
    }

    /** Keeps the user and its token (an answer without a token keeps the stored one). */
    public synchronized void setUserInfo(UserInfo info) {
        if (info == null) {
            return;
        }
        if (TextUtils.isEmpty(info.getUser_token())) {
            info.setUser_token(getUserToken());
        }
        prefs().edit().putString(KEY_TOKEN, info.getUser_token()).commit();
        userInfo = info;
        loadedFor = BaseApplication.mContext;
        saveUserInfo();
    }

    /** Writes the current user (after a change to it) to preferences. */
    public synchronized void saveUserInfo() {
        prefs().edit().putString(KEY_USER, new Gson().toJson(getUserInfo())).commit();
    }

    public synchronized void logout() {
        prefs().edit().clear().commit();
        userInfo = null;
    }
}
