// Stand-in for the GDT ad SDK's RewardVideoAD (com.qq.e, not served): plain callbacks.
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.text.TextUtils;

import com.qq.e.comm.StubAds;

import java.util.HashMap;

/**
 * A reward video ad. loadAD answers on the main looper with loaded and cached (onError for an
 * empty ad-unit id); showAD shows and exposes the ad, then completes the video, grants the reward
 * and closes.
 */
public class RewardVideoAD {
    private final String posId;
    private final RewardVideoADListener listener;

    public RewardVideoAD(Activity activity, String posId, RewardVideoADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    /** The stand-in grants every reward itself, so the options are not used. */
    public void setServerSideVerificationOptions(ServerSideVerificationOptions options) {
    }

    public void loadAD() {
        StubAds.post(() -> {
            if (TextUtils.isEmpty(posId)) {
                listener.onError(StubAds.emptyIdError());
                return;
            }
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    public void showAD() {
        StubAds.post(() -> {
            listener.onADShow();
            listener.onADExpose();
            StubAds.post(() -> {
                listener.onVideoComplete();
                listener.onReward(new HashMap<>());
                listener.onADClose();
            });
        });
    }
}
