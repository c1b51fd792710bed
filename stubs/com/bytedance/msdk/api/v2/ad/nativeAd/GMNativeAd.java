// Stand-in for the GroMore mediation SDK (com.bytedance.msdk): it does no ad serving.
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.TTDislikeCallback;
import com.bytedance.msdk.api.v2.GMAdDislike;
import com.bytedance.msdk.api.v2.GMDislikeCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;
import com.bytedance.sdk.openadsdk.StandIn;

import java.util.Collections;
import java.util.List;

/**
 * A loaded native ad with fixed plain content: a large-picture landing-page ad titled "Ad", with no
 * images, icon or source. It is an express ad when the slot asked for that style: render then hands
 * the placeholder, sized as the slot asked, to the app and reports the ad shown. A self-rendered ad
 * is shown once the app registers its views. Clicks report the click; a long click on the express
 * view, or the dislike dialog, reports the dislike.
 */
public class GMNativeAd {
    private final Activity activity;
    private final GMAdSlotNative slot;
    private final GMAdEcpmInfo ecpm;
    private GMNativeExpressAdListener listener;
    private TTDislikeCallback dislikeCallback;
    private View expressView;
    private boolean shown;

    GMNativeAd(Activity activity, String adUnitId, GMAdSlotNative slot) {
        this.activity = activity;
        this.slot = slot;
        this.ecpm = new GMAdEcpmInfo(adUnitId);
    }

    public boolean isExpressAd() {
        return slot.getAdStyleType() == GMAdSlotNative.STYLE_EXPRESS;
    }

    public int getAdImageMode() {
        return StandIn.IMAGE_MODE_LARGE;
    }

    public int getInteractionType() {
        return StandIn.LANDING_PAGE;
    }

    public String getTitle() {
        return "Ad";
    }

    public String getDescription() {
        return "Placeholder ad";
    }

    /** None: the app shows its own label. */
    public String getSource() {
        return null;
    }

    /** None: the app shows its own button text. */
    public String getActionText() {
        return null;
    }

    /** Nothing is fetched, so there is no icon. */
    public String getIconUrl() {
        return null;
    }

    /** Nothing is fetched, so there is no image. */
    public String getImageUrl() {
        return null;
    }

    public List<String> getImageList() {
        return Collections.emptyList();
    }

    public GMAdEcpmInfo getShowEcpm() {
        return ecpm;
    }

    public void setNativeAdListener(GMNativeExpressAdListener listener) {
        this.listener = listener;
    }

    public boolean hasDislike() {
        return true;
    }

    /** The dislike of the express view. */
    public void setDislikeCallback(Activity activity, TTDislikeCallback callback) {
        this.dislikeCallback = callback;
    }

    /** The dislike dialog of a self-rendered ad; it reads its callback when it answers. */
    public GMAdDislike getDislikeDialog(Activity activity) {
        return new GMAdDislike() {
            private GMDislikeCallback callback;

            @Override
            public void showDislikeDialog() {
                StandIn.post(() -> {
                    if (callback != null) {
                        callback.onShow();
                        callback.onSelected(0, StandIn.DISLIKE_REASON);
                    }
                });
            }

            @Override
            public void setDislikeCallback(GMDislikeCallback callback) {
                this.callback = callback;
            }
        };
    }

    public void render() {
        StandIn.post(() -> {
            if (listener != null) {
                listener.onRenderSuccess(slot.getWidth(), slot.getHeight());
            }
            reportShown();
        });
    }

    /** The placeholder of an express ad; null for a self-rendered one. */
    public View getExpressView() {
        if (expressView == null && isExpressAd()) {
            expressView = StandIn.placeholder(activity, StandIn.px(activity, slot.getWidth()),
                    StandIn.px(activity, slot.getHeight()), this::reportClick, () -> {
                        if (dislikeCallback != null) {
                            dislikeCallback.onShow();
                            dislikeCallback.onSelected(0, StandIn.DISLIKE_REASON);
                        }
                    });
        }
        return expressView;
    }

    /** Every registered view (nulls skipped) reports a click; the ad is shown from now on. */
    public void registerView(ViewGroup container, List<View> clickViews, List<View> creativeViews, GMViewBinder binder) {
        reportClicksOf(clickViews);
        reportClicksOf(creativeViews);
        StandIn.post(this::reportShown);
    }

    private void reportClicksOf(List<View> views) {
        for (View view : views) {
            if (view != null) {
                view.setOnClickListener(v -> reportClick());
            }
        }
    }

    private void reportClick() {
        if (listener != null) {
            listener.onAdClick();
        }
    }

    /** The ad is shown once, however often it is rendered or registered. */
    private void reportShown() {
        if (!shown && listener != null) {
            shown = true;
            listener.onAdShow();
        }
    }
}
