/*
 * Plays one video into a TextureView inside a FrameLayout and scales the texture to fit the frame.
 * The expected order is setVideoPath, which creates a fresh player and sets its source, then
 * optionally setLooping, then prepare; onPrepared resizes the texture and starts playback. The
 * Surface arrives separately through the texture listener, and whichever of player and surface
 * exists second binds them together. Remote paths are streamed through one shared cache proxy. The
 * player is freed on detach or when prepare finds the activity finishing.
 */
package clib.core.common_dialer.widget.dialer_show;

import android.app.Activity;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

import lib.video.cache.ProxyCacheServer;

public class ListVideoView extends FrameLayout implements TextureView.SurfaceTextureListener,
        IMediaPlayer.OnPreparedListener {

    /**
     * Null until createMediaPlayer runs and again after releasePlayer. Every method except prepare
     * checks for null before using it.
     */
    public IjkMediaPlayer mediaPlayer;
    public TextureView textureView;

    /**
     * Wraps the current SurfaceTexture. It is null before the texture is available and after it is
     * destroyed.
     */
    public Surface surface;
    public Context context;
    /** One cache proxy for every video view: each proxy runs its own local server. */
    public static ProxyCacheServer proxyServer;

    public interface VideoProgressListener {
        /**
         * percent is currentPosition divided by duration, nominally 0 to 1. required is the raw
         * current position in milliseconds.
         */
        void onProgressUpdate(float percent, long required);
    }

    public VideoProgressListener progressListener;


    public IjkMediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    public ListVideoView(@NonNull Context context) {
        this(context, null);
    }

    public ListVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        createTextureView();
    }

    /**
     * Each call releases any previous player and makes a fresh one. If a surface already exists it
     * is attached at once, because onSurfaceTextureAvailable will not fire again.
     */
    public final void createMediaPlayer() {
        releasePlayer();
        mediaPlayer = new IjkMediaPlayer();
        mediaPlayer.setOnPreparedListener(this);
        if (null != surface) {
            mediaPlayer.setSurface(surface);
        }
    }

    public void setLooping(boolean looping) {
        if (mediaPlayer != null) {
            mediaPlayer.setLooping(looping);
        }
    }

    public void resume() {
        // start is skipped while already playing, so repeated resume calls are harmless.
        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
        }
    }

    public void pause() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }


    public boolean isPlaying() {
        if (mediaPlayer != null) {
            return mediaPlayer.isPlaying();
        }
        return false;
    }

    public final void createTextureView() {
        textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(this);
        // The proxy is created lazily by the first view and built on the application context, so
        // it is not tied to any single activity.
        if (proxyServer == null) {
            proxyServer = new ProxyCacheServer(context.getApplicationContext());
        }
        addView(textureView);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Leaving the window frees the native player. A later play needs setVideoPath and prepare
        // again.
        releasePlayer();
    }

    public void releasePlayer() {
        if (null != mediaPlayer) {
            // After stop and release, the field is nulled so the null-guarded methods become
            // no-ops.
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public void prepare() {
        // If the hosting activity is finishing or destroyed, preparation is abandoned and the
        // player freed instead.
        if (isActivityDestroyed()) {
            releasePlayer();
            return;
        }
        if (null != surface) {
            mediaPlayer.setSurface(surface);
        }
        // Returns immediately; playback continues in onPrepared once the source is ready.
        mediaPlayer.prepareAsync();
    }

    @Override
    public void onPrepared(IMediaPlayer iMediaPlayer) {
        if (null != mediaPlayer) {
            // The video size is only known after preparation, so the texture is sized here before
            // starting.
            layoutVideo(textureView, mediaPlayer.getVideoWidth(), mediaPlayer.getVideoHeight());
            mediaPlayer.start();
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int i, int i1) {
        // A new Surface is made each time the texture becomes available. If a player already
        // exists, it is rebound to this surface.
        surface = new Surface(surfaceTexture);
        if (null != mediaPlayer) {
            mediaPlayer.setSurface(surface);
            // textureView 未测量，设置大小无效
            layoutVideo(textureView, getMediaPlayer().getVideoWidth(), getMediaPlayer().getVideoHeight());
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int i, int i1) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        surface = null;
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
        if (progressListener != null) {
            if (null != mediaPlayer) {
                long currentPosition = mediaPlayer.getCurrentPosition();
                // Float division, for example 3000 / 12000 = 0.25. A zero duration gives Infinity
                // or NaN rather than an exception.
                float percent = (float) currentPosition / mediaPlayer.getDuration();
                progressListener.onProgressUpdate(percent, currentPosition);
            }
        }
    }

    public void setOnVideoProgressUpdateListener(VideoProgressListener onVideoProgressUpdateListener) {
        progressListener = onVideoProgressUpdateListener;
    }

    public void setVideoPath(String videoPath) {
        try {
            createMediaPlayer();
            // 判断是否为网络地址
            if (!videoPath.contains("http")) {
                mediaPlayer.setDataSource(videoPath);
            } else {
                mediaPlayer.setDataSource(proxyServer.getProxyUrl(videoPath));
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public final boolean isActivityDestroyed() {
        // Only an Activity context is checked; any other context type counts as not destroyed.
        Activity activity = getContext() instanceof Activity ? (Activity) getContext() : null;
        if (activity != null) {
            if (activity.isDestroyed() || activity.isFinishing()) {
                return true;
            }
        }
        return false;
    }

    public final void layoutVideo(View view, int videoWidth, int videoHeight) {
        FrameLayout.LayoutParams layoutParams = (LayoutParams) view.getLayoutParams();
        // Nothing changes until this frame has been measured and the video reports a nonzero size.
        if (getMeasuredWidth() > 0 && getMeasuredHeight() > 0 && videoWidth > 0 && videoHeight > 0) {
            Pair<Integer, Integer> target = computeFitSize(new Pair<>(getMeasuredWidth(), getMeasuredHeight()), new Pair<>(videoWidth, videoHeight));
            layoutParams.gravity = Gravity.CENTER;
            layoutParams.width = target.first;
            layoutParams.height = target.second;
            view.setLayoutParams(layoutParams);
        }
    }

    /**
     * Ratios are height over width. For a 1080x1920 frame (1.78) and a 1080x1440 video (1.33), the
     * frame ratio is at least the video ratio, and 1.78 / 1.33 is about 1.33, under 1.6. The
     * height is therefore filled, giving about 1440x1920, with the centered sides cropped. For a
     * 1280x720 video (0.5625), 1.78 / 0.5625 is about 3.16, so the width is filled instead, giving
     * 1080x607 letterboxed.
     */
    public final Pair<Integer, Integer> computeFitSize(Pair<Integer, Integer> view, Pair<Integer, Integer> video) {
        int viewWidth = view.first;
        int viewHeight = view.second;
        int videoWidth = video.first;
        int videoHeight = video.second;
        // Caps how much the fill-height branch may overscale the width before it falls back to
        // fitting the width.
        float maxHorRatio = 1.6f;
        float viewRatio = (float) viewHeight / viewWidth;
        float videoRatio = (float) videoHeight / videoWidth;
        if (viewRatio >= videoRatio && viewRatio / videoRatio < maxHorRatio) {
            // 填充高度
            return new Pair<>((int) (viewHeight / videoRatio), viewHeight);
        } else {
            // 填充宽度
            return new Pair<>(viewWidth, (int) (viewWidth * videoRatio));
        }
    }
}
