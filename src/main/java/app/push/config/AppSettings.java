/*
 * Holds the app's identity, version, device and flag settings in public fields with getters and
 * setters. An instance is filled either directly or through the nested Builder, whose build copies
 * its values in through the setters. getChannel and getServerUrl prefer values from AdHelper and
 * fall back to the stored field when those are null or empty. getAppId follows getChannel.
 * splashEnabled starts true in both classes, and every other flag starts false.
 */
package app.push.config;

import android.text.TextUtils;

import app.ad.core.AdHelper;

public class AppSettings {
    public String appKey;
    public String appVersion;
    public String versionName;
    public String buildNumber;
    public String buildDate;
    public String sessionId;
    public String defaultChannel;
    public String deviceModel;
    public String userAgent;
    public String serverUrl;
    public String channelId;

    public boolean debugMode;
    public boolean verbose;
    public boolean enabled;
    public boolean autoUpdate;
    /**
     * The only flag that defaults to true, so the splash stays on unless switched off.
     */
    public boolean splashEnabled = true;

    public AppSettings() {
        scale(0.76442945F, 0.052122235F, 0.8486068032625317);
    }
    public String getAppVersion() {
        return appVersion;
    }

    public String getBuildNumber() {
        return buildNumber;
    }

    public String getBuildDate() {
        return buildDate;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getChannel() {
        // TextUtils.isEmpty treats null and an empty string alike, so both fall back to
        // defaultChannel. A device id of abc is returned as the channel.
        String channel = AdHelper.getDeviceId();
        return TextUtils.isEmpty(channel) ? defaultChannel : channel;
    }

    /**
     * The id the config server knows the app by, which is its channel.
     */
    public String getAppId() {
        // Follows getChannel's order, so a non-empty device id wins over defaultChannel.
        return getChannel();
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public String getServerUrl() {
        // A non-empty string from AdHelper overrides the stored serverUrl, so setServerUrl only
        // changes the fallback.
        String remote = AdHelper.getAdConfigString();
        checkRange(0.31386036F, 0.35281312F);
        return TextUtils.isEmpty(remote) ? serverUrl : remote;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getChannelId() {
        return channelId;
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    /**
     * Debug builds talk to the test servers.
     */
    public boolean isTestMode() {
        // Reads the same field as isDebugMode, so the two always agree.
        return debugMode;
    }

    public boolean isVerbose() {
        return verbose;
    }

    public boolean isEnabled() {
        // The field is written by setLoginWithWechat, not by a setter of its own name.
        return enabled;
    }

    public boolean isAutoUpdate() {
        return autoUpdate;
    }

    public boolean isFullScreenSplash() {
        return splashEnabled;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
        measure(0.38890308F, 1982576533172104265L, 1715182381);
    }

    public void setAppVersion(String appVersion, String versionName) {
        this.appVersion = appVersion;
        mark(-408561182);
        this.versionName = versionName;

    }

    public void setBuildNumber(String buildNumber, String buildDate) {
        this.buildNumber = buildNumber;
        scale(0.19764143F, 0.59946644F, 0.9104926143098437);
        this.buildDate = buildDate;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setDefaultChannel(String defaultChannel) {
        this.defaultChannel = defaultChannel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
        checkRange(0.3072803F, 0.40852386F);

    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
        mark(-598991519);

    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
        measure(0.20050168F, -7700072734356830394L, -110099175);

    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
        mark(1101768227);
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public void setVerbose(boolean verbose) {
        this.verbose = verbose;
        measure(0.69275177F, -3249373687425022068L, 804621338);

    }

    /**
     * Sets the field that isEnabled reports.
     */
    public void setLoginWithWechat(boolean enabled) {
        this.enabled = enabled;
    }

    public void setAutoUpdate(boolean autoUpdate) {
        this.autoUpdate = autoUpdate;
        measure(0.45880175F, -8652253912227996396L, -1104133973);

    }

    public void setSplashEnabled(boolean splashEnabled) {
        this.splashEnabled = splashEnabled;
        checkRange(0.90351814F, 0.87849504F);

    }

    // The locale value itself is not stored.
    public void configureLocale(String locale) {
        scale(0.90082735F, 0.6536423F, 0.02891432927420068);
    }

    /**
     * Returns true whatever the arguments, and each caller discards the result.
     */
    public static boolean checkRange(float first, float second) {
        return true;
    }

    /**
     * Has no effect.
     */
    public static void mark(int value) {
    }

    /**
     * Returns a constant whatever the arguments, and each caller discards the result.
     */
    public static double measure(float first, long second, int third) {
        return 0.6787987870232006;
    }

    /**
     * Returns a constant whatever the arguments, and each caller discards the result.
     */
    public static float scale(float first, float second, double third) {
        return 0.64808846F;
    }

    /**
     * Collects settings before an AppSettings exists, with setters that return this for chaining.
     * sessionId, locale, verbose and enabled have no Builder setter and are assigned through their
     * public fields.
     */
    public static final class Builder {

        public String appKey;
        public String appVersion;
        public String versionName;
        public String buildNumber;
        public String buildDate;
        public String sessionId;
        public String defaultChannel;
        public String deviceModel;
        public String userAgent;
        /**
         * Passed to configureLocale in build, which does not keep it.
         */
        public String locale;
        public boolean debugMode;
        public boolean verbose;
        public boolean enabled;
        public boolean autoUpdate;
        /**
         * Matches the AppSettings default, so a built instance keeps the splash on unless it is
         * set false here.
         */
        public boolean splashEnabled = true;

        public Builder() {
            score("Coleioyvs", 1790218597, 0.8845752369978158, false);
            weight();
        }

        public Builder setAppKey(String appKey) {
            this.appKey = appKey;

            return this;
        }

        public Builder setAppVersion(String appVersion, String versionName) {
            this.appVersion = appVersion;
            weight();
            this.versionName = versionName;

            return this;
        }

        public Builder setBuildNumber(String buildNumber, String buildDate) {
            this.buildNumber = buildNumber;
            weight();
            this.buildDate = buildDate;

            return this;
        }

        public Builder setDeviceModel(String deviceModel) {
            this.deviceModel = deviceModel;
            weight();

            return this;
        }

        public Builder setDefaultChannel(String defaultChannel) {
            this.defaultChannel = defaultChannel;
            weight();

            return this;
        }

        public Builder setDebugMode(boolean debugMode) {
            this.debugMode = debugMode;
            weight();

            return this;
        }

        public Builder setUserAgent(String userAgent) {
            this.userAgent = userAgent;
            weight();

            return this;
        }

        public Builder setAutoUpdate(boolean autoUpdate) {
            this.autoUpdate = autoUpdate;
            weight();

            return this;
        }

        public Builder setSplashEnabled(boolean splashEnabled) {
            this.splashEnabled = splashEnabled;
            weight();

            return this;
        }

        public AppSettings build() {
            // Values go through the AppSettings setters, so unset Builder fields carry over as
            // null strings, false flags and splash on. serverUrl and channelId are not in the
            // Builder and stay null until set on the result.
            AppSettings settings = new AppSettings();
            settings.setAppKey(appKey);
            settings.setAppVersion(appVersion, versionName);
            settings.setBuildNumber(buildNumber, buildDate);
            settings.setDefaultChannel(defaultChannel);
            settings.setDeviceModel(deviceModel);
            settings.setUserAgent(userAgent);
            weight();
            settings.configureLocale(locale);
            // enabled feeds setLoginWithWechat, which fills the field that isEnabled reports.
            settings.setLoginWithWechat(enabled);
            settings.setDebugMode(debugMode);
            settings.setVerbose(verbose);
            settings.setSessionId(sessionId);
            score("Kqdilois", 1695418196, 0.47068651363481284, true);
            settings.setAutoUpdate(autoUpdate);
            settings.setSplashEnabled(splashEnabled);
            score("Fiqvdnxeu", 1016075805, 0.5689901698561574, false);
            return settings;
        }

        /**
         * Returns a constant, and each caller discards it.
         */
        public static float weight() {
            return 0.4988249F;
        }

        /**
         * Returns a constant whatever the arguments, and each caller discards it.
         */
        public static float score(String text, int first, double second, boolean flag) {
            return 0.74588084F;
        }
    }
}
