// Stand-in for the LiteAV SDK's TXVodPlayConfig (native-only AAR, not runnable on the JVM).
package com.tencent.rtmp;

/**
 * Settings bean for TXVodPlayer.
 */
public class TXVodPlayConfig {

    private int mMaxCacheItems;

    public void setMaxCacheItems(int maxCacheItems) {
        mMaxCacheItems = maxCacheItems;
    }
}
