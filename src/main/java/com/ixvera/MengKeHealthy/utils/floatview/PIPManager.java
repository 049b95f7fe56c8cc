/*
 * Keeps one app-wide VideoView and moves it between a page and a system overlay window without
 * stopping playback. A page adds the player to its own layout; startFloatWindow detaches it, drops
 * its controller and puts it into the overlay, and stopFloatWindow takes it out again so a page
 * can reattach it. While the overlay shows, pause, reset and onBackPress do nothing, so leaving or
 * closing the page does not stop the small window. mIsShowing is the shared flag that gates all of
 * these.
 */
package com.ixvera.MengKeHealthy.utils.floatview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ixvera.MengKeHealthy.AppApplication;
import com.ixvera.MengKeHealthy.R;

import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.player.VideoViewManager;
import xyz.doikki.videoplayer.util.PlayerUtils;

/**
 * 课程视频小窗播放：同一个 VideoView（登记为 "pip"）在详情页与系统悬浮窗之间搬动，播放不中断
 */
public class PIPManager {

    /**
     * Created on first use with the context from AppApplication.getInstance(), so it outlives any
     * single page.
     */
    private static PIPManager instance;
    private final VideoView mVideoView;
    private final FloatView mFloatView;
    private boolean mIsShowing;
    private Class<?> mActClass;

    private PIPManager() {
        Context context = AppApplication.getInstance();
        mVideoView = new VideoView(context);
        // Registered under the "pip" tag, so other code can reach this player through
        // VideoViewManager.
        VideoViewManager.instance().add(mVideoView, "pip");
        mFloatView = new FloatView(context);
    }

    public static PIPManager getInstance() {
        if (instance == null) {
            instance = new PIPManager();
        }
        return instance;
    }

    /**
     * 把播放器从页面移到悬浮窗（需要悬浮窗权限）
     */
    public void startFloatWindow() {
        if (mIsShowing) return;
        removeFromParent();
        // The overlay shows no player controls; the page sets its own controller when it takes the
        // player back.
        mVideoView.setVideoController(null);
        // Index 0 puts the video below the close button added in FloatView's constructor.
        mFloatView.addView(mVideoView, 0);
        mFloatView.show();
        mIsShowing = true;
    }

    public void stopFloatWindow() {
        if (!mIsShowing) return;
        // The overlay window goes first, then the player leaves the overlay so a page can add it.
        mFloatView.hide();
        removeFromParent();
        mIsShowing = false;
    }

    public boolean isStartFloatWindow() {
        return mIsShowing;
    }

    /**
     * 点击小窗时回到的页面
     */
    public void setActClass(Class<?> cls) {
        mActClass = cls;
    }

    /**
     * 页面进入后台时暂停；小窗播放中不受页面生命周期影响
     */
    public void pause() {
        if (mIsShowing) return;
        mVideoView.pause();
    }

    public void resume() {
        // Unlike pause, this runs even while the overlay shows.
        mVideoView.resume();
    }

    /**
     * 页面销毁时释放播放器；小窗播放中保留
     */
    public void reset() {
        if (mIsShowing) return;
        removeFromParent();
        // Also clears the return target, so tapping a later overlay opens nothing until
        // setActClass is called again.
        mVideoView.setVideoController(null);
        mVideoView.release();
        mActClass = null;
    }

    /**
     * 全屏时先退出全屏
     */
    public boolean onBackPress() {
        // Returns false while the overlay shows, so the page handles back itself.
        return !mIsShowing && mVideoView.onBackPressed();
    }

    private void removeFromParent() {
        if (mVideoView.getParent() != null) {
            ((ViewGroup) mVideoView.getParent()).removeView(mVideoView);
        }
    }

    /**
     * 系统悬浮窗：可拖动，点击回到详情页，右上角关闭
     */
    private class FloatView extends FrameLayout {
        private final WindowManager mWindowManager;
        private final WindowManager.LayoutParams mParams = new WindowManager.LayoutParams();
        private final int mTouchSlop;
        private float mDownRawX, mDownRawY;
        private int mDownX, mDownY;
        private boolean mDragging;

        FloatView(Context context) {
            super(context);
            mWindowManager = PlayerUtils.getWindowManager(context);
            mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
            setBackgroundColor(0xFF000000);
            // Overlay windows need TYPE_APPLICATION_OVERLAY from Android O on; earlier versions
            // use TYPE_PHONE.
            mParams.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
            mParams.format = PixelFormat.TRANSLUCENT;
            // Not focusable, so keys and input still go to the app behind the window.
            mParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
            mParams.gravity = Gravity.START | Gravity.TOP;
            mParams.width = PlayerUtils.dp2px(context, 250);
            // A 16:9 box: at density 3 the width is 750 px and the height is 750 * 9 / 16 = 421 px
            // after integer division.
            mParams.height = mParams.width * 9 / 16;
            // Starts flush with the right screen edge at half the screen height.
            mParams.x = PlayerUtils.getScreenWidth(context, false) - mParams.width;
            mParams.y = PlayerUtils.getScreenHeight(context, false) / 2;

            ImageView close = new ImageView(context);
            close.setImageResource(R.mipmap.video_down_close);
            close.setOnClickListener(v -> {
                // Order matters: reset returns early while mIsShowing is true, so the overlay must
                // be stopped first for the player to be released.
                stopFloatWindow();
                reset();
            });
            int size = PlayerUtils.dp2px(context, 24);
            addView(close, new LayoutParams(size, size, Gravity.END | Gravity.TOP));
        }

        void show() {
            mWindowManager.addView(this, mParams);
        }

        void hide() {
            mWindowManager.removeViewImmediate(this);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN || ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
                onTouchEvent(ev);
            }
            return mDragging;
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mDownRawX = ev.getRawX();
                    mDownRawY = ev.getRawY();
                    // Drag math uses the window position in mParams, because the view fills its
                    // own window and moving it means moving the window.
                    mDownX = mParams.x;
                    mDownY = mParams.y;
                    mDragging = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dx = ev.getRawX() - mDownRawX;
                    float dy = ev.getRawY() - mDownRawY;
                    if (!mDragging && Math.abs(dx) < mTouchSlop && Math.abs(dy) < mTouchSlop) break;
                    mDragging = true;
                    mParams.x = mDownX + (int) dx;
                    mParams.y = mDownY + (int) dy;
                    // Moves the whole overlay window to the new spot.
                    mWindowManager.updateViewLayout(this, mParams);
                    break;
                case MotionEvent.ACTION_UP:
                    if (!mDragging && mActClass != null) {
                        Intent intent = new Intent(getContext(), mActClass);
                        // NEW_TASK is needed to start an activity from a context that is not an
                        // Activity, such as the one this view was built with.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getContext().startActivity(intent);
                    }
                    mDragging = false;
                    break;
            }
            return true;
        }
    }
}
