/*
 * Background loop that keeps asking a weakly held render target to render while the manager has
 * items and the loop is not paused, and idles in 100 ms sleeps otherwise. quit stops the loop,
 * clears the target reference and drops the manager. draw forwards a canvas to the current manager
 * if one is still attached.
 */
package app.render.worker;

import android.graphics.Canvas;

import java.lang.ref.WeakReference;
import java.util.concurrent.locks.ReentrantLock;

import app.view.RenderTarget;

public class RenderThread extends Thread {
    public volatile WeakReference<RenderTarget> viewRef;
    public boolean paused = false;
    public boolean running;

    public RenderManager manager;
    public ReentrantLock lock = new ReentrantLock();

    public RenderThread(RenderManager manager, RenderTarget target) {
        this.manager = manager;

        viewRef = new WeakReference<>(target);
        running = true;
    }

    @Override
    public void run() {
        super.run();

        while (running) {
            // The manager is copied to a local once per pass because quit can set the field to
            // null from another thread.
            RenderManager current = manager;
            if (current != null && current.isEmpty() || paused) {
                try {
                    Thread.sleep(100L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } else {
                lock.lock();
                try {
                    if (viewRef != null && viewRef.get() != null)  {
                        viewRef.get().requestRender();
                    }
                } finally {
                    lock.unlock();
                }
            }
        }
    }

    public void quit() {
        running = false;
        viewRef.clear();

        interrupt();
        manager = null;
    }

    public void draw(Canvas canvas) {
        RenderManager current = manager;
        if (current != null) {
            current.draw(canvas);
        }
    }
}
