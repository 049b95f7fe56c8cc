// Stand-in for ijkplayer's IjkMediaPlayer (tv.danmaku.ijk.media:ijkplayer-java), which is not
// served here and needs native code. It really plays through android.media.MediaPlayer.
package tv.danmaku.ijk.media.player;

import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Build;

import java.io.IOException;

/**
 * Audio/video player over android.media.MediaPlayer with ijkplayer's calling conventions:
 * start() may be called right after prepareAsync() and takes effect once preparation ends, a
 * seek requested while preparing is applied when prepared, and calls in a state where they make
 * no sense are ignored instead of throwing. MediaPlayer's prepared and completion callbacks are
 * forwarded to the IMediaPlayer listeners; an error moves the player to an error state and
 * MediaPlayer then reports completion, which is forwarded too. After release(), reset() starts
 * over with a fresh MediaPlayer.
 */
public class IjkMediaPlayer implements IMediaPlayer {

    private static final int IDLE = 0;
    private static final int INITIALIZED = 1;
    private static final int PREPARING = 2;
    private static final int PREPARED = 3;
    private static final int STARTED = 4;
    private static final int PAUSED = 5;
    private static final int COMPLETED = 6;
    private static final int ERROR = 7;
    private static final int RELEASED = 8;

    private MediaPlayer mPlayer;
    private int mState = IDLE;
    private boolean mStartOnPrepared;
    private long mPendingSeek = -1;
    private float mSpeed = 1.0f;
    private boolean mSpeedPending;

    private OnPreparedListener mOnPreparedListener;
    private OnCompletionListener mOnCompletionListener;

    public IjkMediaPlayer() {
        createPlayer();
    }

    private void createPlayer() {
        mPlayer = new MediaPlayer();
        mState = IDLE;
        mStartOnPrepared = false;
        mPendingSeek = -1;
        mPlayer.setOnPreparedListener(mp -> onMediaPrepared());
        mPlayer.setOnCompletionListener(mp -> onMediaCompleted());
        // Returning false lets MediaPlayer report completion after the error, as ijkplayer does.
        mPlayer.setOnErrorListener((mp, what, extra) -> {
            mState = ERROR;
            mStartOnPrepared = false;
            return false;
        });
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    /**
     * A local path or a URL. A source MediaPlayer refuses is reported as an IOException.
     */
    public void setDataSource(String path) throws IOException {
        if (mState == RELEASED) {
            return;
        }
        if (mState != IDLE) {
            reset();
        }
        try {
            mPlayer.setDataSource(path);
            mState = INITIALIZED;
        } catch (IllegalArgumentException | IllegalStateException | SecurityException e) {
            mState = ERROR;
            throw new IOException("Cannot open data source: " + path, e);
        } catch (IOException e) {
            mState = ERROR;
            throw e;
        }
    }

    public void prepareAsync() {
        if (mState != INITIALIZED) {
            return;
        }
        mState = PREPARING;
        try {
            mPlayer.prepareAsync();
        } catch (IllegalStateException e) {
            mState = ERROR;
        }
    }

    public void start() {
        switch (mState) {
            case INITIALIZED:
            case PREPARING:
                mStartOnPrepared = true;
                break;
            case PREPARED:
            case PAUSED:
            case COMPLETED:
            case STARTED:
                mPlayer.start();
                mState = STARTED;
                if (mSpeedPending) {
                    applySpeed();
                }
                break;
            default:
                break;
        }
    }

    public void pause() {
        if (mState == STARTED) {
            mPlayer.pause();
            mState = PAUSED;
        } else if (mState == PREPARING || mState == INITIALIZED) {
            mStartOnPrepared = false;
        }
    }

    public boolean isPlaying() {
        if (mState != STARTED) {
            return false;
        }
        try {
            return mPlayer.isPlaying();
        } catch (IllegalStateException e) {
            return false;
        }
    }

    /**
     * Position in milliseconds. While preparing, the seek waits for preparation to end.
     */
    public void seekTo(long msec) {
        if (isPrepared()) {
            mPlayer.seekTo((int) msec);
        } else if (mState == PREPARING || mState == INITIALIZED) {
            mPendingSeek = msec;
        }
    }

    /**
     * Duration in milliseconds, 0 until prepared.
     */
    public long getDuration() {
        if (!isPrepared()) {
            return 0;
        }
        int duration = mPlayer.getDuration();
        return duration < 0 ? 0 : duration;
    }

    /**
     * Position in milliseconds, 0 until prepared.
     */
    public long getCurrentPosition() {
        if (!isPrepared()) {
            return 0;
        }
        return mPlayer.getCurrentPosition();
    }

    /**
     * Playback speed, 1.0 being normal. Applied through PlaybackParams (API 23+) while playing;
     * otherwise kept until playback starts. Older systems play at normal speed.
     */
    public void setSpeed(float speed) {
        if (speed <= 0) {
            return;
        }
        mSpeed = speed;
        mSpeedPending = true;
        if (mState == STARTED) {
            applySpeed();
        }
    }

    public void reset() {
        if (mState == RELEASED) {
            createPlayer();
            return;
        }
        mPlayer.reset();
        mState = IDLE;
        mStartOnPrepared = false;
        mPendingSeek = -1;
        mSpeedPending = mSpeed != 1.0f;
    }

    public void release() {
        if (mState == RELEASED) {
            return;
        }
        mPlayer.release();
        mState = RELEASED;
        mStartOnPrepared = false;
        mPendingSeek = -1;
    }

    private boolean isPrepared() {
        return mState == PREPARED || mState == STARTED || mState == PAUSED || mState == COMPLETED;
    }

    private void applySpeed() {
        // Setting a non-zero speed would also start a paused MediaPlayer, so this runs only while
        // playing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            mSpeedPending = false;
            return;
        }
        try {
            mPlayer.setPlaybackParams(new PlaybackParams().setSpeed(mSpeed));
            mSpeedPending = false;
        } catch (RuntimeException e) {
            // The system's player cannot change speed for this source; it keeps normal speed.
            mSpeedPending = false;
        }
    }

    private void onMediaPrepared() {
        if (mState != PREPARING) {
            return;
        }
        mState = PREPARED;
        if (mPendingSeek >= 0) {
            mPlayer.seekTo((int) mPendingSeek);
            mPendingSeek = -1;
        }
        if (mStartOnPrepared) {
            mStartOnPrepared = false;
            start();
        }
        if (mOnPreparedListener != null) {
            mOnPreparedListener.onPrepared(this);
        }
    }

    private void onMediaCompleted() {
        if (mState == STARTED || mState == PAUSED) {
            mState = COMPLETED;
        }
        if (mOnCompletionListener != null) {
            mOnCompletionListener.onCompletion(this);
        }
    }
}
