/*
 * Reads booleans from the same preferences file as SPUtils without needing a Context per call. It
 * keeps an application Context set by init. If init has not run, it finds the process Application
 * through reflection on first use.
 */
package com.example.framwork.utils;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.example.framwork.baseapp.BaseAppConfig;

/**
 * 不带 Context 的 SharedPreferences 读取，文件与 SPUtils 相同（BaseAppConfig.SP_NAME）。
 * Application 启动时调用 init；没调用时取当前进程的 Application。
 */
public class SpUtil {

    /**
     * Application context, set by init or filled in lazily by sp(); storing it does not hold on to
     * any Activity.
     */
    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    private static SharedPreferences sp() {
        // Looked up only once: after a successful lookup the field is set, so later calls skip the
        // reflection.
        if (appContext == null) {
            appContext = currentApplication();
        }
        if (appContext == null) {
            return null;
        }
        return appContext.getSharedPreferences(BaseAppConfig.SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 没有 Context 时，取当前进程的 Application（ActivityThread.currentApplication）
     */
    private static Context currentApplication() {
        try {
            // Calls the static ActivityThread.currentApplication() by reflection, passing null as
            // the receiver.
            Object app = Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication")
                    .invoke(null);
            return app instanceof Application ? (Application) app : null;
        } catch (Exception e) {
            // Any reflection failure, or a non-Application result, gives null, so getBoolean falls
            // back to defValue.
            return null;
        }
    }

    /**
     * 读布尔值；没有这个键、存的不是布尔值或取不到 Context 时返回 defValue
     */
    public static boolean getBoolean(String key, boolean defValue) {
        SharedPreferences sp = sp();
        if (sp == null) {
            return defValue;
        }
        try {
            return sp.getBoolean(key, defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }
}
