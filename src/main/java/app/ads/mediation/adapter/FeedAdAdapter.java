package app.ads.mediation.adapter;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeExpressAdListener;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;

import java.util.List;

import app.ad.BannerAdLoader;
import ad.select.DisplayUtils;
import ran3.pnxiet8.xmhekyjf.appcompat.model.AppCompatAdInfo;
import ran3.pnxiet8.xmhekyjf.appcompat.model.AppCompatAdSlot;
import ran3.pnxiet8.xmhekyjf.appcompat.model.AppCompatEventReporter;

/**
 * GroMore native ad of the slot's unit, loaded for the caller to render itself (self-render
 * style). The loaded GMNativeAd goes to onAdLoaded; errors are reported as 11000.
 */
public class FeedAdAdapter extends AdController implements BannerAdLoader {

    /** GroMore's self-rendered native style. */
    public static final int STYLE_NATIVE = 2;

    public FeedAdAdapter(AppCompatAdSlot adSlot, AppCompatAdInfo adInfo, Activity activity) {
        super(adSlot, adInfo, activity, false);
    }

    @Override
    public void setAdListener(@NonNull final BannerAdListener listener) {
        reporter = AppCompatEventReporter.create(adSlot, 0, getAdInfo());
        logEvent("QFQNativeAd", "OnAdRequest", "");
        GMUnifiedNativeAd nativeAd = new GMUnifiedNativeAd(getActivity(), getAdInfo().getAdId());
        GMAdSlotNative slot = new GMAdSlotNative.Builder()
                .setAdStyleType(STYLE_NATIVE)
                .setImageAdSize(DisplayUtils.px2dp(getActivity(), adSlot.getAdWidth()), DisplayUtils.px2dp(getActivity(), adSlot.getAdHeight()))
                .setAdCount(1)
                .build();
        nativeAd.loadAd(slot, new GMNativeAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull List<GMNativeAd> ads) {
                if (ads == null || ads.isEmpty()) {
                    logEvent("QFQNativeAd", "onError", "没广告返回");
                    listener.onError(11000, "没广告返回");
                    return;
                }
                final GMNativeAd ad = ads.get(0);
                ad.setNativeAdListener(new GMNativeExpressAdListener() {
                    @Override
                    public void onAdShow() {
                        logEvent("QFQNativeAd", "onAdShow", "");
                        notifyAdShown(getAdInfo().getChannel(), 0);
                    }

                    @Override
                    public void onAdClick() {
                        logEvent("QFQNativeAd", "onAdClicked", "");
                        listener.onAdClicked();
                    }

                    @Override
                    public void onRenderSuccess(float width, float height) {
                    }

                    @Override
                    public void onRenderFail(View view, String message, int code) {
                    }
                });
                listener.onAdLoaded(ad);
            }

            @Override
            public void onAdLoadedFail(@NonNull AdError error) {
                String msg = String.format("onAdLoadedFail,%d,%s", error.code, error.message);
                logEvent("QFQNativeAd", "onError", msg);
                listener.onError(11000, msg);
            }
        });
    }
}
