package com.example.framwork.baseapp;

/**
 * 框架层配置
 */
public class BaseAppConfig {

    /**
     * SharedPreferences 文件名
     */
    public static final String SP_NAME = "mengke_healthy";
}
