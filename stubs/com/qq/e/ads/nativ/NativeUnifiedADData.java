// Stand-in for the GDT ad SDK's NativeUnifiedADData (com.qq.e, not served): a plain image ad.
package com.qq.e.ads.nativ;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.StubAds;

import java.util.Collections;
import java.util.List;

/**
 * One native ad with fixed plain content: a single 1280x720 image (pattern 1), the title and
 * description "Ad", and no image URL to fetch. Binding it puts the placeholder into the container
 * and reports the exposure; a click on the placeholder or on a clickable view reports the click.
 */
public class NativeUnifiedADData {
    /** Pattern of an ad with one large image. */
    private static final int PATTERN_IMAGE = 1;

    private NativeADEventListener eventListener;

    NativeUnifiedADData() {
    }

    public int getAdPatternType() {
        return PATTERN_IMAGE;
    }

    public String getTitle() {
        return "Ad";
    }

    public String getDesc() {
        return "Ad";
    }

    public String getImgUrl() {
        return "";
    }

    /** Only three-image ads have an image list. */
    public List<String> getImgList() {
        return Collections.emptyList();
    }

    public int getPictureWidth() {
        return 1280;
    }

    public int getPictureHeight() {
        return 720;
    }

    public void setNativeAdEventListener(NativeADEventListener listener) {
        this.eventListener = listener;
    }

    /** The listener may be set after binding, so the exposure is reported on the main looper. */
    public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams params,
                             List<View> clickableViews) {
        View.OnClickListener click = v -> {
            if (eventListener != null) {
                eventListener.onADClicked();
            }
        };
        for (View view : clickableViews) {
            if (view != null) {
                view.setOnClickListener(click);
            }
        }
        container.addView(StubAds.placeholder(context, click), params != null ? params
                : new FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
        StubAds.post(() -> {
            if (eventListener != null) {
                eventListener.onADExposed();
            }
        });
    }

    /** Puts the placeholder into the media view and starts the "video". */
    public void bindMediaView(MediaView mediaView, VideoOption option, NativeADMediaListener listener) {
        mediaView.addView(StubAds.placeholder(mediaView.getContext(), v -> listener.onVideoClicked()),
                new FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
        StubAds.post(listener::onVideoStart);
    }

    /** Nothing is held that needs releasing. */
    public void destroy() {
    }
}
