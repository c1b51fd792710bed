// Stand-in for the GDT ad SDK's UnifiedBannerADListener (com.qq.e, not served).
package com.qq.e.ads.banner2;

import com.qq.e.comm.util.AdError;

/** Callbacks of a banner ad. */
public interface UnifiedBannerADListener {
    void onADReceive();

    void onADExposure();

    void onADClosed();

    void onADClicked();

    void onADLeftApplication();

    void onNoAD(AdError adError);
}
