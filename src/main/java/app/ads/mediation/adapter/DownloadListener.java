/*
 * Receives app-download callbacks from the ad SDK for a loaded splash ad and forwards the paused,
 * failed, finished and installed events to the SplashAd event log. The idle and progress callbacks
 * do nothing. The SplashAd is reached through the LoadListener that created this object, so every
 * logged event uses the same ad and tag.
 */
package app.ads.mediation.adapter;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;

public class DownloadListener implements TTAppDownloadListener {
    public final LoadListener loadListener;
    public DownloadListener(LoadListener loadListener){
        this.loadListener = loadListener;
    }
    @Override
    public void onIdle() {

    }

    @Override
    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {

    }

    @Override
    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
        // The detail is one comma-separated string of total bytes, current bytes, file name and
        // app name, e.g. "1000,250,a.apk,Game" for a pause at a quarter.
        loadListener.splashAd.logEvent("QFQSplashAd","onDownloadPaused",
                String.format("%d,%d,%s,%s",totalBytes,currBytes,fileName,appName));
    }

    @Override
    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
        loadListener.splashAd.logEvent("QFQSplashAd","onDownloadFailed",
                String.format("%d,%d,%s,%s",totalBytes,currBytes,fileName,appName));
    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        // Finish and install events carry no byte counts, only the file and app name.
        loadListener.splashAd.logEvent("QFQSplashAd","onDownloadFinished",String.format("%s,%s",fileName,appName));
    }

    @Override
    public void onInstalled(String fileName, String appName) {
        loadListener.splashAd.logEvent("QFQSplashAd","onInstalled",String.format("%s,%s",fileName,appName));
    }
}
