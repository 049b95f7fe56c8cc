package com.ixvera.MengKeHealthy.common;

import com.example.framwork.baseapp.BaseAppConfig;
import com.ixvera.MengKeHealthy.api.Constants;

/**
 * 服务地址。系统属性 mengke.server（如 http://127.0.0.1:8080/api/）指向另一台服务，
 * 没有设置时用 Constants.URL_HOST
 */
public class AppConfig extends BaseAppConfig {

    public static final String SERVER_PROPERTY = "mengke.server";

    /**
     * 普通接口地址
     */
    public static String SERVICE_PATH = System.getProperty(SERVER_PROPERTY, Constants.URL_HOST);

    /**
     * 内容（图片上传）服务地址
     */
    public static String SERVICE_PATH_CONTENT = System.getProperty(SERVER_PROPERTY, Constants.URL_HOST);

    /**
     * 直播间 socket 地址（系统属性 mengke.socket）；为空时用直播间接口返回的 socket_url
     */
    public static String SOCKET_PATH = System.getProperty("mengke.socket", "");

    public static String getUrl(String url) {
        return Constants.getUrl(url);
    }
}
