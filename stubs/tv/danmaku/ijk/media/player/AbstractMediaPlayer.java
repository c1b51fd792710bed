/*
 * Stand-in for ijkplayer's AbstractMediaPlayer: keeps the listeners and calls them for the
 * stand-in player.
 */
package tv.danmaku.ijk.media.player;

/** Holds a player's listeners. */
public abstract class AbstractMediaPlayer implements IMediaPlayer {

    private OnPreparedListener onPreparedListener;
    private OnInfoListener onInfoListener;

    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnInfoListener(OnInfoListener listener) {
        onInfoListener = listener;
    }

    protected final void notifyOnPrepared() {
        if (onPreparedListener != null) {
            onPreparedListener.onPrepared(this);
        }
    }

    protected final void notifyOnInfo(int what, int extra) {
        if (onInfoListener != null) {
            onInfoListener.onInfo(this, what, extra);
        }
    }

    protected final void clearListeners() {
        onPreparedListener = null;
        onInfoListener = null;
    }
}
