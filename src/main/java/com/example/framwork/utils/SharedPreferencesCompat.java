/*
 * Commits a SharedPreferences.Editor with apply and ignores a null editor.
 */
package com.example.framwork.utils;

import android.content.SharedPreferences;

/**
 * 提交 SharedPreferences 的修改：用异步的 apply()，不在调用线程写文件。
 */
public class SharedPreferencesCompat {

    /**
     * Holds no state; every call goes straight to the editor passed in.
     */
    private static final SharedPreferencesCompat INSTANCE = new SharedPreferencesCompat();

    public static SharedPreferencesCompat getInstance() {
        return INSTANCE;
    }

    public void apply(SharedPreferences.Editor editor) {
        if (editor != null) {
            editor.apply();
        }
    }
}
