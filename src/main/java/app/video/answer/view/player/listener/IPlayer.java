package app.video.answer.view.player.listener;

/**
 * The player that sends a {@link PlayerEventListener} its events.
 */
public interface IPlayer {

    boolean isPlaying();
}
