// Stand-in for the LiteAV SDK's TXBeautyManager (native-only AAR, not runnable on the JVM).
package com.tencent.liteav.beauty;

/**
 * Beauty-filter settings of a pusher. There is no camera pipeline here, so the settings are only
 * kept.
 */
public class TXBeautyManager {

    private int mBeautyStyle;
    private float mWhitenessLevel;
    private float mRuddyLevel;

    public void setBeautyStyle(int beautyStyle) {
        mBeautyStyle = beautyStyle;
    }

    public void setWhitenessLevel(float whitenessLevel) {
        mWhitenessLevel = whitenessLevel;
    }

    public void setRuddyLevel(float ruddyLevel) {
        mRuddyLevel = ruddyLevel;
    }
}
