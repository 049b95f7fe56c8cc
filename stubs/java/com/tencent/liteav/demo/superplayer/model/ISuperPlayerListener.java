// Stand-in for ISuperPlayerListener of LiteAV's superplayer demo module, a source module that is not
// served as a library.
package com.tencent.liteav.demo.superplayer.model;

import android.os.Bundle;

import com.tencent.rtmp.TXVodPlayer;

/**
 * Receives the player's events (TXLiveConstants.PLAY_*) for on-demand and live sources.
 */
public interface ISuperPlayerListener {

    void onVodPlayEvent(TXVodPlayer player, int event, Bundle param);

    void onVodNetStatus(TXVodPlayer player, Bundle status);

    void onLivePlayEvent(int event, Bundle param);

    void onLiveNetStatus(Bundle status);
}
