package ran3.pnxiet8.xmhekyjf.appcompat.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import ran3.pnxiet8.xmhekyjf.appcompat.model.AppCompatAdSlot;

import app.ad.AdLoader;
import app.ad.AdManager;

/**
 * A page that shows the feed ad of the ad code in extra "codeId" over the whole screen; it closes
 * when the code has no ad or the ad fails. Extra "useCache" lets it show a preloaded ad.
 */
public class AppCompatPageAdActivity extends Activity {

    private AdLoader adLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        setContentView(container);
        int width = getResources().getDisplayMetrics().widthPixels;
        AppCompatAdSlot slot = new AppCompatAdSlot.Builder().adCode(getIntent().getStringExtra("codeId"))
                .adViewAcceptedSize(width, 0).build();
        adLoader = AdManager.getInstance().createFeedLoader(slot, this);
        if (adLoader == null) {
            finish();
            return;
        }
        adLoader.loadFeed(container, new AdLoader.AdInteractionListener() {
            @Override
            public void onAdShow() {
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onError(int code, String message) {
                finish();
            }
        }, getIntent().getBooleanExtra("useCache", false));
    }

    @Override
    protected void onDestroy() {
        if (adLoader != null) {
            adLoader.destroy();
        }
        super.onDestroy();
    }
}
