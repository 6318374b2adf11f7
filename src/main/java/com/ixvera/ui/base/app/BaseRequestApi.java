package com.ixvera.ui.base.app;

/** API URLs: the host setting (system property "api.host", default http://127.0.0.1:8810) + path. */
public class BaseRequestApi {
    public static String getUrl(String path) {
        return System.getProperty("api.host", "http://127.0.0.1:8810") + path;
    }
}
