/*
 * Converts between dp and px with round-half-up using the display density of the given Context,
 * and reads the screen width. All methods are static and read the display metrics on every call,
 * so nothing is cached.
 */
package com.example.framwork.utils;

import android.content.Context;

/**
 * dp/px 换算。方法都是静态的，DensityUtil.getInstance().dip2px(...) 与 DensityUtil.dip2px(...) 相同。
 */
public class DensityUtil {

    /**
     * Shared instance returned by getInstance; it holds no state, so calls through it act the same
     * as the static calls.
     */
    private static final DensityUtil INSTANCE = new DensityUtil();

    public static DensityUtil getInstance() {
        return INSTANCE;
    }

    /**
     * dp 转 px（四舍五入），例如密度 3 时 10dp 得 30
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * px 转 dp（四舍五入）
     */
    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest: 45 px at density 2 gives 22.5 + 0.5 =
        // 23.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 屏幕宽度（px）
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
