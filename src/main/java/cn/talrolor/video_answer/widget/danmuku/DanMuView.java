package cn.talrolor.video_answer.widget.danmuku;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import ad.select.DisplayUtils;
import text.render.RenderItem;
import text.view.delegate.TextViewDelegate;
import app.view.RenderTarget;

/**
 * The scrolling comments (danmaku) area. {@link #start()} starts the renderer, {@link #addItem}
 * adds a comment that then crosses the area again and again, {@link #release()} stops it all.
 */
public class DanMuView extends View implements RenderTarget {
    /** About one frame at 60 fps. */
    private static final long FRAME_MS = 16L;

    private TextViewDelegate delegate;
    /** Items added before the first layout, when the lanes are not known yet. */
    private final List<RenderItem> waiting = new ArrayList<>();
    private int itemCount;

    public DanMuView(Context context) {
        this(context, null);
    }

    public DanMuView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /** Starts the renderer; call on the main thread. */
    public void start() {
        if (delegate == null) {
            delegate = new TextViewDelegate(this);
        }
    }

    /** Started and showing at least one comment. */
    public boolean isRunning() {
        return delegate != null && itemCount > 0;
    }

    /**
     * Adds a comment. Items are spaced along the lanes by their position, so a list added at once
     * does not enter all together.
     */
    public void addItem(RenderItem item) {
        if (delegate == null) {
            return;
        }
        int gap = item.position * DisplayUtils.dp2px(getContext(), 120);
        item.translateX(item.getAlignMode() == 2 ? -gap : gap);
        itemCount++;
        if (delegate.isLaidOut()) {
            delegate.bindItem(-1, item);
        } else {
            waiting.add(item);
        }
    }

    public void release() {
        if (delegate != null) {
            delegate.release();
            delegate = null;
        }
        waiting.clear();
        itemCount = 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (delegate == null) {
            return;
        }
        if (!delegate.isLaidOut()) {
            delegate.layoutIfNeeded(canvas);
            for (RenderItem item : waiting) {
                delegate.bindItem(-1, item);
            }
            waiting.clear();
        }
        delegate.draw(canvas);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        release();
    }

    /** Called from the render thread: asks for a redraw and waits about one frame. */
    @Override
    public void requestRender() {
        postInvalidate();
        try {
            Thread.sleep(FRAME_MS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
