package text.render.tile;

import android.content.Context;
import android.graphics.Canvas;

import app.render.worker.RenderManager;
import app.render.worker.RenderQueue;
import app.render.worker.RenderThread;
import app.render.worker.RenderWorker;
import text.render.RenderItem;
import text.style.RandomTextStyler;
import text.view.listener.WidthListener;
import app.view.RenderTarget;

/**
 * Runs a danmaku area: items bound here wait in the queue, the worker (on the creating thread's
 * looper) lays them out on lanes and hands them to the manager, the render thread asks the target
 * for frames while there is something to draw, and each frame the manager draws and moves them.
 */
public class ContentRenderer {
    public final RenderTarget target;
    public final RenderQueue queue;
    public final RenderManager manager;
    public final RenderWorker worker;
    public final RenderThread thread;

    public ContentRenderer(Context context, RenderTarget target) {
        this.target = target;
        queue = new RenderQueue(context);
        manager = new RenderManager(context);
        worker = new RenderWorker(queue, manager);
        worker.createHandler();
        thread = new RenderThread(manager, target);
        thread.start();
    }

    public void setStyler(RandomTextStyler styler) {
        queue.setRenderThread(styler);
    }

    /** Cuts the area into 40 dp lanes; items enter them at the area's right edge. */
    public void measure(int width, int height) {
        queue.createTiles(width, height);
        manager.createTiles(width, height);
        for (RenderTile tile : queue.tiles) {
            tile.offsetX = tile.type;
            tile.offsetY = tile.offset;
        }
    }

    public void attachWidthListener(WidthListener listener) {
        manager.setCallback(listener);
    }

    /** Adds an item at index of the waiting list (-1: at the end). */
    public void bindItem(int index, RenderItem item) {
        worker.postItem(index, item);
    }

    public void draw(Canvas canvas) {
        thread.draw(canvas);
    }

    public void redraw() {
        target.requestRender();
    }

    public void release() {
        worker.release();
        thread.quit();
    }
}
