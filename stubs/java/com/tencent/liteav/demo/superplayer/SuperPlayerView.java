// Stand-in for SuperPlayerView of LiteAV's superplayer demo module, a source module that is not
// served as a library (and whose engine, the LiteAV SDK, is native-only). It plays through
// android.widget.VideoView.
package com.tencent.liteav.demo.superplayer;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.tencent.liteav.demo.superplayer.model.ISuperPlayerListener;
import com.tencent.liteav.demo.superplayer.model.SuperPlayer;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.TXVodPlayer;

import java.util.HashMap;

/**
 * On-demand player view. playWithModel plays the model's url (or its first multiURLs entry) in a
 * VideoView; where the system cannot play it, the view shows nothing and reports an error.
 * The ISuperPlayerListener gets TXLiveConstants events with a TXVodPlayer that reads the
 * VideoView's duration and position: PLAY_EVT_VOD_PLAY_PREPARED and PLAY_EVT_PLAY_BEGIN when the
 * source is ready, PLAY_EVT_PLAY_PROGRESS every second while playing, PLAY_EVT_PLAY_END at the
 * end and PLAY_ERR_NET_DISCONNECT when it cannot be played. The view callback hears onPlaying,
 * onPlayEnd, onError and the mode switches. A plain control bar along the bottom has the buttons
 * the app's callers hide or show: 返回 (onClickSmallReturnBtn; showOrHideBackBtn), 倍速 and 选集
 * (onSpeed, onAnthology; showOrHideBottomBtn, hidden until shown) and 全屏 (onFull;
 * showOrHideFullBtn). The download and share buttons are not drawn.
 */
public class SuperPlayerView extends FrameLayout {

    /**
     * Player state and mode changes of the view.
     */
    public interface OnSuperPlayerViewCallback {
        void onStartFullScreenPlay();

        void onStopFullScreenPlay();

        void onClickFloatCloseBtn();

        void onClickSmallReturnBtn();

        void onStartFloatWindowPlay();

        void onPlaying();

        void onPlayEnd();

        void onError(int code);
    }

    /**
     * Clicks on the control bar's buttons.
     */
    public interface OnPlayerVideoClick {
        void onDown();

        void onSpeed();

        void onShare();

        default void onAnthology() {
        }

        default void onFull() {
        }

        default void onFail(int code, String msg) {
        }
    }

    private static final int PROGRESS_INTERVAL_MS = 1000;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final VideoView mVideoView;
    private final TextView mBackBtn;
    private final TextView mSpeedBtn;
    private final TextView mAnthologyBtn;
    private final TextView mFullBtn;
    private final Player mPlayer = new Player();
    private final ViewVodPlayer mVodPlayer;
    private final Runnable mProgressTask = new Runnable() {
        @Override
        public void run() {
            if (mState == SuperPlayerDef.PlayerState.PLAYING) {
                sendVodEvent(TXLiveConstants.PLAY_EVT_PLAY_PROGRESS, null);
            }
            mHandler.postDelayed(this, PROGRESS_INTERVAL_MS);
        }
    };

    private ISuperPlayerListener mListener;
    private OnSuperPlayerViewCallback mViewCallback;
    private OnPlayerVideoClick mPlayerClick;
    private MediaPlayer mMediaPlayer;
    private SuperPlayerDef.PlayerState mState = SuperPlayerDef.PlayerState.INIT;
    private SuperPlayerDef.PlayerMode mMode = SuperPlayerDef.PlayerMode.WINDOW;
    private String mUrl;
    private double mStartTime;
    private double mPendingStartTime;
    private float mRate = 1.0f;
    private boolean mMute;
    private boolean mNeedToPause;
    private int mResumePosition = -1;
    /** Bumped by every new play and reset, so callbacks of an earlier source are dropped. */
    private int mGeneration;

    public SuperPlayerView(Context context) {
        this(context, null);
    }

