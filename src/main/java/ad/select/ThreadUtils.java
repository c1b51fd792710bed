/*
 * Holds a shared fixed-size thread pool for background work and a main-looper Handler for posting
 * tasks to the UI thread.
 */
package ad.select;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadUtils {

    /* 核心线程池的数量，同时能够执行的线程数量 */
    public static final int processorCount = Runtime.getRuntime().availableProcessors();
    /**
     * The pool has at least 5 threads, or more on devices with more cores; core and maximum sizes
     * are equal, so it never grows past this.
     */
    public static final int poolSize = Math.max(processorCount, 5);

    /**
     * At most 128 tasks wait in the queue. Once every thread is busy and the queue is full, the
     * executor's default policy rejects further tasks by throwing.
     */
    public static    ThreadPoolExecutor threadPool
            = new ThreadPoolExecutor(poolSize, poolSize, 30, TimeUnit.SECONDS,
            new LinkedBlockingQueue<>(128));

    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    public  static void execute(Runnable task) {
        threadPool.execute(task);
    }

    public static <T> Future<T> submit(Callable<T> task) {
        return threadPool.submit(task);
    }

    public static void runOnMainThread(final Runnable task) {
        threadPool.execute(new Runnable() {
            @Override
            public void run() {
                // The post is made from a pool thread, so the task reaches the main thread only
                // after a pool thread picks up this wrapper.
                mainHandler.post(task);
            }
        });
    }
}
