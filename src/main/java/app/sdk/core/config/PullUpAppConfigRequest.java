/*
 * Eagerly created singleton RemoteConfigLoader whose overrides supply the cache key
 * PullUpAppConfigConfig2 and, through getAppId, Home/PullUpAppConfigConfig2. All loading behaviour
 * is inherited.
 */
package app.sdk.core.config;

import app.config.cache.RemoteConfigLoader;

public class PullUpAppConfigRequest extends RemoteConfigLoader {

    public final static PullUpAppConfigRequest INSTANCE = new PullUpAppConfigRequest();

    public static PullUpAppConfigRequest getInstance() {
        return INSTANCE;
    }

    @Override
    public String getCacheKey() {
        return "PullUpAppConfigConfig2";
    }

    @Override
    public String getAppId() {
        return "Home/PullUpAppConfigConfig2";
    }

}
