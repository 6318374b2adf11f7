/*
 * Holds one process-wide header map that ProRequest reads for every request it builds.
 */
package com.ixvera.network.noHttp.core;

import java.util.HashMap;
import java.util.Map;

/** Request settings shared by every ProRequest: the headers each request carries. */
public class NetSetting {
    private static final NetSetting INSTANCE = new NetSetting();
    private volatile Map<String, Object> headers = new HashMap<>();

    public static NetSetting getInstance() {
        return INSTANCE;
    }

    public void setHeaders(Map<String, Object> headers) {
        // Stores a copy, so later edits to the caller's map do not reach requests; null clears all
        // headers, and volatile publishes the new map to other threads.
        this.headers = headers == null ? new HashMap<>() : new HashMap<>(headers);
    }

    public Map<String, Object> getHeaders() {
        return headers;
    }
}
