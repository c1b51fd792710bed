// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk): it does no ad serving.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * What every ad of the Pangle and GroMore stand-ins shares (GroMore ships with Pangle): answers on
 * the main looper, the error for an empty ad-unit id, and the placeholder "Ad" view.
 */
public final class StandIn {
    /** Error code of a load whose ad-unit id is empty. */
    public static final int NO_AD_UNIT = 40000;
    public static final String NO_AD_UNIT_MESSAGE = "ad unit id is empty";
    /** Interaction type of the stand-in's ads: a landing page (nothing to download). */
    public static final int LANDING_PAGE = 3;
    /** Image mode of the stand-in's self-rendered ads: a large picture. */
    public static final int IMAGE_MODE_LARGE = 3;
    /** The reason a dislike reports. */
    public static final String DISLIKE_REASON = "Not interested";
    /** Colour of the placeholder ad, with white text on it. */
    public static final int AD_COLOUR = 0xFF546E7A;

    private StandIn() {
    }

    /** Runs the task on the main looper, after whatever the caller is doing now. */
    public static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    /** Converts dp to px; 0 keeps its meaning of "not asked" and stays 0. */
    public static int px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * One plain placeholder ad: a solid colour with the word "Ad". A width or height of 0 (not
     * asked) becomes match-parent and wrap-content. A click runs onClick, a long click (the
     * stand-in's dislike) runs onLongClick; either may be null.
     */
    public static View placeholder(Context context, int width, int height, Runnable onClick, Runnable onLongClick) {
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(AD_COLOUR);
        view.setLayoutParams(new ViewGroup.LayoutParams(width == 0 ? ViewGroup.LayoutParams.MATCH_PARENT : width,
                height == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : height));
        if (onClick != null) {
            view.setOnClickListener(v -> onClick.run());
        }
        if (onLongClick != null) {
            view.setOnLongClickListener(v -> {
                onLongClick.run();
                return true;
            });
        }
        return view;
    }
}
