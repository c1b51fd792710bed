// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk): it does no ad serving.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * An express ad: render hands the placeholder, sized as the slot asked, to onRenderSuccess and
 * reports the ad shown; showInteractionExpressAd (an interstitial) reports it shown, then
 * dismissed. A click on the view reports the click, a long click the dislike.
 */
public final class TTNativeExpressAd {
    private final Context context;
    private final float width;
    private final float height;
    private View view;
    private boolean shown;
    private ExpressAdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;

    TTNativeExpressAd(Context context, float width, float height) {
        this.context = context;
        this.width = width;
        this.height = height;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        this.dislikeCallback = callback;
    }

    /** Nothing is downloaded here, so the listener is never called. */
    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public int getInteractionType() {
        return StandIn.LANDING_PAGE;
    }

    public void render() {
        StandIn.post(() -> {
            if (listener != null) {
                listener.onRenderSuccess(expressView(), width, height);
            }
            reportShown();
        });
    }

    public void showInteractionExpressAd(Activity activity) {
        StandIn.post(() -> {
            reportShown();
            if (listener instanceof AdInteractionListener) {
                ((AdInteractionListener) listener).onAdDismiss();
            }
        });
    }

    /** Takes the view out of its container. */
    public void destroy() {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    private View expressView() {
        if (view == null) {
            view = StandIn.placeholder(context, StandIn.px(context, width), StandIn.px(context, height), () -> {
                if (listener != null) {
                    listener.onAdClicked(view, getInteractionType());
                }
            }, () -> {
                if (dislikeCallback != null) {
                    dislikeCallback.onShow();
                    dislikeCallback.onSelected(0, StandIn.DISLIKE_REASON, false);
                }
            });
        }
        return view;
    }

    /** The ad is shown once, however often render and show are called. */
    private void reportShown() {
        if (!shown && listener != null) {
            shown = true;
            listener.onAdShow(expressView(), getInteractionType());
        }
    }

    /** What happens to a rendered express ad. */
    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String message, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    /** The same for an interstitial, which is also dismissed. */
    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }
}
