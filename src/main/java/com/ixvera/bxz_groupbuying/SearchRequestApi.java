package com.ixvera.bxz_groupbuying;

import com.ixvera.ui.base.app.BaseRequestApi;

/** URLs of the search API calls: the API host setting + path. */
public class SearchRequestApi {
    public static String getUrl(String path) {
        return BaseRequestApi.getUrl(path);
    }
}
