// Stand-in for the LiteAV SDK's ITXLivePlayListener (native-only AAR, not runnable on the JVM).
package com.tencent.rtmp;

import android.os.Bundle;

/**
 * Receives a TXLivePlayer's events (TXLiveConstants.PLAY_*) and network status.
 */
public interface ITXLivePlayListener {

    void onPlayEvent(int event, Bundle param);

    void onNetStatus(Bundle status);
}
