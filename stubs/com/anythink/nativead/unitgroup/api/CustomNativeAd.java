// Stand-in for the TopOn ad SDK's CustomNativeAd (com.anythink, not served): a placeholder creative.
package com.anythink.nativead.unitgroup.api;

import android.content.Context;
import android.view.View;

import com.anythink.core.StubAds;

/**
 * The content of a native ad, which the app's renderer reads. The stand-in's ad is one express
 * view: its media view is the placeholder, and a click on it runs the given click action.
 */
public class CustomNativeAd {
    private final Context context;
    private final View.OnClickListener onClick;

    public CustomNativeAd(Context context, View.OnClickListener onClick) {
        this.context = context;
        this.onClick = onClick;
    }

    public boolean isNativeExpress() {
        return true;
    }

    /** A new placeholder on each call; the renderer sizes it. */
    public View getAdMediaView(Object... args) {
        return StubAds.placeholder(context, onClick);
    }
}
