// Stand-in for the LiteAV SDK's TXLivePushConfig (native-only AAR, not runnable on the JVM).
package com.tencent.rtmp;

/**
 * Settings bean for TXLivePusher.
 */
public class TXLivePushConfig {

    private boolean mPureAudioPush;
    private boolean mTouchFocus = true;

    public void enablePureAudioPush(boolean enable) {
        mPureAudioPush = enable;
    }

    public void setTouchFocus(boolean touchFocus) {
        mTouchFocus = touchFocus;
    }
}
