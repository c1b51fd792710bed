package ran3.pnxiet8.xmhekyjf.appcompat.own;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selfad.sdk.appcompat.model.res.AppCompatRespSelfAd;

import ad.select.ImageLoader;
import app.reward.AdShowListener;

/**
 * Feed card of a self-served ad: image, title and description at the given width; a tap opens
 * the ad's link.
 */
public class AppCompatSelfFeedAd {

    private final Activity activity;
    private final AppCompatRespSelfAd ad;
    private final LinearLayout adView;
    private final ImageView imageView;
    private final TextView titleView;
    private final TextView descView;
    private AdShowListener listener;

    /**
     * A width of 0 or less fills the container.
     */
    public AppCompatSelfFeedAd(Activity activity, AppCompatRespSelfAd ad, int width) {
        this.activity = activity;
        this.ad = ad;
        adView = new LinearLayout(activity);
        adView.setOrientation(LinearLayout.VERTICAL);
        adView.setLayoutParams(new ViewGroup.LayoutParams(width > 0 ? width : ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        int imageHeight = width > 0 ? width / 2 : (int) (160 * activity.getResources().getDisplayMetrics().density);
        adView.addView(imageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, imageHeight));
        titleView = new TextView(activity);
        adView.addView(titleView);
        descView = new TextView(activity);
        adView.addView(descView);
        adView.setOnClickListener(v -> onAdClick());
    }

    public View getAdView() {
        return adView;
    }

    public AdShowListener getInteractionListener() {
        return listener;
    }

    public void setAdInteractionListener(AdShowListener listener) {
        this.listener = listener;
    }

    /**
     * Fills the card from the first ad of the answer; without an ad it reports an error.
     */
    public void render() {
        AppCompatRespSelfAd.AdItem item = ad == null ? null : ad.firstAd();
        if (item == null) {
            if (listener != null) {
                listener.onError(1000, "no ad");
            }
            return;
        }
        titleView.setText(item.getTitle());
        descView.setText(item.getDescription());
        ImageLoader.load(activity, imageView, item.getImage());
        if (listener != null) {
            listener.onAdShow();
        }
    }

    private void onAdClick() {
        if (listener != null) {
            listener.onAdClicked();
        }
        openAdLink(activity, ad);
    }

    /**
     * Opens the link of the answer's first ad, when it has one; a link nothing can open is
     * ignored. The splash ad's tap does the same.
     */
    static void openAdLink(Activity activity, AppCompatRespSelfAd ad) {
        AppCompatRespSelfAd.AdItem item = ad == null ? null : ad.firstAd();
        if (item != null && !TextUtils.isEmpty(item.getUrl())) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.getUrl())));
            } catch (Exception ignored) {
            }
        }
    }
}
