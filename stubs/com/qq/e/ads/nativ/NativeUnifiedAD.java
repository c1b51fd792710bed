// Stand-in for the GDT ad SDK's NativeUnifiedAD (com.qq.e, not served): plain native ads.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.text.TextUtils;

import com.qq.e.comm.StubAds;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads native ads. loadData answers on the main looper with one ad per requested count, at least
 * one; an empty ad-unit id answers onNoAD instead.
 */
public class NativeUnifiedAD {
    private final String posId;
    private final NativeADUnifiedListener listener;

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    /** The stand-in's ads are images, so video limits do not apply. */
    public void setMinVideoDuration(int seconds) {
    }

    /** The stand-in's ads are images, so video limits do not apply. */
    public void setMaxVideoDuration(int seconds) {
    }

    public void loadData(int count) {
        StubAds.post(() -> {
            if (TextUtils.isEmpty(posId)) {
                listener.onNoAD(StubAds.emptyIdError());
                return;
            }
            List<NativeUnifiedADData> ads = new ArrayList<>();
            for (int i = 0; i < Math.max(1, count); i++) {
                ads.add(new NativeUnifiedADData());
            }
            listener.onADLoaded(ads);
        });
    }
}
