/*
 * Returns this app's versionCode from its own PackageInfo, or 0 when the lookup throws
 * NameNotFoundException.
 */
package com.example.framwork.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 应用本身的信息
 */
public class AppUtils {

    /**
     * 当前应用的版本号（versionCode），取不到时返回 0
     */
    public static int getVersionCode(Context context) {
        try {
            // Flags 0 requests only the basic package info, which already includes versionCode.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }
}
