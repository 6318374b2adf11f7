package com.ixvera.bxz_groupbuying;

import com.ixvera.ui.base.app.BaseRequestApi;

/** URLs of the app API calls: the API host setting + path. */
public class AppRequestApi {
    public static String getUrl(String path) {
        return BaseRequestApi.getUrl(path);
    }
}
