package com.common.loading.manager;

import android.app.Activity;

import app.ui.widget.loading.LoadingOverlay;

/**
 * Hands out loading indicators for a screen; each shows the app's loading overlay
 * ({@link LoadingOverlay}) over the activity's content.
 */
public class LoadingManager {

    private static final LoadingManager INSTANCE = new LoadingManager();

    /** A loading indicator that a screen shows while it waits and dismisses when done. */
    public interface AdCallback {
        void show();

        void dismiss();
    }

    public static LoadingManager getInstance() {
        return INSTANCE;
    }

    public AdCallback createLoading(Activity activity) {
        return new AdCallback() {
            @Override
            public void show() {
                LoadingOverlay.getInstance().showWithMessage(activity, "Loading…");
            }

            @Override
            public void dismiss() {
                LoadingOverlay.getInstance().hideFromActivity(activity);
            }
        };
    }
}
