package app.render.frame;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.text.TextUtils;

import text.render.RenderItem;
import text.render.tile.RenderTile;
import text.render.util.PaintFactory;

/**
 * Draws one danmaku item per call (background, avatar, text) and, unless paused, moves it one
 * frame along its lane; the subclasses give the direction and when the item has left the area.
 */
public abstract class FrameRenderer {
    public volatile boolean paused;
    public final TextPaint paint = PaintFactory.createPaint();
    public final Rect rect = new Rect();

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public void draw(Canvas canvas, RenderItem item, RenderTile tile) {
        if (!paused) {
            step(item, tile, Math.max(1, item.getSpeed() / 10));
        }
        int left = item.getOffset() + item.marginLeft;
        int top = item.getOffsetY();
        int right = item.getOffset() + item.getContentWidth() - item.marginRight;
        int bottom = top + item.getContentHeight();
        if (item.background != null) {
            item.background.setBounds(left, top, right, bottom);
            item.background.draw(canvas);
        }
        int x = left + item.borderLeft + item.paddingLeft + item.paddingHorizontal + item.paddingStart;
        if (item.image != null && item.width > 0) {
            int y = top + (bottom - top - item.height) / 2;
            rect.set(x, y, x + item.width, y + item.height);
            canvas.drawBitmap(item.image, null, rect, paint);
        }
        if (!TextUtils.isEmpty(item.text)) {
            paint.setTextSize(item.textSize);
            paint.setColor(item.textColor);
            if (item.hasShadow()) {
                paint.setShadowLayer(2f, 1f, 1f, 0x80000000);
            } else {
                paint.clearShadowLayer();
            }
            Paint.FontMetrics metrics = paint.getFontMetrics();
            float baseline = top + (bottom - top - (metrics.descent - metrics.ascent)) / 2f - metrics.ascent;
            String text = item.text.toString();
            canvas.drawText(text, x + item.width + item.paddingEnd, baseline, paint);
        }
    }

    /** Moves the item by dx pixels and turns it off once it has left the area. */
    protected abstract void step(RenderItem item, RenderTile tile, int dx);
}
