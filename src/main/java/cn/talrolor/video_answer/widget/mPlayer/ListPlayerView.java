package cn.talrolor.video_answer.widget.mPlayer;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.video.answer.view.player.listener.IPlayer;
import app.video.answer.view.player.listener.PlayerEventListener;
import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * A vertical one-page-at-a-time list of videos. The item on screen plays (looping) in a
 * TextureView laid over its item view; the others show their own item view (the cover). The
 * page listener hears each page change, the event listener the progress once a second.
 */
public class ListPlayerView extends RecyclerView implements IPlayer {

    /** Hears which page is shown; lastPosition is -1 for the first page shown. */
    public interface PagerListener {
        void onPageSelected(RecyclerView.ViewHolder holder, int position, int lastPosition);
    }

    private final List<String> urls = new ArrayList<>();
    private final LinearLayoutManager layoutManager;
    private PlayerEventListener eventListener;
    private PagerListener pagerListener;
    private int current = -1;
    /** The page to show once the list has laid it out, -1 for none. */
    private int wanted = -1;
    private IjkMediaPlayer player;
    private TextureView textureView;
    private Surface surface;
    private RecyclerView.ViewHolder playingHolder;
    private boolean paused;

    private final Runnable progressTick = new Runnable() {
        @Override
        public void run() {
            if (player != null && player.isPlaying() && eventListener != null) {
                Bundle extras = new Bundle();
                extras.putInt(PlayerEventListener.EVT_PLAY_PROGRESS, (int) (player.getCurrentPosition() / 1000));
                extras.putInt(PlayerEventListener.EVT_PLAY_DURATION, (int) (player.getDuration() / 1000));
                eventListener.onPlayerEvent(playingHolder, ListPlayerView.this, PlayerEventListener.PLAY_EVT_PLAY_PROGRESS, extras);
            }
            postDelayed(this, 1000L);
        }
    };

    public ListPlayerView(@NonNull Context context) {
        this(context, null);
    }

    public ListPlayerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        setLayoutManager(layoutManager);
        new PagerSnapHelper().attachToRecyclerView(this);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_IDLE) {
                    int position = layoutManager.findFirstCompletelyVisibleItemPosition();
                    if (position != NO_POSITION) {
                        select(position);
                    }
                }
            }
        });
    }

    /** The adapter must hold one item per url handed to {@link #appendUrls}. */
    public void bindAdapter(RecyclerView.Adapter adapter, PlayerEventListener listener) {
        eventListener = listener;
        setAdapter(adapter);
    }

    public void setPagerListener(PagerListener listener) {
        pagerListener = listener;
    }

    /** The page on screen, 0 before any. */
    public int getCurrent() {
        return Math.max(current, 0);
    }

    /** Shows and plays the page at position, if there is one. */
    public void setCurrent(int position) {
        if (position < 0 || position >= urls.size()) {
            return;
        }
        wanted = position;
        scrollToPosition(position);
    }

    /** Adds videos at the end; the adapter's data must have grown by the same items. The first ones start playing. */
    public void appendUrls(List<String> more) {
        int start = urls.size();
        urls.addAll(more);
        if (getAdapter() != null) {
            getAdapter().notifyItemRangeInserted(start, more.size());
        }
        if (current == -1 && !urls.isEmpty()) {
            wanted = 0;
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (wanted != -1) {
            post(() -> {
                if (wanted != -1) {
                    select(wanted);
                }
            });
        }
    }

    /** No scrolling while disabled (e.g. while more videos load). */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return !isEnabled() || super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return isEnabled() && super.onTouchEvent(e);
    }

    public void resumePlayback() {
        paused = false;
        if (player != null && !player.isPlaying()) {
            player.start();
        }
    }

    public void pauseIfPlaying() {
        paused = true;
        if (player != null && player.isPlaying()) {
            player.pause();
        }
    }

    public void stopPlayer() {
        removeCallbacks(progressTick);
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
        detachTexture();
    }

    @Override
    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    private void select(int position) {
        if (position == current || position >= urls.size()) {
            wanted = -1;
            return;
        }
        RecyclerView.ViewHolder holder = findViewHolderForAdapterPosition(position);
        if (holder == null) {
            return;
        }
        wanted = -1;
        int last = current;
        current = position;
        play(holder, urls.get(position));
        if (pagerListener != null) {
            pagerListener.onPageSelected(holder, position, last);
        }
    }

    private void play(RecyclerView.ViewHolder holder, String url) {
        stopPlayer();
        playingHolder = holder;
        player = new IjkMediaPlayer();
        player.setLooping(true);
        final IjkMediaPlayer started = player;
        player.setOnPreparedListener(mp -> {
            if (started != player) {
                return;
            }
            if (!paused) {
                player.start();
            }
            if (eventListener != null) {
                Bundle extras = new Bundle();
                extras.putInt(PlayerEventListener.EVT_PLAY_DURATION, (int) (player.getDuration() / 1000));
                eventListener.onPlayerStatus(holder, this, extras);
            }
        });
        player.setOnInfoListener((mp, what, extra) -> {
            if (what == IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START && started == player) {
                attachTexture(holder);
            }
            return false;
        });
        try {
            player.setDataSource(url);
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            return;
        }
        player.prepareAsync();
        postDelayed(progressTick, 1000L);
    }

    /** Lays the video's TextureView over the item's own view (the cover) once frames come. */
    private void attachTexture(RecyclerView.ViewHolder holder) {
        if (!(holder.itemView instanceof ViewGroup)) {
            return;
        }
        detachTexture();
        textureView = new TextureView(getContext());
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(@NonNull SurfaceTexture texture, int width, int height) {
                surface = new Surface(texture);
                if (player != null) {
                    player.setSurface(surface);
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture texture, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture texture) {
                surface = null;
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(@NonNull SurfaceTexture texture) {
            }
        });
        ((ViewGroup) holder.itemView).addView(textureView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void detachTexture() {
        if (textureView != null && textureView.getParent() instanceof ViewGroup) {
            ((ViewGroup) textureView.getParent()).removeView(textureView);
        }
        textureView = null;
    }
}
