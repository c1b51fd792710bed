/*
 * Holds the settings the splash manager reads: which activity shows the splash, an AdHelper that
 * can veto ads, optional tip texts, the ad load timeout, a click-cache flag, a protocol flag, and
 * whether and after how long in the background the splash reopens. AppCompatSplashManager takes an
 * instance in loadConfig, but a config cached in preferences replaces it. loadSplash reads
 * loadSplashTimeout and shouldCache. isBackgroundTimeoutExceeded reads supportTimeoutStarted and
 * maxTimeout, both as milliseconds.
 */
package app.client.main.splash;

import android.app.Activity;

import app.ad.core.AdHelper;

public class AppCompatSplashConfig {

    /**
     * Null means unset; getSplashActivity then supplies AppCompatSplashActivity.
     */
    private Class<? extends Activity> splashActivity;

    /**
     * The manager copies this in loadConfig from the config passed in, before any cached config
     * replaces it, so an intercept stored in the cached JSON is never used.
     */
    private AdHelper intercept;

    /*
     * 加载启动广告的提示文字 （可选）
     */
    private String loadSplashTips;
    /*
     * 加载启动广告超时后，用户点击重新加载的提示文字（可选）
     */
    private String reloadSplashTips;
    /*
     * 加载广告出错后的提示文字（可选）
     */
    private String loadSplashErrorTips;
    /**
     * 加载启动广告的超时时间 (可选) 不大于0则按默认的15秒处理
     */
    private long loadSplashTimeout;

    /*
     * 是否开启点击跳转的缓存（可选）默认开启
     */
    private boolean shouldCache = true;

    /*
     * 是否必须同意用户协议才可以关闭开屏广告 默认必须同意
     */
    private boolean mustAgreeProtocol = true;
    /**
     * 是否支持根据后台时间来开启启动页
     */
    private boolean supportTimeoutStarted = true;
    /**
     * 后台时间大于此时间 如果支持根据后台时间来开启启动页，则可以在切回前台的时候 重新加载开屏广告
     */
    private long maxTimeout = 30 * 1000;

    /**
     * Leaves the tips null and the timeout 0, which loadSplash turns into its 15000 ms default.
     */
    public AppCompatSplashConfig() {
    }

    public AppCompatSplashConfig(String loadSplashTips, String reloadSplashTips, String loadSplashErrorTips) {
        this.loadSplashTips = loadSplashTips;
        this.reloadSplashTips = reloadSplashTips;
        this.loadSplashErrorTips = loadSplashErrorTips;
    }

    public AdHelper getIntercept() {
        return intercept;
    }

    public void setIntercept(AdHelper intercept) {
        this.intercept = intercept;
    }

    public String getLoadSplashErrorTips() {
        return loadSplashErrorTips;
    }

    public void setLoadSplashErrorTips(String loadSplashErrorTips) {
        this.loadSplashErrorTips = loadSplashErrorTips;
    }

    public long getLoadSplashTimeout() {
        return loadSplashTimeout;
    }

    /**
     * Milliseconds; loadSplash uses it only when it is greater than 0, so 8000 gives an 8 s limit
     * and 0 or -1 gives 15 s.
     */
    public void setLoadSplashTimeout(long loadSplashTimeout) {
        this.loadSplashTimeout = loadSplashTimeout;
    }

    public String getLoadSplashTips() {
        return loadSplashTips;
    }

    public void setLoadSplashTips(String loadSplashTips) {
        this.loadSplashTips = loadSplashTips;
    }

    /**
     * Milliseconds of background time; with the default, a 31000 ms absence reopens the splash and
     * 30000 ms does not, because the check is strictly greater.
     */
    public long getMaxTimeout() {
        return maxTimeout;
    }

    public void setMaxTimeout(long maxTimeout) {
        this.maxTimeout = maxTimeout;
    }

    public boolean isMustAgreeProtocol() {
        return mustAgreeProtocol;
    }

    public void setMustAgreeProtocol(boolean mustAgreeProtocol) {
        this.mustAgreeProtocol = mustAgreeProtocol;
    }

    public String getReloadSplashTips() {
        return reloadSplashTips;
    }

    public void setReloadSplashTips(String reloadSplashTips) {
        this.reloadSplashTips = reloadSplashTips;
    }

    public Class<? extends Activity> getSplashActivity() {
        // Never returns null: with no activity set, startSplash launches AppCompatSplashActivity.
        return splashActivity == null ? AppCompatSplashActivity.class : splashActivity;
    }

    public void setSplashActivity(Class<? extends Activity> splashActivity) {
        this.splashActivity = splashActivity;
    }

    public boolean isShouldCache() {
        return shouldCache;
    }

    /**
     * Passed straight to SplashAdLoader.show on each load.
     */
    public void setShouldCache(boolean shouldCache) {
        this.shouldCache = shouldCache;
    }

    public boolean isSupportTimeoutStarted() {
        return supportTimeoutStarted;
    }

    public void setSupportTimeoutStarted(boolean supportTimeoutStarted) {
        this.supportTimeoutStarted = supportTimeoutStarted;
    }
}
