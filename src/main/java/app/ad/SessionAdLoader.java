package app.ad;

import android.app.Activity;

/**
 * Opens a pop-up ad window and hears its buttons until it closes.
 */
public interface SessionAdLoader {

    void open(Activity activity, int adType, String adCode, SessionListener listener);

    void release();

    interface SessionListener {
        /** The window closed. */
        void onSessionEnd();

        /** A button of the window was pressed. */
        void onSessionUpdate(String id, String data);
    }
}
