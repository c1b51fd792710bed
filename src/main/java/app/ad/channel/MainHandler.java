package app.ad.channel;

import android.os.Handler;
import android.os.Looper;

/**
 * A Handler bound to the main looper, so posted work runs on the UI thread.
 */
public class MainHandler extends Handler {

    public MainHandler() {
        super(Looper.getMainLooper());
    }

    /**
     * Runs the task on the main thread after the delay in milliseconds.
     */
    public boolean postTask(Runnable task, long delayMillis) {
        return postDelayed(task, delayMillis);
    }
}
