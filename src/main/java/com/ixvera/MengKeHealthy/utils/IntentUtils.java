/*
 * Wraps startActivity so that an intent with no matching activity logs the stack trace and returns
 * false instead of crashing.
 */
package com.ixvera.MengKeHealthy.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

/**
 * Intent 跳转
 */
public class IntentUtils {

    /**
     * 没有能处理 intent 的页面时不崩溃，返回 false
     */
    public static boolean safeStartActivity(Context context, Intent intent) {
        // Only ActivityNotFoundException is caught; other exceptions from startActivity still
        // propagate.
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }
}
