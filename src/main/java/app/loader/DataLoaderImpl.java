/*
 * Answers QfqDataLoader queries from AdHelper: config is the ad info, the manual-ad switch is
 * isEnabled, and install expiry is the active-days check.
 */
package app.loader;

import app.ad.core.AdHelper;
import vip.qqf.common.loader.QfqDataLoader;

public class DataLoaderImpl implements QfqDataLoader {

    public DataLoaderImpl() {
    }

    @Override
    public String getConfig() {
        return AdHelper.getAdInfo();
    }

    @Override
    public boolean isManualAdOpen() {
        return AdHelper.isEnabled();
    }

    @Override
    public boolean isInstallExpired() {
        return AdHelper.isInstallActiveDaysReached();
    }
}
