// Stand-in for the LiteAV SDK's ITXVodPlayListener (native-only AAR, not runnable on the JVM).
package com.tencent.rtmp;

import android.os.Bundle;

/**
 * Receives a TXVodPlayer's events (TXLiveConstants.PLAY_*) and network status.
 */
public interface ITXVodPlayListener {

    void onPlayEvent(TXVodPlayer player, int event, Bundle param);

    void onNetStatus(TXVodPlayer player, Bundle status);
}
