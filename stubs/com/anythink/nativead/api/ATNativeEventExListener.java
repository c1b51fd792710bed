// Stand-in for the TopOn ad SDK's ATNativeEventExListener (com.anythink, not served).
package com.anythink.nativead.api;

import com.anythink.core.api.ATAdInfo;

/** Callbacks of a shown native ad. */
public interface ATNativeEventExListener {
    void onAdImpressed(ATNativeAdView view, ATAdInfo adInfo);

    void onAdClicked(ATNativeAdView view, ATAdInfo adInfo);

    void onAdVideoStart(ATNativeAdView view);

    void onAdVideoEnd(ATNativeAdView view);

    void onAdVideoProgress(ATNativeAdView view, int progress);

    void onDeeplinkCallback(ATNativeAdView view, ATAdInfo adInfo, boolean success);
}
