// Stand-in for the TopOn ad SDK's ATNativeNetworkListener (com.anythink, not served).
package com.anythink.nativead.api;

import com.anythink.core.api.AdError;

/** Load callbacks of native ads. */
public interface ATNativeNetworkListener {
    void onNativeAdLoaded();

    void onNativeAdLoadFail(AdError adError);
}