    public SuperPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuperPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mVideoView = new VideoView(context);
        addView(mVideoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT,
                Gravity.CENTER));
        mVodPlayer = new ViewVodPlayer(context);
        mVideoView.setOnPreparedListener(this::onPrepared);
        mVideoView.setOnCompletionListener(mp -> onCompletion());
        mVideoView.setOnErrorListener((mp, what, extra) -> {
            onPlayError();
            // Handled here, so VideoView shows no dialog.
            return true;
        });
        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(0x66000000);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        mBackBtn = addButton(bar, "返回", v -> {
            if (mViewCallback != null) mViewCallback.onClickSmallReturnBtn();
        });
        mSpeedBtn = addButton(bar, "倍速", v -> {
            if (mPlayerClick != null) mPlayerClick.onSpeed();
        });
        mAnthologyBtn = addButton(bar, "选集", v -> {
            if (mPlayerClick != null) mPlayerClick.onAnthology();
        });
        mFullBtn = addButton(bar, "全屏", v -> {
            if (mPlayerClick != null) mPlayerClick.onFull();
        });
        mSpeedBtn.setVisibility(GONE);
        mAnthologyBtn.setVisibility(GONE);
    }

    private static TextView addButton(LinearLayout bar, String text, OnClickListener listener) {
        TextView button = new TextView(bar.getContext());
        button.setText(text);
        button.setTextColor(0xFFFFFFFF);
        int padding = (int) (8 * bar.getResources().getDisplayMetrics().density);
        button.setPadding(padding, padding, padding, padding);
        button.setOnClickListener(listener);
        bar.addView(button, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return button;
    }

    /**
     * Plays the model's url, or the first of its multiURLs when url is empty, starting at the
     * time given to setStartTime.
     */
    public void playWithModel(SuperPlayerModel model) {
        String url = model == null ? null : model.url;
        if (TextUtils.isEmpty(url) && model != null && model.multiURLs != null
                && !model.multiURLs.isEmpty() && model.multiURLs.get(0) != null) {
            url = model.multiURLs.get(0).url;
        }
        mGeneration++;
        mHandler.removeCallbacks(mProgressTask);
        mMediaPlayer = null;
        mResumePosition = -1;
        mUrl = url;
        mPendingStartTime = mStartTime;
        mStartTime = 0;
        if (TextUtils.isEmpty(url)) {
            mVideoView.stopPlayback();
            mState = SuperPlayerDef.PlayerState.LOADING;
            final int generation = mGeneration;
            mHandler.post(() -> {
                if (generation == mGeneration) {
                    onPlayError();
                }
            });
            return;
        }
        mState = SuperPlayerDef.PlayerState.LOADING;
        mVideoView.setVideoURI(Uri.parse(url));
        mVideoView.start();
    }

    public SuperPlayer getSuperPlayer() {
        return mPlayer;
    }

    public void setSuperPlayerListener(ISuperPlayerListener listener) {
        mListener = listener;
    }

    public void setPlayerViewCallback(OnSuperPlayerViewCallback callback) {
        mViewCallback = callback;
    }

    public void setOnPlayerClick(OnPlayerVideoClick click) {
        mPlayerClick = click;
    }

    public void showOrHideBackBtn(boolean show) {
        mBackBtn.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * The speed and episode buttons.
     */
    public void showOrHideBottomBtn(boolean show) {
        mSpeedBtn.setVisibility(show ? VISIBLE : GONE);
        mAnthologyBtn.setVisibility(show ? VISIBLE : GONE);
    }

    public void showOrHideFullBtn(boolean show) {
        mFullBtn.setVisibility(show ? VISIBLE : GONE);
    }

    public void showDownState(boolean show) {
    }

    /**
     * Updates the control bar's speed label; the speed itself is set with SuperPlayer.setRate.
     */
    public void onSpeedChange(float speed) {
        mSpeedBtn.setText(speed == 1.0f ? "倍速" : speed + "X");
    }

    /**
     * Seconds from which the next playWithModel starts.
     */
    public void setStartTime(double startTime) {
        mStartTime = startTime;
    }

    public void setMute(boolean mute) {
        mMute = mute;
        applyVolume();
    }

    public SuperPlayerDef.PlayerState getPlayerState() {
        return mState;
    }

    public SuperPlayerDef.PlayerMode getPlayerMode() {
        return mMode;
    }

    /**
     * Records the mode and tells the view callback. FLOAT is refused while
     * SuperPlayerGlobalConfig.enableFloatWindow is off.
     */
    public void switchPlayMode(SuperPlayerDef.PlayerMode mode) {
        if (mode == null || mode == mMode) {
            return;
        }
        if (mode == SuperPlayerDef.PlayerMode.FLOAT
                && !SuperPlayerGlobalConfig.getInstance().enableFloatWindow) {
            return;
        }
        SuperPlayerDef.PlayerMode old = mMode;
        mMode = mode;
        if (mViewCallback == null) {
            return;
        }
        if (mode == SuperPlayerDef.PlayerMode.FULLSCREEN) {
            mViewCallback.onStartFullScreenPlay();
        } else if (old == SuperPlayerDef.PlayerMode.FULLSCREEN) {
            mViewCallback.onStopFullScreenPlay();
        }
        if (mode == SuperPlayerDef.PlayerMode.FLOAT) {
            mViewCallback.onStartFloatWindowPlay();
        }
    }

    /**
     * There is no paid-preview overlay here.
     */
    public boolean isShowingVipView() {
        return false;
    }

    public void setNeedToPause(boolean needToPause) {
        mNeedToPause = needToPause;
    }

    /**
     * Continues a source that was paused.
     */
    public void onResume() {
        if (mState == SuperPlayerDef.PlayerState.PAUSE) {
            resumePlayback();
        }
    }

    /**
     * Pauses a source that is loading or playing.
     */
    public void onPause() {
        if (mState == SuperPlayerDef.PlayerState.PLAYING
                || mState == SuperPlayerDef.PlayerState.LOADING) {
            pausePlayback();
        }
    }

    /**
     * Stops sending progress events.
     */
    public void release() {
        mHandler.removeCallbacks(mProgressTask);
    }

    /**
     * Stops playing and forgets the source.
     */
    public void resetPlayer() {
        mGeneration++;
        mHandler.removeCallbacksAndMessages(null);
        mVideoView.stopPlayback();
        mMediaPlayer = null;
        mResumePosition = -1;
        mUrl = null;
        mState = SuperPlayerDef.PlayerState.INIT;
    }

    private void pausePlayback() {
        // VideoView drops its player when the surface goes away, so the position is kept here.
        mResumePosition = mVideoView.getCurrentPosition();
        mVideoView.pause();
        mState = SuperPlayerDef.PlayerState.PAUSE;
    }

    private void resumePlayback() {
        if (mResumePosition > 0 && !mVideoView.isPlaying()) {
            mVideoView.seekTo(mResumePosition);
        }
        mResumePosition = -1;
        mVideoView.start();
        mState = mMediaPlayer == null ? SuperPlayerDef.PlayerState.LOADING
                : SuperPlayerDef.PlayerState.PLAYING;
        mHandler.post(this::applyRate);
    }

    private void onPrepared(MediaPlayer mp) {
        mMediaPlayer = mp;
        applyVolume();
        if (mPendingStartTime > 0) {
            mVideoView.seekTo((int) (mPendingStartTime * 1000));
            mPendingStartTime = 0;
        }
        final int generation = mGeneration;
        sendVodEvent(TXLiveConstants.PLAY_EVT_VOD_PLAY_PREPARED, null);
        if (generation != mGeneration || mState == SuperPlayerDef.PlayerState.PAUSE) {
            return;
        }
        mState = SuperPlayerDef.PlayerState.PLAYING;
        // VideoView starts the player right after this callback; the speed is set once it runs.
        mHandler.post(this::applyRate);
        mHandler.removeCallbacks(mProgressTask);
        mHandler.postDelayed(mProgressTask, PROGRESS_INTERVAL_MS);
        sendVodEvent(TXLiveConstants.PLAY_EVT_PLAY_BEGIN, null);
        if (generation == mGeneration && mViewCallback != null) {
            mViewCallback.onPlaying();
        }
    }

    private void onCompletion() {
        mHandler.removeCallbacks(mProgressTask);
        final int generation = mGeneration;
        // The listener hears the end before the state changes, and may start the next source.
        sendVodEvent(TXLiveConstants.PLAY_EVT_PLAY_END, null);
        if (generation != mGeneration) {
            return;
        }
        mState = SuperPlayerDef.PlayerState.END;
        if (mViewCallback != null) {
            mViewCallback.onPlayEnd();
        }
    }

    private void onPlayError() {
        mHandler.removeCallbacks(mProgressTask);
        final int generation = mGeneration;
        Bundle param = new Bundle();
        param.putString(TXLiveConstants.EVT_DESCRIPTION, "The video cannot be played: " + mUrl);
        sendVodEvent(TXLiveConstants.PLAY_ERR_NET_DISCONNECT, param);
        if (generation != mGeneration) {
            return;
        }
        mState = SuperPlayerDef.PlayerState.END;
        if (mViewCallback != null) {
            mViewCallback.onError(TXLiveConstants.PLAY_ERR_NET_DISCONNECT);
        }
    }

    private void sendVodEvent(int event, Bundle param) {
        if (mListener != null) {
            mListener.onVodPlayEvent(mVodPlayer, event, param == null ? new Bundle() : param);
        }
    }

    private void applyVolume() {
        if (mMediaPlayer == null) {
            return;
        }
        float volume = mMute ? 0f : 1f;
        try {
            mMediaPlayer.setVolume(volume, volume);
        } catch (IllegalStateException e) {
            // VideoView has already released this player.
        }
    }

    private void applyRate() {
        // A non-zero speed would also start a paused player, so it is set only while playing.
        if (mMediaPlayer == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || !mVideoView.isPlaying()) {
            return;
        }
        try {
            mMediaPlayer.setPlaybackParams(new PlaybackParams().setSpeed(mRate));
        } catch (RuntimeException e) {
            // This source or system cannot change speed; it keeps playing at normal speed.
        }
    }

    /**
     * The SuperPlayer of this view.
     */
    private class Player implements SuperPlayer {

        @Override
        public void pause() {
            if (mState == SuperPlayerDef.PlayerState.PLAYING
                    || mState == SuperPlayerDef.PlayerState.LOADING) {
                pausePlayback();
            }
        }

        @Override
        public void reStart() {
            if (mState == SuperPlayerDef.PlayerState.PAUSE) {
                resumePlayback();
            } else if (mState == SuperPlayerDef.PlayerState.END && !TextUtils.isEmpty(mUrl)) {
                SuperPlayerModel model = new SuperPlayerModel();
                model.url = mUrl;
                playWithModel(model);
            }
        }

        @Override
        public void setRate(float rate) {
            if (rate <= 0) {
                return;
            }
            mRate = rate;
            applyRate();
        }

        @Override
        public float getRate() {
            return mRate;
        }

        @Override
        public SuperPlayerDef.PlayerState getPlayerState() {
            return mState;
        }

        @Override
        public void snapshot(final TXLivePlayer.ITXSnapshotListener listener) {
            if (listener == null) {
                return;
            }
            final String url = mUrl;
            final long timeUs = mVideoView.getCurrentPosition() * 1000L;
            if (TextUtils.isEmpty(url)) {
                mHandler.post(() -> listener.onSnapshot(null));
                return;
            }
            final Context context = getContext().getApplicationContext();
            new Thread(() -> {
                Bitmap frame = readFrame(context, url, timeUs);
                mHandler.post(() -> listener.onSnapshot(frame));
            }, "SuperPlayerSnapshot").start();
        }

        @Override
        public void setSuperPlayerListener(ISuperPlayerListener listener) {
            mListener = listener;
        }
    }

    private static Bitmap readFrame(Context context, String url, long timeUs) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (url.startsWith("http://") || url.startsWith("https://")) {
                retriever.setDataSource(url, new HashMap<String, String>());
            } else if (url.startsWith("content://") || url.startsWith("file://")) {
                retriever.setDataSource(context, Uri.parse(url));
            } else {
                retriever.setDataSource(url);
            }
            return retriever.getFrameAtTime(timeUs, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        } catch (RuntimeException e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // Nothing more to free.
            }
        }
    }

    /**
     * The TXVodPlayer handed to the listener: it reads and drives this view's VideoView.
     */
    private class ViewVodPlayer extends TXVodPlayer {

        ViewVodPlayer(Context context) {
            super(context);
        }

        @Override
        public float getDuration() {
            if (mMediaPlayer == null) {
                return 0;
            }
            int duration = mVideoView.getDuration();
            return duration <= 0 ? 0 : duration / 1000f;
        }

        @Override
        public float getCurrentPlaybackTime() {
            if (mMediaPlayer == null) {
                return 0;
            }
            return mVideoView.getCurrentPosition() / 1000f;
        }

        @Override
        public boolean isPlaying() {
            return mVideoView.isPlaying();
        }

        @Override
        public void pause() {
            mPlayer.pause();
        }

        @Override
        public void resume() {
            if (mState == SuperPlayerDef.PlayerState.PAUSE) {
                resumePlayback();
            }
        }

        @Override
        public void seek(float seconds) {
            mVideoView.seekTo((int) (seconds * 1000));
        }
    }
}
