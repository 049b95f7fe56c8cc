/*
 * Reads screen size and system bar heights in pixels from the Resources of the given Context, and
 * hides the soft keyboard for an EditText. Bar heights come from the framework's named dimen
 * resources and are 0 when the resource is not there.
 */
package com.example.framwork.utils;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 屏幕尺寸、状态栏/导航栏高度、软键盘
 */
public class ScreenUtils {

    /**
     * 屏幕宽度（px）
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 屏幕高度（px），不含状态栏和导航栏时由系统决定
     */
    public static int getScreenHeight(Context context) {
        // Comes from DisplayMetrics, so whether bars are included depends on the device and
        // window.
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 状态栏高度（px），取系统资源 status_bar_height，没有时为 0
     */
    public static int getStatusHeight(Context context) {
        return getSystemDimen(context, "status_bar_height");
    }

    /**
     * 导航栏高度（px），取系统资源 navigation_bar_height，没有时为 0
     */
    public static int getNavigationBarHeight(Context context) {
        return getSystemDimen(context, "navigation_bar_height");
    }

    private static int getSystemDimen(Context context, String name) {
        // getIdentifier returns 0 when the resource does not exist, which the check below turns
        // into a height of 0.
        int resourceId = context.getResources().getIdentifier(name, "dimen", "android");
        if (resourceId > 0) {
            // Converts the dimen to whole pixels for the current density.
            return context.getResources().getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    /**
     * 收起软键盘
     */
    public static void closeKeybord(EditText editText, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && editText != null) {
            // Uses the EditText's window token, so the view must be attached for the keyboard to
            // close; flags 0 means no extra conditions.
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }
}
