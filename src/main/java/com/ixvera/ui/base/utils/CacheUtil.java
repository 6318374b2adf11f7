/*
 * Stores and reads the user's role as an int in a private SharedPreferences file, opened through
 * the application-wide context when the object is built, and writes each change before returning.
 */
package com.ixvera.ui.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixvera.ui.base.app.BaseApplication;

public class CacheUtil
{
    private static final String PRENAME = "QiShiBao_DaShi";

    private Context mContext = BaseApplication.mContext;
    private SharedPreferences userInfoPref;
    private SharedPreferences.Editor editor;

    public CacheUtil()
    {
        userInfoPref = mContext.getSharedPreferences(PRENAME, Context.MODE_PRIVATE);
        editor = userInfoPref.edit();
    }

    public int getUserStatus()
    {
        // -1 is the default for a missing key, so callers get -1 when no role has ever been saved
        // and can tell that apart from a stored role.
        int status = userInfoPref.getInt("UserStatus", -1);
        if (status == -1)
            return -1;
        else
            return status;
    }

    /**
     * 保存用户角色
     */
    public void saveUserStatus(int status)
    {
        editor.putInt("UserStatus", status);
        // commit writes synchronously on the calling thread rather than in the background as apply
        // would.
        editor.commit();
    }
}
