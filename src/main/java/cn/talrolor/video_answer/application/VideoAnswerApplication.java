/*
 * Supplies the app-wide SDK settings. Once the SDK reports a successful start, it refreshes ad
 * configuration, requests answers, and copies the bundled "cache_video" assets into a local cache
 * folder whose path is published through a static field.
 */
package cn.talrolor.video_answer.application;

import clib.core.common.application.CommonApplication;

import app.push.config.AppSettings;

import app.answer.settings.AnswerManager;
import app.answer.settings.callback.AdConfigManager;

import app.storage2.AssetCopier;

public class VideoAnswerApplication extends CommonApplication {
    /**
     * Absolute path of the local video copy: the app cache directory plus "/local_video". It stays
     * null until onSdkInitFinished runs with success true.
     */
    public static String videoCacheDir;

    @Override
    public AppSettings createAppConfig() {
        AppSettings.Builder builder = new AppSettings.Builder();
        builder.setDefaultChannel("YOUR_APP_ID");
        builder.setAppKey("YOUR_APP_KEY");
        builder.setDeviceModel("YOUR_APP_SECRET");
        builder.setDebugMode(false);
        builder.setAutoUpdate(false);
        builder.setUserAgent("cn.talrolor.video_answer");
        builder.setAppVersion("", "");
        builder.setBuildNumber("", "");
        builder.setSplashEnabled(false);
        builder.setDebugMode(false);
        return builder.build();

    }

    @Override
    public void initCoreSdk() {

    }

    @Override
    public void onSdkInitFinished(boolean success) {
        // Superclass handling runs first. On failure nothing below runs, so videoCacheDir keeps
        // its previous value.
        super.onSdkInitFinished(success);
        if (success) {
            AdConfigManager.getInstance().refresh();
            AnswerManager.getInstance().fetchAnswers();
            //复制cache_video目录到本地
            videoCacheDir = getCacheDir().getAbsolutePath()+"/local_video";
            AssetCopier.copyAssets(
                    getApplicationContext(),
                    "cache_video",
                    videoCacheDir
            );
        }
    }
}
