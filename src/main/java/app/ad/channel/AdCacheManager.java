package app.ad.channel;

import android.app.Activity;
import android.app.Application;

import app.ad.AdCacheApi;
import app.ads.sdk.AdSdkManager;
import ran3.pnxiet8.xmhekyjf.appcompat.model.AppCompatAdConfig;
import ran3.pnxiet8.xmhekyjf.appcompat.view.AppCompatGlobalAdapter;

/**
 * Fills the ad caches of the positions that the ad config marks as cached, by their ad type
 * (0 feed, 1 splash, 2 banner, 3 interaction, 4 reward, 5 full-screen), on the activity in front.
 */
public class AdCacheManager {

    private static final AdCacheManager INSTANCE = new AdCacheManager();

    private Application application;
    /** A preload asked for while no activity was in front; it runs on the next resume. */
    private boolean pending;

    public static AdCacheManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        this.application = application;
    }

    /** Runs a preload that waited for an activity. */
    public void onActivityResumed() {
        if (pending) {
            preload();
        }
    }

    /**
     * Preloads each cached position once; does nothing before init or with ads off. With no
     * activity in front the preload waits for the next one to resume.
     */
    public void preload() {
        Activity activity = AppCompatGlobalAdapter.getTopActivity();
        AppCompatAdConfig.AdConfigModel config = AdSdkManager.getInstance().getAdConfig();
        pending = activity == null;
        if (application == null || activity == null || config == null || !AdFactory.isAdEnabled() || config.getPosition() == null) {
            return;
        }
        AdCacheApi cache = AdFactory.createBridge(activity);
        for (AppCompatAdConfig.PositionBean position : config.getPosition()) {
            if (position.getCache() <= 0) {
                continue;
            }
            String code = position.getCode();
            switch (position.getType()) {
                case 0:
                    cache.loadExpressFeed(code, null);
                    break;
                case 1:
                    cache.loadSplash(code, null);
                    break;
                case 2:
                    cache.loadExpressBanner(code, null);
                    break;
                case 3:
                    cache.loadInteraction(code, null);
                    break;
                case 4:
                    cache.loadRewardVideo(code, null);
                    break;
                case 5:
                    cache.loadFullScreen(code, null);
                    break;
                default:
                    break;
            }
        }
    }
}
