// Stand-in for the LiteAV SDK's TXLivePlayer (com.tencent.liteav:LiteAVSDK_Professional). The served
// AAR is native-only and cannot run on the JVM, so no stream is pulled or shown here.
package com.tencent.rtmp;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Live stream player without a playing engine. It accepts and keeps its settings and its
 * play/pause state, and when a stream is started it tells its play listener, on the main thread,
 * what an unreachable stream tells it: TXLiveConstants.PLAY_ERR_NET_DISCONNECT, after which it is
 * no longer playing. With no audio there are no volume reports.
 */
public class TXLivePlayer {

    /** Play type of an RTMP address. */
    public static final int PLAY_TYPE_LIVE_RTMP = 0;
    /** Play type of a low-latency (accelerated) RTMP address. */
    public static final int PLAY_TYPE_LIVE_RTMP_ACC = 5;

    /**
     * Receives a captured frame, or null when there is none.
     */
    public interface ITXSnapshotListener {
        void onSnapshot(Bitmap bmp);
    }

    /**
     * Receives the playing volume, 0 to 100.
     */
    public interface ITXAudioVolumeEvaluationListener {
        void onAudioVolumeEvaluationNotify(int volume);
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private ITXLivePlayListener mPlayListener;
    private ITXAudioVolumeEvaluationListener mVolumeListener;
    private TXCloudVideoView mPlayerView;
    private int mRenderMode;
    private int mRenderRotation;
    private int mVolumeIntervalMs;
    private String mUrl;
    private boolean mPlaying;
    /** Bumped by every start and stop, so an event of an earlier start is dropped. */
    private int mGeneration;

    public TXLivePlayer(Context context) {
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

    public void setPlayListener(ITXLivePlayListener listener) {
        mPlayListener = listener;
    }

    public void enableAudioVolumeEvaluation(int intervalMs) {
        mVolumeIntervalMs = intervalMs;
    }

    public void setAudioVolumeEvaluationListener(ITXAudioVolumeEvaluationListener listener) {
        mVolumeListener = listener;
    }

    /**
     * Returns 0 when the stream is taken (the failure follows as an event), -1 for an empty URL.
     */
    public int startLivePlay(String url, int playType) {
        final int generation = ++mGeneration;
        if (TextUtils.isEmpty(url)) {
            mUrl = null;
            mPlaying = false;
            return -1;
        }
        mUrl = url;
        mPlaying = true;
        mHandler.post(() -> {
            if (generation != mGeneration) {
                return;
            }
            mPlaying = false;
            mUrl = null;
            if (mPlayListener != null) {
                Bundle param = new Bundle();
                param.putString(TXLiveConstants.EVT_DESCRIPTION,
                        "No live engine here: the stream cannot be played");
                mPlayListener.onPlayEvent(TXLiveConstants.PLAY_ERR_NET_DISCONNECT, param);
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

    public boolean isPlaying() {
        return mPlaying;
    }
}
