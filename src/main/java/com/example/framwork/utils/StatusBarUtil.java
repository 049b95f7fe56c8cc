/*
 * Sets the status bar color, transparency and icon tone by changing window flags and decor view
 * system UI flags of the given Activity. setTransparent builds on setColor, and setLightMode and
 * setDarkMode are shortcuts for setAndroidNativeLightStatusBar.
 */
package com.example.framwork.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏工具
 */
public class StatusBarUtil {

    public static int getStatusBarHeight(Context context) {
        // Same lookup as ScreenUtils.getStatusHeight: 0 when the dimen resource does not exist.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * 状态栏颜色
     */
    public static void setColor(Activity activity, int color) {
        Window window = activity.getWindow();
        // setStatusBarColor only takes effect while the window draws the system bar backgrounds,
        // so this flag is set first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /**
     * 透明状态栏，内容延伸到状态栏下
     */
    public static void setTransparent(Activity activity) {
        Window window = activity.getWindow();
        // Replaces all existing system UI flags instead of adding to them, so call
        // setAndroidNativeLightStatusBar afterwards if dark icons are wanted.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // Color 0 is fully transparent ARGB, so content drawn under the bar shows through.
        setColor(activity, 0);
    }

    /**
     * 状态栏深色图标
     */
    public static void setAndroidNativeLightStatusBar(Activity activity, boolean dark) {
        View decor = activity.getWindow().getDecorView();
        // Reads the current flags so that only the light-status-bar bit is changed.
        int flags = decor.getSystemUiVisibility();
        // The flag exists from API 23 (M); below that, or when dark is false, the bit is cleared.
        if (dark && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            decor.setSystemUiVisibility(flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            decor.setSystemUiVisibility(flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * true means dark icons, which suit a light bar.
     */
    public static void setLightMode(Activity activity) {
        setAndroidNativeLightStatusBar(activity, true);
    }

    public static void setDarkMode(Activity activity) {
        setAndroidNativeLightStatusBar(activity, false);
    }
}
