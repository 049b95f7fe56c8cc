/*
 * Wraps a string in a SpannableString and gives one character range a fixed text size, converting
 * sp to pixels by hand.
 */
package com.ixvera.MengKeHealthy.utils;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

/**
 * 文字样式
 */
public class TextViewUtil {

    /**
     * text 中 [start, end) 的字号设为 sp（换算成 px），其余保持控件字号
     */
    public static SpannableString getSizeSpanSpToPx(Context context, String text, int start, int end, int sp) {
        SpannableString spannableString = new SpannableString(text);
        // Rounds to the nearest pixel: at scaledDensity 2.75, 14 sp gives 38.5 + 0.5, which
        // truncates to 39 px. start and end must lie inside text, or setSpan throws.
        int px = (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
        spannableString.setSpan(new AbsoluteSizeSpan(px), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }
}
