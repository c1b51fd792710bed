/*
 * Runs a task repeatedly on a Handler, keeping one self-reposting wrapper per task in scheduled so
 * at most one copy is pending.
 */
package ad.select;

import android.os.Handler;

import java.util.HashMap;
import java.util.Map;

public class DelayedTaskScheduler {
    public Handler handler;
    public Map<Runnable, Runnable> scheduled = new HashMap<>();

    public DelayedTaskScheduler(Handler handler) {
        this.handler = handler;
    }

    public void postRepeating(final Runnable runnable, final long delay, boolean executeImmediately) {
        if (executeImmediately) {
            runnable.run();
        }

        // The wrapper keeps the delay of the first call; a later call with another delay changes
        // only the next wait.
        Runnable rescheduleRepeating = scheduled.get(runnable);
        if (rescheduleRepeating == null) {
            rescheduleRepeating = new Runnable() {
                @Override
                public void run() {
                    runnable.run();
                    postDelayed(runnable, delay);
                }
            };

            scheduled.put(runnable, rescheduleRepeating);
        }

        postDelayed(runnable, delay);
    }

    public final void postDelayed(Runnable runnable, long delay) {
        // Needs a wrapper registered by postRepeating first.
        final Runnable r = scheduled.get(runnable);
        handler.removeCallbacks(r);
        handler.postDelayed(r, delay);
    }
}
