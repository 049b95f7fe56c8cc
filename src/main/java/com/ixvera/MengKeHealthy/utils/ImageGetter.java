/*
 * Only swaps the constructor argument order; all loading behaviour comes from MImageGetter.
 */
package com.ixvera.MengKeHealthy.utils;

import android.content.Context;
import android.widget.TextView;

/**
 * Html 图片加载（参数顺序为 context、TextView 的写法）
 */
public class ImageGetter extends MImageGetter {

    public ImageGetter(Context context, TextView textView) {
        super(textView, context);
    }
}
