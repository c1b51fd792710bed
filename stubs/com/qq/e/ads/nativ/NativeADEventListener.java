// Stand-in for the GDT ad SDK's NativeADEventListener (com.qq.e, not served).
package com.qq.e.ads.nativ;

import com.qq.e.comm.util.AdError;

/** Callbacks of a bound native ad. */
public interface NativeADEventListener {
    void onADExposed();

    void onADClicked();

    void onADError(AdError error);

    void onADStatusChanged();
}
