/*
 * FloatingView.remove calls onRemove after detaching the view; FloatingMagnetView calls onClick on
 * a tap that never became a drag.
 */
package com.ixvera.MengKeHealthy.utils.floatingview;

/**
 * 悬浮窗的移除与点击回调
 */
public interface MagnetViewListener {

    void onRemove(FloatingMagnetView magnetView);

    void onClick(FloatingMagnetView magnetView);
}
