/*
 * Routes an incoming deep-link Uri held in the static uri field: it is stored there beforehand,
 * and initUri later acts on it and clears it. Only the host mall.com is acted on, and any other
 * host is simply dropped.
 */
package com.ixvera.ui.base.utils;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvera.ui.base.manager.AccountManger;
import com.blankj.utilcode.util.AppUtils;

//用户通用URI跳转
public class UriUtils {

    public static Uri uri;

    public static void initUri() {
        if (uri == null) return;
        // 通过 Uri.getHost 方法获取 Uri 的域名
        String host = uri.getHost();
        if (!TextUtils.isEmpty(host)) {
            switch (host) {
                case "mall.com":
                    // For example, mall.com?goods_id=12 opens the goods detail page with id "12",
                    // while a link without goods_id just launches this app.
                    String id = uri.getQueryParameter("goods_id");
                    if (!TextUtils.isEmpty(id)) {
                        // Without a login the user is sent to the login screen and uri stays set,
                        // so calling initUri again after login opens the goods page.
                        if (!AccountManger.getInstance().isLogin()) {
                            ARouter.getInstance().build("/login/login").navigation();
                            // 未登录时不清除 uri
                            return;
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("id", id);
                            ARouter.getInstance().build("/mall/CommodityDetActivity").with(bundle).navigation();
                        }
                    } else AppUtils.launchApp(AppUtils.getAppPackageName());
                    break;
            }
        }
        uri = null;
    }
}
