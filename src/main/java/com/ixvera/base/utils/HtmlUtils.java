package com.ixvera.base.utils;

public class HtmlUtils {
    /** Wraps an HTML body so that it fits a WebView's width: images scale down, long words break. */
    public static String webViewBreak(String body) {
        return "<html><head><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "<style>img{max-width:100%;height:auto;}body{margin:0;word-wrap:break-word;word-break:break-all;}</style>"
                + "</head><body>" + (body == null ? "" : body) + "</body></html>";
    }
}
