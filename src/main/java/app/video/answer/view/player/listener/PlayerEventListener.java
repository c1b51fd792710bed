package app.video.answer.view.player.listener;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Receives the events of the video playing in a list item.
 */
public interface PlayerEventListener {
    /** Sent once a second while playing, with the progress and duration in seconds. */
    int PLAY_EVT_PLAY_PROGRESS = 2005;
    String EVT_PLAY_PROGRESS = "EVT_PLAY_PROGRESS";
    String EVT_PLAY_DURATION = "EVT_PLAY_DURATION";

    void onPlayerEvent(RecyclerView.ViewHolder holder, IPlayer player, int event, Bundle extras);

    /** Sent when a video is prepared and starts, with its duration in seconds. */
    void onPlayerStatus(RecyclerView.ViewHolder holder, IPlayer player, Bundle extras);
}
