/*
 * Stand-in for ijkplayer's IMediaPlayer (ijkplayer needs its native FFmpeg libraries, not available
 * here): the player type, the info code and the listeners the app uses.
 */
package tv.danmaku.ijk.media.player;

/** A media player and its listeners. */
public interface IMediaPlayer {

    /** Info code sent once the first video frame is shown. */
    int MEDIA_INFO_VIDEO_RENDERING_START = 3;

    interface OnPreparedListener {
        void onPrepared(IMediaPlayer mp);
    }

    interface OnInfoListener {
        boolean onInfo(IMediaPlayer mp, int what, int extra);
    }
}
