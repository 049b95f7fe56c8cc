// Stand-in for SuperPlayerDef of LiteAV's superplayer demo module, a source module that is not
// served as a library.
package com.tencent.liteav.demo.superplayer;

/**
 * The player's states and display modes.
 */
public class SuperPlayerDef {

    public enum PlayerState {
        INIT,
        LOADING,
        PLAYING,
        PAUSE,
        END
    }

    public enum PlayerMode {
        WINDOW,
        FULLSCREEN,
        FLOAT
    }
}
