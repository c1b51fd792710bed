package app.ads.mediation.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;

import java.util.List;

import app.ad.AdLoader;
import ad.select.DeviceUtils;
import ran3.pnxiet8.xmhekyjf.appcompat.model.AppCompatAdInfo;
import ran3.pnxiet8.xmhekyjf.appcompat.model.AppCompatAdSlot;
import ran3.pnxiet8.xmhekyjf.appcompat.model.AppCompatEventReporter;

/**
 * Kuaishou feed ad: loads one configured feed ad and puts its view into the container. The ad id
 * must be numeric; errors are reported as 8000.
 */
public class KsFeedAdapter extends AdController implements AdLoader {

    public KsFeedAd feedAd;

    public KsFeedAdapter(AppCompatAdSlot adSlot, AppCompatAdInfo adInfo, Activity activity) {
        super(adSlot, adInfo, activity, false);
    }

    @Override
    public void loadFeed(ViewGroup container, @NonNull AdInteractionListener listener, boolean useCache) {
        requestFeed(container, listener);
    }

    @Override
    public void requestFeed(final ViewGroup container, @NonNull final AdInteractionListener listener) {
        reporter = AppCompatEventReporter.create(adSlot, 0, getAdInfo());
        if (DeviceUtils.isNullOrEmpty(getAdInfo().getAdId())) {
            logEvent("QFQFeedAd", "onError", "ks广告id为空");
            listener.onError(8000, "ks广告id为空");
            return;
        }
        KsLoadManager manager = KsAdSDK.getLoadManager();
        if (manager == null) {
            logEvent("QFQFeedAd", "onError", "快手SDK尚未初始化");
            listener.onError(8000, "信息流异常");
            return;
        }
        KsScene scene = new KsScene.Builder(Long.parseLong(getAdInfo().getAdId())).build();
        scene.setAdNum(1);
        logEvent("QFQFeedAd", "OnAdRequest", "");
        manager.loadConfigFeedAd(scene, new KsLoadManager.FeedAdListener() {
            @Override
            public void onError(int code, String msg) {
                logEvent("QFQFeedAd", "onError", String.format("%d,%s", code, msg));
                listener.onError(8000, "信息流异常");
            }

            @Override
            public void onFeedAdLoad(List<KsFeedAd> ads) {
                if (ads == null || ads.isEmpty()) {
                    logEvent("QFQFeedAd", "onError", "没广告返回");
                    listener.onError(8000, "信息流异常");
                    return;
                }
                showFeed(container, ads.get(0), listener);
            }
        });
    }

    public final void showFeed(ViewGroup container, KsFeedAd ad, final AdInteractionListener listener) {
        feedAd = ad;
        ad.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
            @Override
            public void onAdClicked() {
                logEvent("QFQFeedAd", "onAdClicked", "");
                listener.onAdClicked();
            }

            @Override
            public void onAdShow() {
                logEvent("QFQFeedAd", "onAdShow", "");
                listener.onAdShow();
                notifyAdShown(getAdInfo().getChannel(), 0);
            }

            @Override
            public void onDislikeClicked() {
                container.removeAllViews();
            }

            @Override
            public void onDownloadTipsDialogShow() {
            }

            @Override
            public void onDownloadTipsDialogDismiss() {
            }
        });
        View view = ad.getFeedView(getActivity());
        container.removeAllViews();
        if (view != null) {
            container.addView(view);
        }
    }

    /** Only the interaction listener is dropped; the view stays in its container. */
    @Override
    public void destroy() {
        if (feedAd != null) {
            feedAd.setAdInteractionListener(null);
        }
    }
}
