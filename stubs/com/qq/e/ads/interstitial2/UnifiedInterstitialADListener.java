// Stand-in for the GDT ad SDK's UnifiedInterstitialADListener (com.qq.e, not served).
package com.qq.e.ads.interstitial2;

import com.qq.e.comm.util.AdError;

/** Callbacks of an interstitial ad. */
public interface UnifiedInterstitialADListener {
    void onADReceive();

    void onADExposure();

    void onADClicked();

    void onADLeftApplication();

    void onADClosed();

    void onADOpened();

    void onVideoCached();

    void onNoAD(AdError adError);

    void onRenderSuccess();

    void onRenderFail();
}
