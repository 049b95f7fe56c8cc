// Stand-in for the LiteAV SDK's ITXLivePushListener (native-only AAR, not runnable on the JVM).
package com.tencent.rtmp;

import android.os.Bundle;

/**
 * Receives a TXLivePusher's events (TXLiveConstants.PUSH_*) and network status.
 */
public interface ITXLivePushListener {

    void onPushEvent(int event, Bundle param);

    void onNetStatus(Bundle status);
}
