/*
 * Shows a draggable overlay window that plays a live RTMP stream with the Tencent Cloud live
 * player. onCreate subscribes to EventBus and adds the overlay view to the WindowManager.
 * onStartCommand reads the room data and live id from the intent, stops the service if no room
 * data is present, and otherwise binds the views and starts playback. Tapping the overlay reopens
 * LookLiveActivity with the live id and stops the service, and a MusicPauseBean event stops it
 * too. onDestroy removes the view, stops and detaches the player, and unregisters from EventBus.
 */
package com.ixvera.MengKeHealthy.ui.live.service;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.model.MusicPauseBean;
import com.ixvera.MengKeHealthy.ui.live.activity.LookLiveActivity;
import com.ixvera.MengKeHealthy.ui.live.bean.LiveRoomBean;
import com.ixvera.MengKeHealthy.widget.NotGiveToChildFrameLayout;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.youth.banner.util.LogUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FloatVideoWindowService extends Service implements ITXVodPlayListener {
    private View mFloatingLayout;
    private WindowManager.LayoutParams wmParams;
    private WindowManager mWindowManager;
    private LayoutInflater inflater;
    // 控制View拖动
    private int mTouchStartX;
    private int mTouchStartY;
    private int mTouchCurrentX;
    private int mTouchCurrentY;
    /**
     * Raw position at finger down, compared with mStopX/mStopY on release to tell a tap from a
     * drag.
     */
    private int mStartX;
    private int mStartY;
    private int mStopX;
    private int mStopY;
    /**
     * Returned by the touch listener; true only after a release that ended away from the press
     * point.
     */
    private boolean isMove;
    private ImageView mIvToBig;
    private LiveRoomBean mLiveData;
    private String mLiveId;
    private NotGiveToChildFrameLayout mFlOuter;
    private TXCloudVideoView videoView;
    private TXLivePlayer txLivePlayer;  //腾讯云播放器

    @Override
    public void onCreate() {
        super.onCreate();
        EventBus.getDefault().register(this);
        initWindow();
    }
    /**
     * Any MusicPauseBean posted on EventBus closes the overlay, because stopSelf leads to
     * onDestroy, which removes the view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MusicPauseBean bean) {
        stopSelf();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent leaves the previous mLiveData and mLiveId in place, so playback can resume
        // with the last room.
        if (intent!=null){
            mLiveData = (LiveRoomBean) intent.getSerializableExtra("LiveData");
            mLiveId = intent.getStringExtra("liveId");
        }
        if (mLiveData == null) {
            stopSelf();
            return START_NOT_STICKY;
        }
        // Runs on every start command, and initPlayer releases any earlier player, so a second
        // start switches to the new room instead of adding another player.
        initFloating();
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("ppppllllhhh", "onDestroy: 关闭悬浮框的service" );
        // Player teardown is nested here, so the player is released only when the overlay view was
        // still attached.
        if (mFloatingLayout!=null){
            mWindowManager.removeView(mFloatingLayout);
            mFloatingLayout = null;
            if (txLivePlayer!=null){
                Log.e("ppppllllhhh", "onDestroy: 关闭悬浮框的service33" );
                stopPlay(true);
                txLivePlayer.setPlayListener(null);
                txLivePlayer.setPlayerView(null);
                txLivePlayer = null;
            }
        }
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onPlayEvent(TXVodPlayer player, int event, Bundle param) {

    }

    @Override
    public void onNetStatus(TXVodPlayer player, Bundle status) {

    }
    /**
     * Returns -1 when there is no player, otherwise whatever the player's stopPlay returns.
     */
    public int stopPlay(boolean isNeedClearLastImg) {
        if(txLivePlayer == null){
            return -1;
        }
        return txLivePlayer.stopPlay(isNeedClearLastImg);
    }
    /**
     * 初始化窗口
     */
    private void initWindow() {
        mWindowManager = (WindowManager) getApplicationContext().getSystemService(getApplication().WINDOW_SERVICE);
        wmParams = getLiveParams();
        wmParams.gravity = Gravity.TOP|Gravity.LEFT;   //设置重心位置
        wmParams.format = PixelFormat.RGBA_8888;
        inflater=LayoutInflater.from(getApplicationContext());
        mFloatingLayout = inflater.inflate(R.layout.float_video_im_layout,null);
        // 设置 floating View 的位置
        wmParams.x=10;
        wmParams.y=310;
        // Adding an overlay of this type needs the system overlay permission; without it, addView
        // throws and the service fails in onCreate.
        mWindowManager.addView(mFloatingLayout, wmParams);
    }
    WindowManager.LayoutParams getLiveParams() {
        wmParams = new WindowManager.LayoutParams();
        // Android 8.0 and later accept only TYPE_APPLICATION_OVERLAY for app overlays, so older
        // versions fall back to TYPE_PHONE.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.O){
           wmParams.type =WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        }else {
            wmParams.type =WindowManager.LayoutParams.TYPE_PHONE;
        }
        // NOT_FOCUSABLE leaves key input with the app underneath, and NOT_TOUCH_MODAL passes
        // touches outside the small window through to the windows behind it.
        wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
        wmParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        wmParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        return wmParams;
    }

    /**
     * 初始化悬浮窗控件
     */
    private void initFloating() {
        mFlOuter = mFloatingLayout.findViewById(R.id.fl_outer);
        mIvToBig = mFloatingLayout.findViewById(R.id.iv_to_big);
        videoView = mFloatingLayout.findViewById(R.id.float_video_view);
        initPlayer();
        // The touch listener returns true on a release after a drag, which consumes the event so
        // the click handler below fires only for a tap.
        mFlOuter.setOnTouchListener(new FloatingListener());
        mFlOuter.setOnClickListener(view -> {
            Intent intent = new Intent(getApplicationContext(), LookLiveActivity.class);
            intent.putExtra("liveinfoId",mLiveId);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getApplicationContext().startActivity(intent);
            stopSelf();
        });
    }

    /**
     * Any existing player is stopped and detached before a new one is created, so two players
     * never render into the same view.
     */
    private void initPlayer() {
        if (txLivePlayer != null) {
            stopPlay(true);
            txLivePlayer.setPlayListener(null);
            txLivePlayer.setPlayerView(null);
        }
        txLivePlayer = new TXLivePlayer(this);
        txLivePlayer.setPlayerView(videoView);
        txLivePlayer.setRenderMode(TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN);
        txLivePlayer.setRenderRotation(0);
        String url = mLiveData.getPull().getRtmp();
        // The new player is paused before the stream URL is cleaned up and playback is started.
        txLivePlayer.pause();
        if (url.contains("\\")){
            url = url.replace("\\","");
        }
        Log.e("=================", url);
        txLivePlayer.startLivePlay(url, TXLivePlayer.PLAY_TYPE_LIVE_RTMP);
        mFlOuter.setVisibility(View.VISIBLE);
    }


    /**
     * 窗口监听  可以拖拽
     */
    private class FloatingListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            LogUtils.i("onTouch  video");
            switch (event.getAction()) {
                // A press records both the drag anchor and the fixed start point, and clears
                // isMove, so the press itself is never consumed.
                case MotionEvent.ACTION_DOWN:
                    LogUtils.i("onTouch  down");
                    isMove = false;
                    mTouchStartX = (int) event.getRawX();
                    mTouchStartY = (int) event.getRawY();
                    mStartX = (int) event.getRawX();
                    mStartY = (int) event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    mTouchCurrentX = (int) event.getRawX();
                    mTouchCurrentY = (int) event.getRawY();
                    // Adds the finger's movement since the previous event to the window position:
                    // a move from x 100 to 130 takes wmParams.x from 10 to 40.
                    wmParams.x += mTouchCurrentX - mTouchStartX;
                    wmParams.y += mTouchCurrentY - mTouchStartY;
                    mWindowManager.updateViewLayout(mFloatingLayout, wmParams);
                    LogUtils.i("onTouch  param.x "+wmParams.x+" param.y "+wmParams.y);
                    mTouchStartX = mTouchCurrentX;
                    mTouchStartY = mTouchCurrentY;
                    break;
                case MotionEvent.ACTION_UP:
                    LogUtils.i("onTouch  up");
                    mStopX = (int) event.getRawX();
                    mStopY = (int) event.getRawY();
                    // A shift of even 1 px counts as a drag: a press at (100,200) and a release at
                    // (100,201) suppresses the click.
                    if (Math.abs(mStartX - mStopX) >= 1 || Math.abs(mStartY - mStopY) >= 1) {
                        LogUtils.i("onTouch  isMove "+isMove);
                        isMove = true;
                    }
                    break;
            }

            return isMove;
        }
    }
}
