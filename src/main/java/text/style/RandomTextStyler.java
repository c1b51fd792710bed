/*
 * Lays out a text render item in one randomly chosen tile style. apply picks a tile index, records
 * it on the item, then measures the text with a shared paint to size the item and offset it using
 * the tile. Items that are already bound, and null tile arrays, are left alone.
 */
package text.style;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

import java.util.Random;

import text.render.RenderItem;
import text.render.tile.RenderTile;
import text.render.util.PaintFactory;

public class RandomTextStyler implements TextStyler {
    /**
     * Shared by every apply call; apply is synchronized so concurrent callers don't interleave on
     * this random and the paint below.
     */
    public Random random = new Random();

    public TextPaint paint;

    public RandomTextStyler(Context context) {
        paint = PaintFactory.createPaint();
    }

    public void release() {
    }

    // 随机返回一个样式下标
    public final int pickRandomStyle(RenderTile[] tiles) {
        // tiles must be non-empty, because nextInt(0) throws IllegalArgumentException.
        int selectedIndex = random.nextInt(tiles.length);
        return selectedIndex;
    }

    // 测量文本并设置条目的尺寸与位置
    public final void layoutItem(RenderItem seriesItem, RenderTile tile) {
        if (seriesItem.isHidden()) {
            return;
        }

        // An empty text skips measuring and leaves the size unchanged, but alignment and the done
        // flags are still applied.
        CharSequence text = seriesItem.text;
        if(!TextUtils.isEmpty(text)) {
            paint.setTextSize(seriesItem.textSize);
            // The layout width is the text's widest unwrapped line rounded up, so lines break only
            // at explicit line breaks.
            StaticLayout staticLayout =
                    new StaticLayout(text, paint,
                            (int) Math.ceil(StaticLayout.getDesiredWidth(text, paint)),
                            Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true);
            // For example, offsetLeft 0, margins 4+4, paddings 2+2, borders 1+1 and a text width
            // of 100 give a width of 114.
            seriesItem.setWidth(seriesItem.getOffsetLeft() +
                    seriesItem.marginLeft + seriesItem.paddingLeft + seriesItem.paddingRight + seriesItem.marginRight +
                    seriesItem.borderLeft + staticLayout.getWidth() + seriesItem.borderRight);

            float h = staticLayout.getHeight();
            float height = h + seriesItem.paddingTop + seriesItem.paddingBottom;

            // minHeight wins only when heightSource is set and it exceeds text height plus
            // padding. For example, 30+5+5=40 against minHeight 50 gives offsetTop+50.
            if (seriesItem.heightSource != null && seriesItem.minHeight > height) {
                seriesItem.setHeight(seriesItem.getOffsetTop() + seriesItem.minHeight);
            } else {
                seriesItem.setHeight((int) (seriesItem.getOffsetTop() + height));
            }
        }
        // Align mode 1 shifts right by the tile's offsetX and mode 2 shifts left by the content
        // width; other modes stay in place.
        if (seriesItem.getAlignMode() == 1) {
            seriesItem.translateX(tile.offsetX);
        } else if (seriesItem.getAlignMode() == 2) {
            seriesItem.translateX(-seriesItem.getContentWidth());
        }
        seriesItem.setMeasured(true);
        seriesItem.setOffsetY(tile.offsetY);
        seriesItem.setLayoutDone(true);
    }

    @Override
    public synchronized void apply(
            RenderItem seriesItem, RenderTile[] tiles) {
        if (seriesItem.isBound()) {
            return;
        }
        if (tiles == null) {
            return;
        }
        int styleIndex = pickRandomStyle(tiles);
        // The index is stored before the null-tile check, so an item can keep an index whose tile
        // is null and never be laid out.
        seriesItem.setStyleIndex(styleIndex);
        RenderTile tile = tiles[styleIndex];
        if (tile == null) {
            return;
        }
        layoutItem(seriesItem, tile);
    }
}
