/*
 * Singleton holding a shared header map; setHeaders turns null into an empty map, so getHeaders
 * never returns null, and both methods hand over the live map, not a copy.
 */
package com.example.framwork.noHttp.core;

import java.util.HashMap;
import java.util.Map;

/**
 * 每个请求都带上的请求头
 */
public class NetSetting {

    private static final NetSetting INSTANCE = new NetSetting();
    private Map<String, Object> headers = new HashMap<>();

    public static NetSetting getInstance() {
        return INSTANCE;
    }

    public Map<String, Object> getHeaders() {
        return headers;
    }

    public void setHeaders(Map<String, Object> headers) {
        this.headers = headers == null ? new HashMap<>() : headers;
    }
}
