// Stand-in for the LiteAV SDK's TXLiveConstants (com.tencent.liteav:LiteAVSDK_*). The served AAR is
// native-only and cannot run on the JVM, so the constants the app and the stand-ins use are
// defined here.
package com.tencent.rtmp;

/**
 * Event codes, render modes and event-bundle keys of the live/vod players and the pusher.
 */
public class TXLiveConstants {

    /** Pusher: the connection to the push server failed or was lost. */
    public static final int PUSH_ERR_NET_DISCONNECT = -1307;

    /** Player: playback has begun. */
    public static final int PLAY_EVT_PLAY_BEGIN = 2004;
    /** Player: playback progress. */
    public static final int PLAY_EVT_PLAY_PROGRESS = 2005;
    /** Player: playback reached the end. */
    public static final int PLAY_EVT_PLAY_END = 2006;
    /** Vod player: the source is prepared. */
    public static final int PLAY_EVT_VOD_PLAY_PREPARED = 2013;
    /** Player: the stream could not be reached (network disconnected, retries exhausted). */
    public static final int PLAY_ERR_NET_DISCONNECT = -2301;

    /** Render mode: fill the view, cropping the picture. */
    public static final int RENDER_MODE_FULL_FILL_SCREEN = 0;
    /** Render mode: fit the whole picture into the view. */
    public static final int RENDER_MODE_ADJUST_RESOLUTION = 1;

    /** Event bundle key: a readable description of the event. */
    public static final String EVT_DESCRIPTION = "EVT_MSG";
}
