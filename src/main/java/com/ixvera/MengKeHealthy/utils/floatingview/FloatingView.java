/*
 * Holds one FloatingMagnetView for the whole app and attaches it to the content frame of its own
 * Activity. customView swaps in a new view after removing the old one. listener and layoutParams
 * act only on the current view, so they come after customView, and add then attaches it.
 */
package com.ixvera.MengKeHealthy.utils.floatingview;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 悬浮窗管理：把自定义悬浮窗加到所在 Activity 的内容区，同一时间只有一个
 */
public class FloatingView {

    private static final FloatingView INSTANCE = new FloatingView();
    private FloatingMagnetView mView;

    public static FloatingView get() {
        return INSTANCE;
    }

    public FloatingView customView(FloatingMagnetView view) {
        remove();
        mView = view;
        return this;
    }

    /**
     * 加到创建悬浮窗的 Activity 的 android.R.id.content 上
     */
    public FloatingView add() {
        // The parent check keeps a second add() from attaching the view twice.
        if (mView != null && mView.getParent() == null) {
            // The view's context must be an Activity, or this cast throws.
            FrameLayout container = ((Activity) mView.getContext()).findViewById(android.R.id.content);
            container.addView(mView);
        }
        return this;
    }

    public FloatingView remove() {
        if (mView != null) {
            FloatingMagnetView view = mView;
            // Cleared before the callback, so a listener that calls remove() or customView() again
            // does not handle this view a second time.
            mView = null;
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            if (view.getMagnetViewListener() != null) {
                view.getMagnetViewListener().onRemove(view);
            }
        }
        return this;
    }

    public FloatingMagnetView getView() {
        return mView;
    }

    public FloatingView layoutParams(ViewGroup.LayoutParams params) {
        if (mView != null) {
            mView.setLayoutParams(params);
        }
        return this;
    }

    public FloatingView listener(MagnetViewListener listener) {
        if (mView != null) {
            mView.setMagnetViewListener(listener);
        }
        return this;
    }
}
