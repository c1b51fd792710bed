// Stand-in for the TopOn ad SDK's ATSplashAd (com.anythink, not served): a placeholder splash.
package com.anythink.splashad.api;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.anythink.core.StubAds;
import com.anythink.core.api.ATAdInfo;

import java.util.Map;

/**
 * A splash ad. loadAd answers on the main looper with onAdLoaded (onNoAdError for an empty
 * placement id); show puts the placeholder into the container and reports the show, then the
 * dismissal; a click on it reports the click. Every callback goes to the listener in the field
 * mListener as it is at that moment, so a host may swap it by reflection.
 */
public class ATSplashAd {
    private final Context context;
    private final String placementId;
    private ATSplashExListener mListener;

    public ATSplashAd(Context context, String placementId, ATSplashExListener listener, int fetchAdTimeout,
                      String defaultAdSourceConfig) {
        this.context = context;
        this.placementId = placementId;
        this.mListener = listener;
    }

    /** The placeholder takes the container's size, so the size extras are not needed. */
    public void setLocalExtra(Map<String, Object> localExtra) {
    }

    public void loadAd() {
        StubAds.post(() -> {
            if (TextUtils.isEmpty(placementId)) {
                mListener.onNoAdError(StubAds.emptyIdError());
            } else {
                mListener.onAdLoaded(false);
            }
        });
    }

    public void show(Activity activity, ViewGroup container) {
        ATAdInfo info = new ATAdInfo(placementId);
        container.addView(StubAds.placeholder(context, v -> mListener.onAdClick(info)),
                new ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT));
        StubAds.post(() -> {
            mListener.onAdShow(info);
            StubAds.post(() -> mListener.onAdDismiss(info, null));
        });
    }
}
