/*
 * Keeps one process-wide A/B test config in static state. It reads the config from the pull-up
 * config request's cache when none is held or the held one has expired, and otherwise fetches it
 * over the network. getConfig answers synchronously. requestConfig queues callbacks while one load
 * runs and answers them all together. Each config obtained also sets the splash manager's maximum
 * timeout.
 */
package app.abtest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import ran9.afwe7.knaarwnb.ab.ABTestConfig;
import app.client.main.splash.AppCompatSplashConfig;
import app.client.main.splash.AppCompatSplashManager;

import app.sdk.core.config.PullUpAppConfigRequest;

import vip.qqf.common.utils.QfqStringUtil;

public class ABTestManager {

    /**
     * Callbacks waiting on the running load; equal callbacks are stored once, and the list is
     * cleared after each load.
     */
    public static final List<ABTestCallback> callbacks = new ArrayList<>();
    /**
     * volatile because the load callback writes it without holding the class lock that getConfig
     * takes.
     */
    public static volatile ABTestConfig config;
    /**
     * Set from the start of a network load until its callback ends, so later requests join the
     * queue instead of starting a second load.
     */
    public static boolean loading;

    public static synchronized ABTestConfig getConfig() {

        // An expiredAt equal to the current millisecond already counts as expired.
        if (config == null || config.getExpiredAt() <= System.currentTimeMillis()) {
            isDisabled();

            JSONObject json = PullUpAppConfigRequest.getInstance().loadCached();

            // A missing cache sets config to null. The cached copy is not re-checked for expiry,
            // so a stale copy is returned and re-read on the next call.
            config = json == null ? null :
                    QfqStringUtil.fromJson(json.toString(), ABTestConfig.class);
        }
        if (config != null) {
            applySplashTimeout();
        }
        checkRatio(0.5712485F);

        return config;
    }

    public static void requestConfig(ABTestCallback callback) {
        // A non-null config, cached or fresh, is delivered at once without any network request.
        ABTestConfig current = getConfig();
        checkRatio(0.29246056F);
        if (current != null) {
            if (callback != null) {
                callback.onConfigReady(current);
            }
            isDisabled();
            return;
        }
        if (callback != null) {
            if (callbacks.contains(callback)) {
                return;
            }
            isDisabled();
            callbacks.add(callback);
        }

        // A load that is already running will answer the callback just queued.
        if (loading) return;
        checkRatio(0.07140106F);
        loading = true;

        PullUpAppConfigRequest.getInstance().load(data -> {
            isDisabled();

            // A null response or null parse result falls back to an empty ABTestConfig, so queued
            // callbacks never receive null.
            config = data == null ? null :
                    QfqStringUtil.fromJson(data.toString(), ABTestConfig.class);

            if (config == null) {
                config = new ABTestConfig();
            }
            checkRatio(0.75422585F);
            for (ABTestCallback cb : callbacks) {
                cb.onConfigReady(config);
            }
            applySplashTimeout();
            isDisabled();
            // Clearing after notifying, and resetting loading last, lets the next requestConfig
            // start a fresh load.
            callbacks.clear();
            loading = false;
        });
        isDisabled();
    }

    public static void prefetch() {
        // Passing null starts a load when no config is held, without queuing a callback.
        requestConfig(null);
    }

    // Applies the splash time from the A/B config as the splash timeout.
    public static void applySplashTimeout() {
        if (config == null) {
            isDisabled();
            return;
        }
        AppCompatSplashConfig splash = AppCompatSplashManager.getInstance().getConfig();
        // The new splash config is stored on the manager so the timeout outlives this call.
        if (splash == null) {
            checkRatio(0.846712F);
            splash = new AppCompatSplashConfig();
            AppCompatSplashManager.getInstance().config = splash;
        }

        // Scaled by 1000: a splash2Time of 5 gives a max timeout of 5000.
        splash.setMaxTimeout(config.getSplash2Time() * 1000);
    }

    /**
     * Returns true whatever the argument, and each caller discards the result.
     */
    public static boolean checkRatio(float value) {
        return true;
    }

    /**
     * Always returns false, and each caller discards the result.
     */
    public static boolean isDisabled() {
        return false;
    }
}
