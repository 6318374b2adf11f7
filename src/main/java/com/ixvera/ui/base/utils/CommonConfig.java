/*
 * Builds the headers that network requests carry: the user token when one exists, a language code,
 * and the device's time zone ID. getHeaders returns the map to its caller. setHeaders builds the
 * same map and hands it to the shared NetSetting instance.
 */
package com.ixvera.ui.base.utils;

import com.ixvera.base.utils.StringUtils;
import com.ixvera.network.noHttp.core.NetSetting;
import com.ixvera.ui.base.manager.AccountManger;
import com.blankj.utilcode.util.LanguageUtils;
import com.blankj.utilcode.util.SPUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

public class CommonConfig {

    public static HashMap getHeaders() {
        HashMap header = new HashMap();
        header.clear();
        String userToken = AccountManger.getInstance().getUserToken();
        if (!StringUtils.isEmpty(userToken)) {
            header.put("user-token", userToken);
        }
        // The saved isChinese choice wins: 1 gives zh-cn and 0 gives en. -1 (nothing saved) or any
        // other value falls back to the system locale, where only the language code zh maps to
        // zh-cn, so a zh_TW locale also yields zh-cn.
        int isChinese = SPUtils.getInstance().getInt("isChinese", -1);
        if (isChinese == 1) {
            header.put("language", "zh-cn");
        } else if (isChinese == 0) {
            header.put("language", "en");
        } else {
            Locale sysLocale = LanguageUtils.getSystemLanguage();
            String lang = sysLocale.getLanguage();
            if ("zh".equals(lang)) {
                header.put("language", "zh-cn");
            } else {
                header.put("language", "en");
            }
        }

        // The default zone's ID, for example Europe/Paris, is sent as is.
        header.put("timezone", TimeZone.getDefault().getID());
        return header;
    }
    public static void setHeaders() {
        HashMap<String, Object> header = new HashMap<>();
        header.clear();
        String userToken = AccountManger.getInstance().getUserToken();
        if (!StringUtils.isEmpty(userToken)) {
            header.put("user-token", userToken);
        }
        int isChinese = SPUtils.getInstance().getInt("isChinese", -1);
        if (isChinese == 1) {
            header.put("language", "zh-cn");
        } else if (isChinese == 0) {
            header.put("language", "en");
        } else {
            Locale sysLocale = LanguageUtils.getSystemLanguage();
            String lang = sysLocale.getLanguage();
            if ("zh".equals(lang)) {
                header.put("language", "zh-cn");
            } else {
                header.put("language", "en");
            }
        }

        header.put("timezone", TimeZone.getDefault().getID());
        // The map reflects the token and language at this moment, so a later login, logout or
        // language change needs another setHeaders call.
        NetSetting.getInstance().setHeaders(header);
    }
}
