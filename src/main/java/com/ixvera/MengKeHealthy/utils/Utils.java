/*
 * Detaches a view from whatever ViewGroup holds it, so the view can be added to a new parent.
 */
package com.ixvera.MengKeHealthy.utils;

import android.view.View;
import android.view.ViewGroup;

/**
 * 控件工具
 */
public class Utils {

    /**
     * 把 view 从它的父布局中移除（没有父布局时什么都不做）
     */
    public static void removeViewFormParent(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
