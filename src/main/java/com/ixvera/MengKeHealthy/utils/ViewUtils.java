/*
 * Reports a view's natural size by measuring it with no size limit, which works before the view
 * has been laid out.
 */
package com.ixvera.MengKeHealthy.utils;

import android.view.View;

/**
 * 控件测量
 */
public class ViewUtils {

    public static int getViewMeasuredWidth(View view) {
        measure(view);
        return view.getMeasuredWidth();
    }

    public static int getViewMeasuredHeight(View view) {
        measure(view);
        return view.getMeasuredHeight();
    }

    private static void measure(View view) {
        // UNSPECIFIED lets the view choose its own size; each getter measures again, so the result
        // follows the current content.
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
    }
}
