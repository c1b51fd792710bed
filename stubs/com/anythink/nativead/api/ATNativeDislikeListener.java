// Stand-in for the TopOn ad SDK's ATNativeDislikeListener (com.anythink, not served).
package com.anythink.nativead.api;

import com.anythink.core.api.ATAdInfo;

/** Called when the user closes a native ad. */
public interface ATNativeDislikeListener {
    void onAdCloseButtonClick(ATNativeAdView view, ATAdInfo adInfo);
}
