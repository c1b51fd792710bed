// Stand-in for the GDT ad SDK's SplashAD (com.qq.e, not served): a placeholder splash, no server.
package com.qq.e.ads.splash;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.qq.e.comm.StubAds;

/**
 * A splash ad. fetchAndShowIn answers on the main looper: loaded, then the placeholder fills the
 * container and the ad is presented and exposed, then it is dismissed. An empty ad-unit id
 * answers onNoAD instead.
 */
public class SplashAD {
    /** How long a loaded splash ad stays valid, for onADLoaded. */
    private static final long LIFETIME_MS = 30 * 60 * 1000L;

    private final Activity activity;
    private final String posId;
    private final SplashADListener listener;

    public SplashAD(Activity activity, String posId, SplashADListener listener, int fetchDelay) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    public void fetchAndShowIn(ViewGroup container) {
        StubAds.post(() -> {
            if (TextUtils.isEmpty(posId)) {
                listener.onNoAD(StubAds.emptyIdError());
                return;
            }
            listener.onADLoaded(System.currentTimeMillis() + LIFETIME_MS);
            container.addView(StubAds.placeholder(activity, v -> listener.onADClicked()),
                    new ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT));
            listener.onADPresent();
            listener.onADExposure();
            StubAds.post(listener::onADDismissed);
        });
    }
}
