/*
 * Adds five star ImageViews in code, and each one remembers its own rating. setStar lights stars
 * by value, and a tap changes the display only while a listener is set.
 */
package com.ixvera.MengKeHealthy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * 五星评分条：显示星级；设置了监听时点第几颗星就评几分
 */
public class CustomRatingBar extends LinearLayout {

    private static final int COUNT = 5;
    private OnRatingChangeListener mListener;

    public CustomRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; i < COUNT; i++) {
            // Captured per star, so a click reports 1 to 5.
            final int rating = i + 1;
            ImageView star = new ImageView(context);
            star.setOnClickListener(v -> {
                if (mListener != null) {
                    setStar(rating);
                    mListener.onRatingChange(rating);
                }
            });
            addView(star);
        }
        // Shows all five stars lit until setStar is called.
        setStar(COUNT);
    }

    public void setStar(float star) {
        // No half stars: 3.5 lights stars 1 to 3, since 4 <= 3.5 is false.
        for (int i = 0; i < COUNT; i++) {
            ((ImageView) getChildAt(i)).setImageResource(i + 1 <= star ? android.R.drawable.star_on : android.R.drawable.star_off);
        }
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        mListener = listener;
    }

    public interface OnRatingChangeListener {
        void onRatingChange(float rating);
    }
}
