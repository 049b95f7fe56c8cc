package com.ixvera.MengKeHealthy.common;

import android.content.Context;

import com.example.framwork.mvp.RequestInfo;
import com.ixvera.MengKeHealthy.model.UserInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * 请求的地址与公共请求头
 */
public class BaseRequestInfo {

    private static BaseRequestInfo instance;
    private Context context;

    private BaseRequestInfo(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized BaseRequestInfo getInstance(Context context) {
        if (instance == null) {
            instance = new BaseRequestInfo(context);
        }
        instance.context = context.getApplicationContext();
        return instance;
    }

    /**
     * @param url      接口路径，如 v1/5cadcdd909c17
     * @param withUser 是否带上登录用户的请求头
     */
    public RequestInfo getRequestInfo(String url, boolean withUser) {
        return new RequestInfo(AppConfig.getUrl(url), getHeaders(withUser));
    }

    /**
     * 公共请求头；withUser 且已登录时带 user-token
     */
    public Map<String, Object> getHeaders(boolean withUser) {
        Map<String, Object> headers = new HashMap<>();
        headers.put("device-type", "android");
        UserInfo userInfo = AccountManger.getInstance(context).getUserInfo();
        if (withUser && userInfo != null && userInfo.getUser_token() != null) {
            headers.put("user-token", userInfo.getUser_token());
        }
        return headers;
    }
}
