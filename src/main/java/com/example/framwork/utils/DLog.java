/*
 * Error-level logging gated by the public isDebug flag; String.valueOf turns a null msg into
 * "null".
 */
package com.example.framwork.utils;

import android.util.Log;

/**
 * 日志
 */
public class DLog {

    public static boolean isDebug = true;

    public static void e(String tag, String msg) {
        if (isDebug) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
