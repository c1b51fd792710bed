package app.ad;

import java.util.Set;

/**
 * The host app's settings handed to the ad SDK at its start. A debug build talks to the test
 * hosts, accepts their certificates and reports the ad config it received.
 */
public class AppConfig {

    private final String appCode;
    private final String appName;
    private final String channel;
    private final String version;
    private final String packageName;
    private final String appKey;
    private final boolean debug;
    private final boolean autoUpdate;
    private final Set<String> platformList;

    private AppConfig(Builder builder) {
        appCode = builder.appId;
        appName = builder.appName;
        channel = builder.appChannel;
        version = builder.version;
        packageName = builder.packageName;
        appKey = builder.appKey;
        debug = builder.debugMode;
        autoUpdate = builder.autoUpdate;
        platformList = builder.allowedIds;
    }

    public String getAppCode() {
        return appCode;
    }

    public String getAppName() {
        return appName;
    }

    public String getChannel() {
        return channel;
    }

    public String getChannelVersion() {
        return version;
    }

    public String getAppKey() {
        return appKey;
    }

    public boolean isDebug() {
        return debug;
    }

    /** The app channels whose installs the server checks with a match request. */
    public Set<String> getPlatformList() {
        return platformList;
    }

    public boolean isTestEnvironment() {
        return debug;
    }

    public boolean isTest() {
        return debug;
    }

    public boolean isSslIgnored() {
        return debug;
    }

    public boolean isVisitEnabled() {
        return debug;
    }

    public static class Builder {
        private String appId;
        private String appName;
        private String appChannel;
        private String version;
        private String packageName;
        private String appKey;
        private boolean debugMode;
        private boolean autoUpdate;
        private Set<String> allowedIds;

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setAppName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder setAppChannel(String appChannel) {
            this.appChannel = appChannel;
            return this;
        }

        public Builder setVersion(String version) {
            this.version = version;
            return this;
        }

        public Builder setPackageName(String packageName) {
            this.packageName = packageName;
            return this;
        }

        public Builder setAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Builder setDebugMode(boolean debugMode) {
            this.debugMode = debugMode;
            return this;
        }

        public Builder setAutoUpdate(boolean autoUpdate) {
            this.autoUpdate = autoUpdate;
            return this;
        }

        public Builder setAllowedIds(Set<String> allowedIds) {
            this.allowedIds = allowedIds;
            return this;
        }

        public AppConfig build() {
            return new AppConfig(this);
        }
    }
}
