// Stand-in for the Kuaishou ad SDK's video page (com.kwad, not served): the activity a reward or
// full-screen video plays in, declared in the app's manifest.
package com.kwad.components.ad;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.kwad.components.ad.fullscreen.KsFullScreenVideoActivityProxy;
import com.kwad.components.ad.reward.KSRewardVideoActivityProxy;
import com.kwad.sdk.StubAds;

/**
 * The page of a reward or full-screen video. It shows the placeholder; on the main looper the
 * video starts, then it ends and the page closes. A click on the placeholder reports the click.
 * Its delegate, a KSRewardVideoActivityProxy or KsFullScreenVideoActivityProxy, reports to the
 * ad's listener.
 */
public class KsVideoActivity extends Activity {
    private static final String EXTRA_REWARD = "reward";
    private static final String EXTRA_LANDSCAPE = "landscape";
    /** The ad's template JSON, which the app's views on this page read. */
    private static final String EXTRA_TEMPLATE = "key_template_json";
    /** The stand-in's ads are not downloads: package size 0. */
    private static final String TEMPLATE = "{\"adInfoList\":[{\"adBaseInfo\":{\"packageSize\":0}}]}";

    private Delegate delegate;

    /** Opens the page for a reward video (reward true) or a full-screen video. */
    public static void start(Activity from, boolean reward, boolean landscape) {
        from.startActivity(new Intent(from, KsVideoActivity.class)
                .putExtra(EXTRA_REWARD, reward)
                .putExtra(EXTRA_LANDSCAPE, landscape)
                .putExtra(EXTRA_TEMPLATE, TEMPLATE));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        delegate = intent.getBooleanExtra(EXTRA_REWARD, false)
                ? new KSRewardVideoActivityProxy() : new KsFullScreenVideoActivityProxy();
        setRequestedOrientation(intent.getBooleanExtra(EXTRA_LANDSCAPE, false)
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        FrameLayout page = new FrameLayout(this);
        page.addView(StubAds.placeholder(this, v -> delegate.onClick()));
        setContentView(page);
        StubAds.post(delegate::onVideoStart);
        StubAds.post(() -> {
            delegate.onVideoEnd();
            finish();
        });
    }

    /** The page's delegate; the app's views on this page read it by reflection. */
    private Delegate getDelegate(Context context) {
        return delegate;
    }

    /** What the page reports to the playing ad's listener. */
    public abstract static class Delegate {
        public abstract void onVideoStart();

        public abstract void onClick();

        /** The video has played to its end; the page closes right after. */
        public abstract void onVideoEnd();
    }
}
