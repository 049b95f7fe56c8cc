// Stand-in for the SuperPlayer interface of LiteAV's superplayer demo module, a source module that
// is not served as a library.
package com.tencent.liteav.demo.superplayer.model;

import com.tencent.liteav.demo.superplayer.SuperPlayerDef;
import com.tencent.rtmp.TXLivePlayer;

/**
 * The player behind a SuperPlayerView (SuperPlayerView.getSuperPlayer()).
 */
public interface SuperPlayer {

    void pause();

    /**
     * Continues a paused source, or plays an ended one again from the start.
     */
    void reStart();

    /**
     * Playback speed, 1.0 being normal.
     */
    void setRate(float rate);

    float getRate();

    SuperPlayerDef.PlayerState getPlayerState();

    /**
     * Captures the frame at the current position; the listener gets null when there is none.
     */
    void snapshot(TXLivePlayer.ITXSnapshotListener listener);

    void setSuperPlayerListener(ISuperPlayerListener listener);
}
