/*
 * Exposes Java methods to page scripts through @JavascriptInterface, on top of the user bridge
 * base class, which holds the host activity and an optional fragment. Script calls arrive as
 * strings or numbers and are routed to the settings screen, ad caching and loading helpers,
 * logout, web page launching, vibration and update checks. Several calls first guard with
 * isInvalid, runWithActivity or a null activity check. The ad-cache, config, interaction-ad and
 * register-day calls go straight through without a guard.
 */
package app.web.bridge2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import clib.core.common.ui.setting.UserSettingActivity;

import cn.talrolor.video_answer.ui.web.MyWebViewActivity;
import cn.talrolor.video_answer.ui.web.MyWebViewFragment;

import ran9.afwe7.knaarwnb.ad.AppCompatAdLoaderUtil;
import host.compat.app.sdk.AppCompatManager;

import app.ad.core.AdHelper;

import app.manifest.AdCacheUtil;

import app.web.bridge.UserJsBridge;

import app.ads.sdk.AdSdkManager;

import app.storage2.ActivityLauncher;

import app.activity.ActivityListenerHolder;

/**
 * js 与 java 互调
 */
public class WebJsBridge extends UserJsBridge {

    /**
     * Starts the settings screen through the inherited startActivity; the activity parameter only
     * serves as the Intent's context.
     */
    private void openUserSettings(final Activity activity) {
        Intent intent = new Intent(activity, UserSettingActivity.class);
        startActivity(intent);
    }

    /**
     * Pages hosted directly in an activity pass no fragment to the base bridge.
     */
    public WebJsBridge(MyWebViewActivity activity) {
        super(activity, null);
    }

    /**
     * fragment.getActivity() is null until the fragment is attached, so build this bridge only
     * after attach.
     */
    public WebJsBridge(MyWebViewFragment fragment) {
        super(fragment.getActivity(), fragment);
    }


    @JavascriptInterface
    public void IntentSetting() {
        runWithActivity(activity -> openUserSettings(activity));
    }

    /**
     * The four cache calls differ only in which numbered ad-type helper they use; code is passed
     * through unchanged.
     */
    @JavascriptInterface
    public void cacheFeed(String code) {
        AdCacheUtil.cacheAdType0(getActivity(), code);
    }

    @JavascriptInterface
    public void cacheFullscreen(String code) {
        AdCacheUtil.cacheAdType5(getActivity(), code);
    }

    @JavascriptInterface
    public void cacheInteraction(String code) {
        AdCacheUtil.cacheAdType3(getActivity(), code);
    }

    @JavascriptInterface
    public void cacheVideo(String code) {
        AdCacheUtil.cacheAdType4(getActivity(), code);
    }

    @JavascriptInterface
    public String getAdConfig() {
        return AdSdkManager.getInstance().getAdConfig().getPlatform_str();
    }

    /**
     * sourceType must parse as an int, or Integer.valueOf throws NumberFormatException. showAward
     * is true only for "true" in any letter case, so "1" gives false.
     */
    @JavascriptInterface
    public void loadIntAd(String sourceType, String source, String showAward) {
        AppCompatAdLoaderUtil.loadInteractionAd(getActivity(), Integer.valueOf(sourceType), source, Boolean.valueOf(showAward));
    }

    @Override
    @JavascriptInterface
    public void logout(String showTip) {
        if (isInvalid()) {
            return;
        }
        // Only the exact string "1" asks for the tip; null, "0" or "true" log out without it.
        AppCompatManager.getInstance().logout(getActivity(), "1".equals(showTip));
    }

    @Override
    @JavascriptInterface
    public void openWebModuleWithType(int type, String route, String pageConfig) {
        if (isInvalid()) {
            return;
        }

        // Type 0 opens a new web page with route as its URL. Any other type, such as 2, hands
        // route and pageConfig to the reward-ad loader instead.
        if (type == 0) {
            Intent intent = new Intent(getContext(), MyWebViewActivity.class);
            intent.putExtra("ext_webView_from_url", route);
            // An empty pageConfig is left off, so the target page gets no config extra at all.
            if (!TextUtils.isEmpty(pageConfig)) {
                intent.putExtra("ext_webView_pageconfig", pageConfig);
            }
            ActivityLauncher.startActivity(getActivity(), intent);
        } else {

            AdHelper.loadRewardAd(type, route, pageConfig, getActivity());
        }
    }

    @JavascriptInterface
    public void showPodAd(String adId) {
        if (isInvalid()) {
            return;
        }
        AppCompatAdLoaderUtil.showAdPage(getActivity(), adId, true);
    }

    /**
     * 手机震动
     */
    @JavascriptInterface
    public void vibrate(long milliseconds) {
        // Returns quietly when the host activity is gone, the service is missing or the device has
        // no vibrator.
        final Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        Vibrator manager = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        if (manager == null) {
            return;
        }
        if (!manager.hasVibrator()) {
            return;
        }
        // API 26 and later use a one-shot effect at the default amplitude (-1); older versions
        // fall back to the plain duration overload.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            VibrationEffect vibrationEffect = VibrationEffect.createOneShot(milliseconds, -1);
            manager.vibrate(vibrationEffect);
        } else {
            manager.vibrate(milliseconds);
        }
    }


    @Override
    @JavascriptInterface
    public void checkUpdate() {
        // Update checking is delegated to the shared activity listener, which is told about the
        // host activity with the flag true.
        runWithActivity(activity -> {
            ActivityListenerHolder.getListener().onActivityState(activity, true);
        });
    }

    @Override
    @JavascriptInterface
    public int getUserRegisterDay() {
        return AdHelper.getDaysSinceRegister();
    }
}
