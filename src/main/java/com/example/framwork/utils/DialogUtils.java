/*
 * Builds a plain centered Dialog from a layout resource and sizes its window to 80% of the screen
 * width. The dialog is returned unshown, so the caller binds the views and then calls show().
 */
package com.example.framwork.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

/**
 * 弹框
 */
public class DialogUtils {

    private static DialogUtils instance;

    public static DialogUtils getInstance() {
        // Lazy singleton with double-checked locking; the instance holds no fields.
        if (instance == null) {
            synchronized (DialogUtils.class) {
                if (instance == null) {
                    instance = new DialogUtils();
                }
            }
        }
        return instance;
    }

    /**
     * 屏幕中间的弹框：无标题、背景透明（圆角等由布局自己画）、宽为屏幕的 80%。
     * 只创建不显示，调用方 findViewById 设置好后自己 show()。
     */
    public Dialog getCenterDialog(Context context, int layoutId) {
        Dialog dialog = new Dialog(context);
        // The title feature has to be requested before setContentView, because Android rejects
        // feature requests once content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layoutId);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background lets the layout's own shape show without the default
            // dialog frame behind it.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams lp = window.getAttributes();
            // The width comes from ScreenUtils, e.g. a 1080 px wide screen gives (int)(1080 * 0.8)
            // = 864 px, and the height follows the content.
            lp.width = (int) (ScreenUtils.getScreenWidth(context) * 0.8);
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // Changes to the LayoutParams take effect only once they are written back with
            // setAttributes.
            window.setAttributes(lp);
        }
        return dialog;
    }
}
