/*
 * FrameLayout that intercepts every touch event, so each gesture goes to this layout's own touch
 * handling and children never receive touches.
 */
package com.ixvera.MengKeHealthy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * 触摸事件自己处理、不交给子 View 的 FrameLayout（悬浮窗拖动用）
 */
public class NotGiveToChildFrameLayout extends FrameLayout {

    public NotGiveToChildFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }
}
