/*
 * App-wide click throttle: one static timestamp shared by every caller and guarded by the class
 * lock.
 */
package com.example.framwork.utils;

/**
 * 通用小工具
 */
public class CommonUtil {

    /**
     * 两次点击的最小间隔（毫秒）
     */
    private static final int MIN_CLICK_DELAY_TIME = 500;
    private static long lastClickTime;

    /**
     * 是否快速点击：距上一次（未被拦下的）点击不足 500 毫秒返回 true，调用方应忽略这次点击
     */
    public static synchronized boolean isFastClick() {
        long curClickTime = System.currentTimeMillis();
        if (curClickTime - lastClickTime < MIN_CLICK_DELAY_TIME) {
            return true;
        }
        // Only accepted clicks move the timestamp: clicks at 0, 300 and 600 ms give false, true,
        // false.
        lastClickTime = curClickTime;
        return false;
    }
}
