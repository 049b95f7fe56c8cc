/*
 * A FrameLayout that follows the finger once a drag passes the touch slop, keeps itself vertically
 * inside the parent, and on release animates to whichever side its center is nearer. A touch that
 * never passes the slop counts as a tap and goes to the listener's onClick. Down and move events
 * are fed to onTouchEvent from onInterceptTouchEvent, so the start point and drag state are
 * tracked even while a child is handling the touch.
 */
package com.ixvera.MengKeHealthy.utils.floatingview;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * 可拖动的悬浮窗，松手后吸附到较近的左右边缘
 */
public class FloatingMagnetView extends FrameLayout {

    private MagnetViewListener mListener;
    private float mDownRawX, mDownRawY, mDownX, mDownY;
    private boolean mDragging;
    /**
     * Scaled per device; movement below it on both axes still counts as a tap.
     */
    private final int mTouchSlop;

    public FloatingMagnetView(Context context) {
        super(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMagnetViewListener(MagnetViewListener listener) {
        mListener = listener;
    }

    MagnetViewListener getMagnetViewListener() {
        return mListener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // 子控件（如关闭按钮）照常收到点击，移动超过阈值后由悬浮窗接管拖动
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            onTouchEvent(event);
        }
        // Returning true mid-gesture takes the rest of the events away from the child, which then
        // receives a cancel.
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownRawX = event.getRawX();
                mDownRawY = event.getRawY();
                mDownX = getX();
                mDownY = getY();
                mDragging = false;
                // Stops a running edge snap so the drag starts from where the view actually is.
                animate().cancel();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - mDownRawX;
                float dy = event.getRawY() - mDownRawY;
                if (!mDragging && Math.abs(dx) < mTouchSlop && Math.abs(dy) < mTouchSlop) {
                    break;
                }
                mDragging = true;
                View parent = (View) getParent();
                setX(mDownX + dx);
                // Clamped to 0..parent height minus own height; X is left free and corrected by
                // moveToEdge on release.
                setY(Math.max(0, Math.min(mDownY + dy, parent.getHeight() - getHeight())));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    // A finished drag snaps instead of clicking, and a cancel never reports a
                    // click.
                    moveToEdge();
                } else if (event.getActionMasked() == MotionEvent.ACTION_UP && mListener != null) {
                    mListener.onClick(this);
                }
                mDragging = false;
                break;
        }
        return true;
    }

    /**
     * 吸附到离中心较近的一侧
     */
    public void moveToEdge() {
        View parent = (View) getParent();
        if (parent == null) return;
        // Example: in a parent 1080 wide, a view 200 wide at x 300 has its center at 400 < 540, so
        // it goes to 0; at x 500 the center is 600, so it goes to 880.
        boolean left = getX() + getWidth() / 2f < parent.getWidth() / 2f;
        animate().x(left ? 0 : parent.getWidth() - getWidth()).setDuration(200).start();
    }
}
