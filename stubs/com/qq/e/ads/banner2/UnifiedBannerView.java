// Stand-in for the GDT ad SDK's UnifiedBannerView (com.qq.e, not served): a placeholder banner.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.qq.e.comm.StubAds;

/**
 * A banner ad view, sized by the code that adds it. loadAD answers on the main looper: the
 * placeholder fills the view and the ad is received and exposed; an empty ad-unit id answers
 * onNoAD instead.
 */
public class UnifiedBannerView extends FrameLayout {
    private final String posId;
    private final UnifiedBannerADListener listener;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        StubAds.post(() -> {
            if (TextUtils.isEmpty(posId)) {
                listener.onNoAD(StubAds.emptyIdError());
                return;
            }
            removeAllViews();
            addView(StubAds.placeholder(getContext(), v -> listener.onADClicked()),
                    new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            listener.onADReceive();
            listener.onADExposure();
        });
    }

    public void destroy() {
        removeAllViews();
    }
}
