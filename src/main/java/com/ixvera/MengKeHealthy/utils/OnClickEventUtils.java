/*
 * Debounces clicks app-wide through one static timestamp shared by every caller.
 */
package com.ixvera.MengKeHealthy.utils;

/**
 * 防止重复点击
 */
public class OnClickEventUtils {

    private static final int MIN_CLICK_DELAY_TIME = 1000;
    private static long lastClickTime;

    /**
     * 距上一次（未被拦下的）点击不足 1 秒时返回 true
     */
    public static synchronized boolean isFastClick() {
        long time = System.currentTimeMillis();
        // A blocked click does not move lastClickTime, so taps at t, t+600 and t+1100 ms return
        // false, true, false.
        if (time - lastClickTime < MIN_CLICK_DELAY_TIME) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
