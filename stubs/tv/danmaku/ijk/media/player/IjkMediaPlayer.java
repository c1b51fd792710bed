/*
 * Stand-in for ijkplayer's IjkMediaPlayer (native FFmpeg player, not available here): a plain
 * player that decodes nothing. setDataSource checks that a local file exists; prepareAsync answers
 * with the prepared callback on the main looper; the first start after that sends the
 * MEDIA_INFO_VIDEO_RENDERING_START info. Position runs with the clock while playing; duration and
 * video size are read from a local file's metadata where the platform gives them, else 0.
 */
package tv.danmaku.ijk.media.player;

import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/** A media player that keeps its state and position without decoding. */
public class IjkMediaPlayer extends AbstractMediaPlayer {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private String dataSource;
    private boolean prepared;
    private boolean playing;
    private boolean renderingStarted;
    private boolean looping;
    private long duration;
    private int videoWidth;
    private int videoHeight;
    /** Position when playback last paused, and the clock time when it last started. */
    private long pausedPosition;
    private long startedAt;

    public IjkMediaPlayer() {
    }

    /** A path or file: URI must name an existing file; other URIs (http) are taken as given. */
    public void setDataSource(String path) throws IOException {
        Uri uri = Uri.parse(path);
        String scheme = uri.getScheme();
        if (scheme == null || "file".equals(scheme)) {
            File file = new File(scheme == null ? path : uri.getPath());
            if (!file.isFile()) {
                throw new FileNotFoundException(path);
            }
            readMetadata(file.getPath());
        }
        dataSource = path;
    }

    private void readMetadata(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            duration = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            videoWidth = (int) parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            videoHeight = (int) parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
        } catch (RuntimeException e) {
            // Not a media file the platform can read: size and duration stay unknown.
        } finally {
            try {
                retriever.release();
            } catch (IOException | RuntimeException ignored) {
            }
        }
    }

    private static long parse(String value) {
        return value == null ? 0 : Long.parseLong(value);
    }

    public void setSurface(Surface surface) {
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    /** Without a data source nothing is prepared. */
    public void prepareAsync() {
        mainHandler.post(() -> {
            if (dataSource != null && !prepared) {
                prepared = true;
                notifyOnPrepared();
            }
        });
    }

    /** Ignored until prepared. */
    public void start() {
        if (!prepared || playing) {
            return;
        }
        playing = true;
        startedAt = SystemClock.uptimeMillis();
        if (!renderingStarted) {
            renderingStarted = true;
            mainHandler.post(() -> {
                if (playing) {
                    notifyOnInfo(MEDIA_INFO_VIDEO_RENDERING_START, 0);
                }
            });
        }
    }

    public void pause() {
        if (playing) {
            pausedPosition = getCurrentPosition();
            playing = false;
        }
    }

    /** Stops playback; the player must be prepared again before it plays. */
    public void stop() {
        pause();
        prepared = false;
        renderingStarted = false;
        pausedPosition = 0;
    }

    public void release() {
        stop();
        dataSource = null;
        mainHandler.removeCallbacksAndMessages(null);
        clearListeners();
    }

    public boolean isPlaying() {
        return playing;
    }

    /** Milliseconds played: wraps at the duration when looping, else stops at it (when known). */
    public long getCurrentPosition() {
        long position = pausedPosition + (playing ? SystemClock.uptimeMillis() - startedAt : 0);
        if (duration > 0) {
            position = looping ? position % duration : Math.min(position, duration);
        }
        return position;
    }

    public long getDuration() {
        return duration;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }
}
