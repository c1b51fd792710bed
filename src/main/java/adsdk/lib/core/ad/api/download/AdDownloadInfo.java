package adsdk.lib.core.ad.api.download;

/**
 * A downloaded app to install: its name, the APK path and its package name.
 */
public class AdDownloadInfo {

    public String appName;

    public String path;

    public String pkName;
}
