/*
 * Draws queued render items onto a canvas, sending each one to a frame renderer picked by the
 * item's type and to a tile picked by its tile index. Items arrive through addPending. Each draw
 * call visits at most thirty of them, and inactive ones are reset and moved to the tail instead of
 * being dropped. createTiles must run before drawing, because drawItems indexes the tiles array
 * directly.
 */
package app.render.worker;

import android.content.Context;
import android.graphics.Canvas;

import java.util.ArrayList;
import java.util.HashMap;

import text.view.listener.WidthListener;
import text.render.RenderItem;
import text.render.tile.RenderTile;
import app.render.frame.FirstFrameRenderer;
import app.render.frame.FrameRenderer;
import app.render.frame.SecondFrameRenderer;
import ad.select.DisplayUtils;

public final class RenderManager {
    /**
     * Keyed by item type: 1 maps to FirstFrameRenderer and 2 to SecondFrameRenderer, and
     * rendererFor reads from this map.
     */
    public HashMap<Integer, FrameRenderer> renderers = new HashMap<>();

    // Ready to render
    public volatile ArrayList<RenderItem> pending = new ArrayList<>();

    public RenderTile[] tiles;
    public Context context;

    public RenderManager(Context context) {
        this.context = context.getApplicationContext();
        initRenderers();

        setPaused(false);
    }

    public final void initRenderers() {
        FrameRenderer renderer1 = new FirstFrameRenderer();
        FrameRenderer renderer2 = new SecondFrameRenderer();

        renderers.put(2, renderer2);
        renderers.put(1, renderer1);
    }

    public void draw(Canvas canvas) {
        drawItems(pending, canvas);
    }

    public final FrameRenderer rendererFor(RenderItem item) {
        int type = item.getType();
        return renderers.get(type);
    }

    public final synchronized void drawItems(ArrayList<RenderItem> items, Canvas canvas) {
        if (items == null || items.size() == 0) {
            return;
        }

        // The bound is checked again on every pass, so only the first thirty positions are
        // visited; when an inactive item is moved to the end, i steps back so the next item, which
        // slides into the same slot, is still visited.
        for (int i = 0; i < ((items.size() > 30) ? 30 : items.size()); ++i) {
            RenderItem item = items.get(i);
            RenderTile tile = tiles[item.getTileIndex()];

            if (item.isActive()) {
                FrameRenderer renderer = rendererFor(item);
                tile.update(item);
                if (item.isVisible()) {
                    drawItem(item, renderer, canvas, tile);
                }
            } else {
                // Inactive items are reset and moved to the end of the list
                items.remove(i); i--;
                item.setActive(true);
                // Type 1 items take their offset from the tile's type, and type 2 items flip its
                // sign, so 5 becomes -5; other types keep their offset.
                if (item.getType() == 1) {
                    item.setOffset(tile.type);
                } else if (item.getType() == 2) {
                    item.setOffset(-item.getOffset());
                }

                item.setQueued(true);
                items.add(item);
            }
        }
    }

    public void setPaused(boolean paused) {
        for (Integer index : renderers.keySet()) {
            renderers.get(index).setPaused(paused);
        }
    }

    public void createTiles(int frameTypes, int width) {
        // Tile size is 40 dp in pixels, and width / size drops the remainder: at 80 px and a width
        // of 1080, 13 tiles are made at offsets 0, 80, ... 960.
        int size = DisplayUtils.dp2px(context, 40);
        int count = width / size;
        tiles = new RenderTile[count];

        for (int i = 0; i < count; ++i) {
            RenderTile tile = new RenderTile();
            tile.type = frameTypes;
            tile.size = size;
            tile.offset = size * i;
            tiles[i] = tile;
        }
    }

    public final void drawItem(RenderItem item, FrameRenderer renderer, Canvas canvas, RenderTile tile) {
        renderer.draw(canvas, item, tile);
    }

    /**
     * Null or empty batches are ignored; any others are appended after the items already pending.
     */
    public void addPending(ArrayList<RenderItem> items) {
        if (items != null && items.size() > 0) {
            pending.addAll(items);
        }
    }

    public void setCallback(WidthListener listener) {
    }

    public boolean isEmpty() {
        return pending == null || pending.size() == 0;
    }
}
