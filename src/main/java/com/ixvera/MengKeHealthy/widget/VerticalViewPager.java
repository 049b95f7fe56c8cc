/*
 * ViewPager that pages up and down once setVertical(true) is called. Touch coordinates are swapped
 * and scaled so vertical drags read as horizontal ones, and a page transformer moves each page
 * vertically instead of sideways.
 */
package com.ixvera.MengKeHealthy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 可上下翻页的 ViewPager：setVertical(true) 后把手势的横纵坐标对调，页面按竖直方向摆放
 */
public class VerticalViewPager extends ViewPager {

    private boolean mVertical;

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVertical(boolean vertical) {
        mVertical = vertical;
        setOverScrollMode(OVER_SCROLL_NEVER);
        setPageTransformer(true, vertical ? (page, position) -> {
            page.setTranslationX(page.getWidth() * -position);
            page.setTranslationY(page.getHeight() * position);
        } : null);
    }

    private MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();
        // The event is changed in place: in a 1080x1920 pager a touch at (0, 960) becomes (960 /
        // 1920 * 1080, 0) = (540, 0).
        ev.setLocation(ev.getY() / height * width, ev.getX() / width * height);
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!mVertical) {
            return super.onInterceptTouchEvent(ev);
        }
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        // Swapping a second time gives back the original coordinates, so the event leaves
        // unchanged.
        swapXY(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(mVertical ? swapXY(ev) : ev);
    }
}
