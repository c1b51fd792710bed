// Stand-in helper for the Kuaishou ad SDK (com.kwad, not served): shared by the Kuaishou stand-ins only.
package com.kwad.sdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * Posts the stand-in SDK's answers to the main looper and makes the placeholder view that stands
 * for an ad's creative.
 */
public final class StubAds {
    /** Code and message of a request without an ad-unit id, the one failure the stand-in has. */
    public static final int EMPTY_ID_CODE = 4001;
    public static final String EMPTY_ID_MESSAGE = "ad unit id is empty";

    private StubAds() {
    }

    /** Runs the task on the main looper after the caller's current work, as the SDK answers later. */
    public static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    /** One solid orange view with the word "Ad"; a click on it runs onClick. */
    public static View placeholder(Context context, View.OnClickListener onClick) {
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setTextSize(20);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(0xFFE65100);
        view.setGravity(Gravity.CENTER);
        view.setOnClickListener(onClick);
        return view;
    }
}
