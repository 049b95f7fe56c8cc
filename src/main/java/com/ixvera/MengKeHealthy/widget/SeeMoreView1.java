/*
 * Folding text that allows four lines before folding and uses dark gray text.
 */
package com.ixvera.MengKeHealthy.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

/**
 * 折叠文字（深色字，超过 4 行折叠）
 */
public class SeeMoreView1 extends SeeMoreView {

    public SeeMoreView1(Context context, AttributeSet attrs) {
        super(context, attrs, 4);
        setTextColor(Color.parseColor("#333333"));
    }
}
