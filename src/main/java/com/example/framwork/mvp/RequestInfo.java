/*
 * Request description for BasePresenter: url and headers are fixed at construction, while params
 * are the entries of the map itself; headers may be null.
 */
package com.example.framwork.mvp;

import java.util.HashMap;
import java.util.Map;

/**
 * 一次 Presenter 请求：地址、请求头，参数放在 map 里
 */
public class RequestInfo extends HashMap<String, Object> {

    private final String url;
    private final Map<String, Object> headers;

    public RequestInfo(String url, Map<String, Object> headers) {
        this.url = url;
        this.headers = headers;
    }

    public String getUrl() {
        return url;
    }

    public Map<String, Object> getHeaders() {
        return headers;
    }
}
