/*
 * A list that scrolls by itself, driven by a runnable that reposts itself on the view's own
 * handler.
 */
package com.ixvera.MengKeHealthy.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 自己不停滚动的 RecyclerView（滚动字幕），start 开始、stop 停止
 */
public class AutoPollRecyclerView extends RecyclerView {

    private static final long DELAY = 16;
    private final Runnable mPollTask = new Runnable() {
        @Override
        public void run() {
            // Two pixels per tick on each axis, and the layout manager scrolls only the axes it
            // supports. At one tick per 16 ms that is about 125 px per second.
            scrollBy(2, 2);
            postDelayed(this, DELAY);
        }
    };

    public AutoPollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        // Clears any pending tick first, so repeated start calls do not stack up and speed up the
        // scrolling.
        stop();
        postDelayed(mPollTask, DELAY);
    }

    public void stop() {
        removeCallbacks(mPollTask);
    }
}
