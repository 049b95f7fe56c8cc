// Stand-in for the LiteAV SDK's TXVodPlayer (com.tencent.liteav:LiteAVSDK_Professional). The served
// AAR is native-only and cannot run on the JVM, so nothing is decoded or shown here.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * On-demand video player without a playing engine. It accepts and keeps its settings and its
 * play/pause state, and when a source is started it tells its listener, on the main thread, what a
 * source that cannot be reached tells it: TXLiveConstants.PLAY_ERR_NET_DISCONNECT, after which it
 * is no longer playing. Duration and position stay 0.
 */
public class TXVodPlayer {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private ITXVodPlayListener mListener;
    private TXCloudVideoView mPlayerView;
    private TXVodPlayConfig mConfig;
    private int mRenderMode;
    private int mRenderRotation;
    private boolean mAutoPlay = true;
    private boolean mLoop;
    private boolean mHardwareDecode;
    private String mUrl;
    private boolean mPlaying;
    /** Bumped by every start and stop, so an event of an earlier start is dropped. */
    private int mGeneration;

    public TXVodPlayer(Context context) {
    }

    public void setPlayerView(TXCloudVideoView view) {
        mPlayerView = view;
    }

    public void setRenderMode(int mode) {
        mRenderMode = mode;
    }

    public void setRenderRotation(int rotation) {
        mRenderRotation = rotation;
    }

    public void setVodListener(ITXVodPlayListener listener) {
        mListener = listener;
    }

    public void setConfig(TXVodPlayConfig config) {
        mConfig = config;
    }

    public void setAutoPlay(boolean autoPlay) {
        mAutoPlay = autoPlay;
    }

    public boolean enableHardwareDecode(boolean enable) {
        mHardwareDecode = enable;
        return true;
    }

    public void setLoop(boolean loop) {
        mLoop = loop;
    }

    /**
     * Returns 0 when the source is taken (the failure follows as an event), -1 for an empty URL.
     */
    public int startVodPlay(String url) {
        final int generation = ++mGeneration;
        if (TextUtils.isEmpty(url)) {
            mUrl = null;
            mPlaying = false;
            return -1;
        }
        mUrl = url;
        mPlaying = mAutoPlay;
        mHandler.post(() -> {
            if (generation != mGeneration) {
                return;
            }
            mPlaying = false;
            mUrl = null;
            if (mListener != null) {
                Bundle param = new Bundle();
                param.putString(TXLiveConstants.EVT_DESCRIPTION,
                        "No video engine here: the source cannot be played");
                mListener.onPlayEvent(TXVodPlayer.this, TXLiveConstants.PLAY_ERR_NET_DISCONNECT, param);
            }
        });
        return 0;
    }

    public int stopPlay(boolean clearLastFrame) {
        mGeneration++;
        mUrl = null;
        mPlaying = false;
        return 0;
    }

    public void pause() {
        mPlaying = false;
    }

    public void resume() {
        mPlaying = mUrl != null;
    }

    /**
     * Seconds. Nothing is loaded, so there is nowhere to seek to.
     */
    public void seek(float seconds) {
    }

    public boolean isPlaying() {
        return mPlaying;
    }

    /**
     * Seconds; 0 as no source is ever loaded.
     */
    public float getDuration() {
        return 0;
    }

    /**
     * Seconds; 0 as no source is ever loaded.
     */
    public float getCurrentPlaybackTime() {
        return 0;
    }
}
