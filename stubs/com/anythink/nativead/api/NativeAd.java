// Stand-in for the TopOn ad SDK's NativeAd (com.anythink, not served): a placeholder native ad.
package com.anythink.nativead.api;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.anythink.core.StubAds;
import com.anythink.core.api.ATAdInfo;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;

import java.util.List;

/**
 * A loaded native ad. renderAdView has the app's renderer make and fill the ad's view inside the
 * ATNativeAdView; prepare reports the impression on the main looper. A click on the placeholder
 * reports the click. The placeholder has no close button, so the dislike listener is never called.
 */
public class NativeAd {
    private final ATAdInfo info;
    private final CustomNativeAd customAd;
    private ATNativeEventExListener eventListener;
    private ATNativeAdView adView;

    NativeAd(Context context, String placementId) {
        this.info = new ATAdInfo(placementId);
        this.customAd = new CustomNativeAd(context, v -> {
            if (eventListener != null) {
                eventListener.onAdClicked(adView, info);
            }
        });
    }

    public void setNativeEventListener(ATNativeEventExListener listener) {
        this.eventListener = listener;
    }

    public void setDislikeCallbackListener(ATNativeDislikeListener listener) {
    }

    @SuppressWarnings("unchecked")
    public void renderAdView(ATNativeAdView view, ATNativeAdRenderer renderer) {
        adView = view;
        View content = renderer.createView(view.getContext(), info.getNetworkFirmId());
        if (content.getParent() == null) {
            view.addView(content);
        }
        renderer.renderAdView(content, customAd);
    }

    /** The placeholder itself takes the clicks, so no click views or layout are needed. */
    public void prepare(ATNativeAdView view, List<View> clickViews, FrameLayout.LayoutParams layoutParams) {
        adView = view;
        StubAds.post(() -> {
            if (eventListener != null) {
                eventListener.onAdImpressed(view, info);
            }
        });
    }
}
