package com.task.popup.appcompat.service;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import ad.select.DeviceUtils;
import ran3.pnxiet8.xmhekyjf.appcompat.model.deliver.AppCompatDownloadModel;

/**
 * Downloads an APK for a web page. Each request runs on its own thread over HttpURLConnection into
 * the app's external "Download" files dir, and reports to the page by a local broadcast
 * ({@link #ACTION_DOWNLOAD}) with extras "callback" (model.pgCallback) and "data": the percent
 * done (0-100), or "-1" when the download fails. A finished APK is installed unless
 * model.disAutoInstall is set.
 */
public class AppCompatDownloadApkService extends Service {
    public static final String ACTION_DOWNLOAD = "qufenqian.sdk.ad:action_download_broad_cast";
    public static final String EXTRA_MODEL = "ext_download_model";

    public static void startDownload(Activity activity, AppCompatDownloadModel model) {
        Intent intent = new Intent(activity, AppCompatDownloadApkService.class);
        intent.putExtra(EXTRA_MODEL, model);
        activity.startService(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        final AppCompatDownloadModel model = intent == null ? null : (AppCompatDownloadModel) intent.getParcelableExtra(EXTRA_MODEL);
        if (model == null || DeviceUtils.isNullOrEmpty(model.pkUrl)) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                File apk = download(model);
                if (apk != null && model.disAutoInstall == 0) {
                    DeviceUtils.installApk(getApplicationContext(), apk.getAbsolutePath(), null);
                }
                stopSelf(startId);
            }
        }, "apk-download").start();
        return START_NOT_STICKY;
    }

    /** Returns the downloaded file, or null after reporting "-1". */
    public File download(AppCompatDownloadModel model) {
        String name = DeviceUtils.isNullOrEmpty(model.pkName) ? "download" : model.pkName;
        File file = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), name + ".apk");
        HttpURLConnection conn = null;
        try {
            file.getParentFile().mkdirs();
            conn = (HttpURLConnection) new URL(model.pkUrl).openConnection();
            if (conn.getResponseCode() / 100 != 2) {
                throw new java.io.IOException("HTTP " + conn.getResponseCode());
            }
            long total = conn.getContentLength();
            long done = 0;
            int lastPercent = -1;
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                    done += n;
                    int percent = total > 0 ? (int) (done * 100 / total) : 0;
                    if (percent != lastPercent && percent < 100) {
                        lastPercent = percent;
                        report(model, String.valueOf(percent));
                    }
                }
            }
            report(model, "100");
            return file;
        } catch (Exception e) {
            file.delete();
            report(model, "-1");
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private void report(AppCompatDownloadModel model, String data) {
        Intent intent = new Intent(ACTION_DOWNLOAD);
        intent.putExtra("callback", model.pgCallback);
        intent.putExtra("data", data);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
