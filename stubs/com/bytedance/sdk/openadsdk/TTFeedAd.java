// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk): it does no ad serving.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;

/**
 * A feed ad with fixed plain content: a large-picture ad with no images, the word "Ad" as title, a
 * solid logo, and the placeholder as its media view.
 */
public class TTFeedAd extends TTNativeAd {
    private Bitmap logo;
    private View adView;

    TTFeedAd(Context context) {
        super(context);
    }

    public int getImageMode() {
        return StandIn.IMAGE_MODE_LARGE;
    }

    public String getTitle() {
        return "Ad";
    }

    public String getDescription() {
        return "Placeholder ad";
    }

    public Bitmap getAdLogo() {
        if (logo == null) {
            logo = Bitmap.createBitmap(24, 24, Bitmap.Config.ARGB_8888);
            logo.eraseColor(StandIn.AD_COLOUR);
        }
        return logo;
    }

    /** Nothing is fetched, so there are no images. */
    public List<TTImage> getImageList() {
        return Collections.emptyList();
    }

    /** The media view; a click on it reports the click to the registered listener. */
    public View getAdView() {
        if (adView == null) {
            adView = StandIn.placeholder(context, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, () -> {
                        if (listener != null) {
                            listener.onAdClicked(adView, this);
                        }
                    }, null);
        }
        return adView;
    }

    /** The media view plays no video, so the listener is never called. */
    public void setVideoAdListener(VideoAdListener listener) {
    }

    /** Playback of a video feed ad. */
    public interface VideoAdListener {
        void onVideoLoad(TTFeedAd ad);

        void onVideoError(int errorCode, int extraCode);

        void onVideoAdStartPlay(TTFeedAd ad);

        void onVideoAdPaused(TTFeedAd ad);

        void onVideoAdContinuePlay(TTFeedAd ad);

        void onProgressUpdate(long current, long duration);

        void onVideoAdComplete(TTFeedAd ad);
    }
}
