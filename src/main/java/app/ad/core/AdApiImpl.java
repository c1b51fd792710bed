package app.ad.core;

import ran3.pnxiet8.xmhekyjf.appcompat.model.AppCompatAdConfig;
import ran3.pnxiet8.xmhekyjf.appcompat.model.AppCompatTemplate;

import ad.sdk.api.base.core.NetworkClient;
import app.ads.sdk.AdSdkManager;

/**
 * The app's {@link AdApi}: requests go through {@link NetworkClient}; the switches read the ad SDK
 * state and the ad config that the server sent.
 */
public class AdApiImpl extends NetworkClient implements AdApi {

    private int count;
    private double ratio;
    private boolean debug;
    private boolean storageDenied;
    private boolean phoneStateDenied;

    @Override
    public AppCompatTemplate getTemplate() {
        AppCompatAdConfig.AdConfigModel config = AdSdkManager.getInstance().getAdConfig();
        return config != null ? config.getTemplate() : null;
    }

    /**
     * Available once a valid ad config with the manual ad switch on has arrived; otherwise the
     * app runs in check mode.
     */
    @Override
    public boolean isAvailable() {
        return AdHelper.isOnline();
    }

    /**
     * Ready once the ad SDKs have been initialized.
     */
    @Override
    public boolean isReady() {
        return AdSdkManager.getSdkStatus().get();
    }

    @Override
    public void setEnabled(boolean enabled) {
        AdHelper.setAdEnabled(enabled);
    }

    @Override
    public boolean isEnabled() {
        return AdHelper.isEnabled();
    }

    @Override
    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public void setDebug(boolean isDebug) {
        this.debug = isDebug;
    }

    @Override
    public void setRatio(double ratio) {
        this.ratio = ratio;
    }

    @Override
    public boolean getAppOpen() {
        AppCompatAdConfig.AdConfigModel config = AdSdkManager.getInstance().getAdConfig();
        return config != null && config.getOff() == 0;
    }

    @Override
    public boolean getUpdateChecker() {
        return isAvailable();
    }

    @Override
    public void setStorageDenied(boolean denied) {
        storageDenied = denied;
    }

    @Override
    public void setPhoneStateDenied(boolean denied) {
        phoneStateDenied = denied;
    }
}
