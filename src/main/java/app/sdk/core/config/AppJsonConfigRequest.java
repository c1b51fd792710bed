/*
 * Eagerly created singleton RemoteConfigLoader whose overrides supply the cache key
 * DRGetAppJsonConfig and, through getAppId, Home/GetAppJsonConfig. All loading behaviour is
 * inherited.
 */
package app.sdk.core.config;

import app.config.cache.RemoteConfigLoader;

public class AppJsonConfigRequest extends RemoteConfigLoader {

    public final static AppJsonConfigRequest INSTANCE = new AppJsonConfigRequest();

    public static AppJsonConfigRequest getInstance() {
        return INSTANCE;
    }

    @Override
    public String getCacheKey() {
        return "DRGetAppJsonConfig";
    }

    @Override
    public String getAppId() {
        return "Home/GetAppJsonConfig";
    }

}
