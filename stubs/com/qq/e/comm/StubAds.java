// Stand-in helper for the GDT ad SDK (com.qq.e, not served): shared by the GDT stand-ins only.
package com.qq.e.comm;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.qq.e.comm.util.AdError;

/**
 * Posts the stand-in SDK's answers to the main looper and makes the placeholder view that stands
 * for an ad's creative.
 */
public final class StubAds {

    private StubAds() {
    }

    /** Runs the task on the main looper after the caller's current work, as the SDK answers later. */
    public static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    /** The error of a request without an ad-unit id, the one failure the stand-in has. */
    public static AdError emptyIdError() {
        return new AdError(4001, "ad unit id is empty");
    }

    /** One solid blue view with the word "Ad"; a click on it runs onClick. */
    public static View placeholder(Context context, View.OnClickListener onClick) {
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setTextSize(20);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(0xFF1565C0);
        view.setGravity(Gravity.CENTER);
        view.setOnClickListener(onClick);
        return view;
    }
}
