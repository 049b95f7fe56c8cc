// Stand-in for ijkplayer's IMediaPlayer (tv.danmaku.ijk.media:ijkplayer-java), which is not served
// here. Only the listener interfaces the app implements are declared.
package tv.danmaku.ijk.media.player;

/**
 * The player interface whose nested listeners IjkMediaPlayer reports to.
 */
public interface IMediaPlayer {

    interface OnPreparedListener {
        void onPrepared(IMediaPlayer mp);
    }

    interface OnCompletionListener {
        void onCompletion(IMediaPlayer mp);
    }
}
