package ran3.pnxiet8.xmhekyjf.appcompat.view;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.lang.ref.WeakReference;

import ran3.pnxiet8.xmhekyjf.appcompat.model.AppCompatAdConfig;

import app.ad.channel.AdCacheManager;
import app.ads.sdk.AdSdkManager;

/**
 * Tracks the activity in front, on which ad preloads run, and lays the download guide over the
 * Kuaishou SDK's video pages when the ad config turns it on.
 */
public class AppCompatGlobalAdapter implements Application.ActivityLifecycleCallbacks {

    private static final String KS_GUIDE_TAG = "ks_download_guide";

    private static WeakReference<Activity> topActivity = new WeakReference<>(null);

    /** The resumed activity, or null when none is in front. */
    public static Activity getTopActivity() {
        return topActivity.get();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (activity.getClass().getName().startsWith("com.kwad.") && isKsGuideOn()) {
            ViewGroup content = activity.findViewById(android.R.id.content);
            if (content != null && content.findViewWithTag(KS_GUIDE_TAG) == null) {
                AppCompatKsGuideView guide = new AppCompatKsGuideView(activity);
                guide.setTag(KS_GUIDE_TAG);
                content.addView(guide, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
    }

    private static boolean isKsGuideOn() {
        AppCompatAdConfig.AdConfigModel config = AdSdkManager.getInstance().getAdConfig();
        return config != null && config.getTemplate() != null && "1".equals(config.getTemplate().getKsDownloadGuide());
    }

    @Override
    public void onActivityResumed(Activity activity) {
        topActivity = new WeakReference<>(activity);
        AdCacheManager.getInstance().onActivityResumed();
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (topActivity.get() == activity) {
            topActivity = new WeakReference<>(null);
        }
    }
}
