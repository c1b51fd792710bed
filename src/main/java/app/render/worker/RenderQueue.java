/*
 * Holds render items on two lists and hands them out in batches, styling each one against the tile
 * array as it goes. insert adds items to pending under a lock, while takeReady drains deferred
 * whenever it has entries and pending otherwise. setRenderThread and createTiles must be called
 * before takeReady, which passes the styler and the tiles to every item.
 */
package app.render.worker;

import android.content.Context;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

import text.style.TextStyler;
import text.render.RenderItem;
import text.render.tile.RenderTile;
import ad.select.DisplayUtils;

public class RenderQueue {
    public TextStyler renderThread;
    public RenderTile[] tiles;
    public Context context;

    // Суета, доступ всегда возможен из разных потоков
    public volatile ArrayList<RenderItem> pending = new ArrayList<>(), deferred = new ArrayList<>();

    public ReentrantLock lock = new ReentrantLock();

    public RenderQueue(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setRenderThread(TextStyler renderThread) {
        this.renderThread = renderThread;
    }

    public void clear() {
        deferred.clear();
        pending.clear();
        context = null;
    }

    public void createTiles(int type, int width) {
        int size    = DisplayUtils.dp2px(context, 40);
        int count   = width / size;
        tiles       = new RenderTile[count];

        for (int i = 0; i < count; ++i) {
            RenderTile tile = new RenderTile();
            tile.type = type;
            tile.size = size;
            tile.offset = size * i;
            tiles[i] = tile;
        }
    }

    public synchronized ArrayList<RenderItem> takeReady() {
        if (isEmpty()) {
            return null;
        }

        // Deferred items come first: pending is only used on a call where deferred is empty.
        boolean defer = deferred.size() > 0;

        ArrayList<RenderItem> source = defer ? deferred : pending;

        ArrayList<RenderItem> ready = new ArrayList<>();
        int capacity = (source.size() > 30 ? 30 : source.size());

        // capacity is recomputed from the shrinking list after each removal, so the loop runs
        // until the chosen list is empty; with 45 items, all 45 are moved, not 30.
        while (capacity > 0) {
            RenderItem item = source.get(0);

            renderThread.apply(item, tiles);
            ready.add(item);
            source.remove(0);

            capacity = (source.size() > 30 ? 30 : source.size());
        }

        return (ready.size() > 0) ? ready : null;
    }

    public boolean isEmpty() {
        return deferred.size() == 0 && pending.size() == 0;
    }

    /**
     * A negative index appends; any other index inserts at that position and shifts later items
     * right.
     */
    public void insert(int index, RenderItem item) {
        lock.lock();
        try {
            if (index > -1) {
                pending.add(index, item);
            } else {
                pending.add(item);
            }
        } finally {
            lock.unlock();
        }
    }
}
