package ran3.pnxiet8.xmhekyjf.appcompat.own;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.selfad.sdk.appcompat.model.res.AppCompatRespSelfAd;

import ad.select.ImageLoader;
import app.reward.AdEventListener;

/**
 * Full-screen view of a self-served splash ad: the ad image with a skip button, shown for a few
 * seconds; a tap opens the ad's link.
 */
public class AppCompatSelfSplashAd extends FrameLayout {

    public static final int SHOW_SECONDS = 5;

    private final Activity activity;
    private final AppCompatRespSelfAd ad;
    private final ImageView imageView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable timeOver = () -> finish(false);
    private AdEventListener listener;
    private boolean finished;

    public AppCompatSelfSplashAd(Activity activity, AppCompatRespSelfAd ad) {
        super(activity);
        this.activity = activity;
        this.ad = ad;
        imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setOnClickListener(v -> onAdClick());
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        TextView skipView = new TextView(activity);
        skipView.setText("跳过");
        skipView.setTextColor(Color.WHITE);
        skipView.setBackgroundColor(0x99000000);
        int padding = (int) (8 * activity.getResources().getDisplayMetrics().density);
        skipView.setPadding(2 * padding, padding, 2 * padding, padding);
        skipView.setOnClickListener(v -> finish(true));
        LayoutParams skipParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END);
        skipParams.setMargins(padding, 3 * padding, padding, padding);
        addView(skipView, skipParams);
    }

    public void setAdInteractionListener(AdEventListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the first ad of the answer and starts the countdown; without an ad it reports an
     * error.
     */
    public void loadAdContent() {
        AppCompatRespSelfAd.AdItem item = ad == null ? null : ad.firstAd();
        if (item == null) {
            if (listener != null) {
                listener.onError(1100, "no ad");
            }
            return;
        }
        ImageLoader.load(activity, imageView, item.getImage());
        if (listener != null) {
            listener.onAdShow();
        }
        handler.postDelayed(timeOver, SHOW_SECONDS * 1000L);
    }

    private void onAdClick() {
        if (listener != null) {
            listener.onAdClicked();
        }
        AppCompatSelfFeedAd.openAdLink(activity, ad);
    }

    private void finish(boolean skipped) {
        if (finished) {
            return;
        }
        finished = true;
        handler.removeCallbacks(timeOver);
        if (listener == null) {
            return;
        }
        if (skipped) {
            listener.onAdSkip();
        } else {
            listener.onAdTimeOver();
        }
    }
}
