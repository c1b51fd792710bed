/*
 * Supplies one inflated layout as the view for native ads. At render time it places the ad's media
 * view into that layout's image area.
 */
package app.ads.mediation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.anythink.nativead.api.ATNativeAdRenderer;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;

import sdk.client.core.R;

public class NativeAdRenderer implements ATNativeAdRenderer<CustomNativeAd> {
    public View adView;

    public NativeAdRenderer(Context context) {

    }

    @Override
    public View createView(Context context, int networkFirmId) {
        // Inflates the layout once and returns that same instance on every later call, whatever
        // context or network id is passed.
        if (adView == null) {
            adView = LayoutInflater.from(context).inflate(R.layout.qfq_topon_express_ad_item, null);
        }
        return adView;
    }

    @Override
    public void renderAdView(View view, CustomNativeAd customeNativeAd) {
        FrameLayout imageArea = view.findViewById(R.id.native_ad_content_image_area);
        View mediaView = customeNativeAd.getAdMediaView(imageArea, imageArea.getWidth());
        // Attaches the media view only for express ads, filling the area's width; for other ads
        // nothing is added.
        if (customeNativeAd.isNativeExpress()) {
            imageArea.addView(mediaView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        }

    }


}
