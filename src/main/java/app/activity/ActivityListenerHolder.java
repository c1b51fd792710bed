/*
 * Holds one process-wide ActivityListener, created at class load as a new AdLoader and returned by
 * getListener; the public field can be reassigned.
 */
package app.activity;

import app.core.common.activity.update.AdLoader;

public class ActivityListenerHolder {
    public static ActivityListener listener = new AdLoader();

    public static ActivityListener getListener() {
        return listener;
    }
}
