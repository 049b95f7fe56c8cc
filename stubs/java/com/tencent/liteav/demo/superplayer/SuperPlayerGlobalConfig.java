// Stand-in for SuperPlayerGlobalConfig of LiteAV's superplayer demo module, a source module that is
// not served as a library.
package com.tencent.liteav.demo.superplayer;

import com.tencent.rtmp.TXLiveConstants;

/**
 * Player-wide settings, one instance per process. SuperPlayerView reads enableFloatWindow to
 * decide whether it may switch to the FLOAT mode.
 */
public class SuperPlayerGlobalConfig {

    private static final SuperPlayerGlobalConfig INSTANCE = new SuperPlayerGlobalConfig();

    public boolean enableFloatWindow = true;
    public TXRect floatViewRect = new TXRect();
    public int maxCacheItem = 5;
    public boolean enableHWAcceleration = true;
    public int renderMode = TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION;

    public static SuperPlayerGlobalConfig getInstance() {
        return INSTANCE;
    }

    /**
     * Position and size of the float window, in pixels.
     */
    public static class TXRect {
        public int x;
        public int y;
        public int width;
        public int height;
    }
}
