/*
 * Style span that also sets fake bold on or off by the style's bold bit, for measuring and for
 * drawing alike, so measured widths match the drawn text.
 */
package com.ixvera.MengKeHealthy.widget;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.StyleSpan;

/**
 * 字体样式 span：粗体一律用伪粗体画，中文字体没有粗体时也能加粗
 */
public class MyStyleSpan extends StyleSpan {

    public MyStyleSpan(int style) {
        super(style);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setFakeBoldText((getStyle() & Typeface.BOLD) != 0);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        super.updateMeasureState(paint);
        paint.setFakeBoldText((getStyle() & Typeface.BOLD) != 0);
    }
}
