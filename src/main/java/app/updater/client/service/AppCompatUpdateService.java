/*
 * Downloads an APK from a URL passed in the start intent, shows progress in a custom notification,
 * and on success opens the package installer. onStartCommand reads the URL, builds and posts the
 * notification, then starts DownloadTask. That task's background step calls download, which checks
 * free space through hasSpaceFor (which picks the folder via prepareApkFile), streams bytes into
 * apkFile and refreshes the shared notification. The result code reaches onPostExecute on the main
 * thread, which rewrites the notification text and stops the service. The public fields are shared
 * state between these steps, so onStartCommand must fill appName, apkUrl, notification and
 * notificationManager before the task runs.
 */
package app.updater.client.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.widget.RemoteViews;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;

import app.updater.client.R;

import app.manifest.StorageUtil;
import app.manifest.NotificationIconLoader;

public class AppCompatUpdateService extends Service{

    /**
     * Read from the app_name string; used both in notification text and as the APK file name.
     */
    public String appName = null;
    public String apkUrl = null;
    /**
     * Set by prepareApkFile, so both stay null until download has passed the space check.
     */
    public File downloadDir = null;
    public File apkFile = null;

    /**
     * The notification is always posted under id 0, so each notify replaces the same entry instead
     * of adding another.
     */
    public NotificationManager notificationManager = null;
    public Notification notification = null;
    public Intent intent = null;
    public PendingIntent pendingIntent = null;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound; returning null rejects binding.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        try {
            appName = getResources().getString(R.string.app_name);

            // May be null if the extra is missing; new URL(null) then throws inside download's
            // try, which reports -2.
            apkUrl = intent.getStringExtra("appurl");

            notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

            int iconId = NotificationIconLoader.getMipmapId(getApplicationContext(), "ic_launcher");

            Bitmap icon = NotificationIconLoader.loadIcon(getApplication(), "ic_launcher");

            RemoteViews views = new RemoteViews(getPackageName(), R.layout.qfq_download_notification);

            views.setImageViewBitmap(R.id.imageIv, icon);

            NotificationCompat.Builder builder = createNotificationBuilder(this, notificationManager)
                    .setSmallIcon(iconId)
                    .setLargeIcon(icon)
                    .setContent(new RemoteViews(getPackageName(), R.layout.qfq_download_notification))
                    .setDefaults(8);

            notification = builder.build();
            notification.icon = iconId;
            notification.tickerText = "正在下载 " + appName;
            notification.when = System.currentTimeMillis();

            this.intent = new Intent();
            this.intent.setClassName(this, "vip.qufenqian.crayfish.application.MyApplication");

            pendingIntent = PendingIntent.getActivity(this, 0, this.intent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0);

            notification.contentIntent = pendingIntent;

            pendingIntent.cancel();

            views = new RemoteViews(getPackageName(), R.layout.qfq_download_notification);

            notification.contentView = views;

            views.setTextViewText(R.id.download_notice_namme_tv, appName + " 正在下载");
            views.setTextViewText(R.id.download_notice_speed_tv, "0MB (0%)");

            // Shows the starting 0% state before the download thread exists.
            notificationManager.notify(0, notification);

            builder.build();

            // Must come last, because the task reads notification, notificationManager and apkUrl
            // set above.
            new DownloadTask().execute();

        } catch (Exception e) {

            e.printStackTrace();

            return Service.START_REDELIVER_INTENT;
        }
        // START_REDELIVER_INTENT asks the system to restart the service with the same intent if
        // its process is killed, so apkUrl is read again.
        return Service.START_REDELIVER_INTENT;
    }

    public final NotificationCompat.Builder createNotificationBuilder(Context context, NotificationManager manager) {

        String id = context.getPackageName();
        String name = context.getString(R.string.app_name);

        // Notification channels exist only from API 26; on earlier versions the builder's channel
        // id is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            // High importance, but lights, vibration and sound are all switched off, so the
            // frequent progress updates stay silent.
            NotificationChannel channel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_HIGH);

            channel.enableLights(false);
            channel.enableVibration(false);
            channel.setVibrationPattern(new long[]{0});
            channel.setSound(null, null);
            channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);

            // Without a manager the channel is never registered, yet the builder below still names
            // it as its channel id.
            if (manager != null) {

                NotificationChannelGroup group = new NotificationChannelGroup(id, name);

                manager.createNotificationChannelGroup(group);

                channel.setGroup(group.getId());
                manager.createNotificationChannel(channel);
            }
        }

        // setOngoing keeps the entry from being swiped away while the download runs.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, id)
                .setAutoCancel(true)
                .setOngoing(true)
                .setVibrate(new long[]{0})
                .setSound(null);

        return builder;
    }

    public static String formatSize(long size) {
        // Picks a unit by range and rounds to one decimal; e.g. 1536 gives 1536/1024 = 1.5, times
        // 10 is 15, rounded and divided back gives "1.5KB".
        if (size >= 0 && size < 1024) {

            // Size is whole here, so rounding changes nothing; 512 gives "512.0B".
            double j = (double) (Math.round(size * 10)) / 10;

            return String.valueOf(j) + "B";

        } else if (size >= 1024 && size < 1048576) {

            float temp = (float) size;

            temp = temp / 1024;

            double j = (double) ((Math.round(temp * 10))) / 10;

            return String.valueOf(j) + "KB";

        } else if (size >= 1048576 && (float) size < 1073741824f) {

            float temp = (float) size;

            temp = temp / 1048576;

            double j = (double) ((Math.round(temp * 10))) / 10;

            return String.valueOf(j) + "MB";

        } else {

            // Negative sizes and sizes of 1 GB or more give an empty string.
            return "";
        }
    }

    public static String formatPercent(long loadedSize, long totalSize) {

        String percent = "0.0";

        // A zero total skips the division and shows "(0.0%)"; otherwise 512 of 2048 gives
        // "(25.0%)".
        if (totalSize != 0) {

            DecimalFormat decimalFormat = new DecimalFormat("0.0");

            percent = decimalFormat.format((((double) loadedSize) / ((double) totalSize)) * 100);
        }

        return "(" + percent + "%)";
    }

    /**
     * Example: 1536 of 3072 gives "1.5KB/3.0KB (50.0%)".
     */
    public static String formatProgress(long loadedSize, long totalSize) {
        StringBuffer sb = new StringBuffer();

        sb.append(formatSize(loadedSize));
        sb.append("/");
        sb.append(formatSize(totalSize));
        sb.append(" ");
        sb.append(formatPercent(loadedSize, totalSize));

        return sb.toString();
    }

    public final void prepareApkFile(boolean external) {

        if (external) {

            // External storage uses a daren folder inside the app's external Downloads directory;
            // internal uses the app's files directory.
            downloadDir = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "daren");

        } else {

            downloadDir = getFilesDir();
        }

        apkFile = new File(downloadDir.getPath(), appName + ".apk");

        if (!downloadDir.exists()) {

            downloadDir.mkdirs();
        }

        // An existing file is deleted and recreated so every download starts from an empty file;
        // IO errors here are only logged.
        if (!apkFile.exists()) {
            try {
                apkFile.createNewFile();

            } catch (IOException e) {

                e.printStackTrace();
            }

        } else {

            apkFile.delete();

            try {
                apkFile.createNewFile();

            } catch (IOException e) {

                e.printStackTrace();
            }
        }
    }

    // Prefers external storage when it has room for the file plus 1 MB, otherwise falls back to internal storage.
    public final boolean hasSpaceFor(long size) {

        // Example: a 10 MB content length needs more than 11 MB free; exactly 11 MB on external
        // storage fails the <= test and falls to internal.
        size = size + (1024 * 1024);

        if (!StorageUtil.isExternalStorageMounted() || StorageUtil.getExternalAvailableBytes(getApplicationContext()) <= size) {

            // Internal storage must also strictly exceed the padded size, else -1 is reported by
            // download.
            if (StorageUtil.getDataAvailableBytes() > size) {

                prepareApkFile(false);
                return true;

            } else {

                return false;
            }
        } else {

            prepareApkFile(true);
            return true;
        }
    }

    // Returns 1 on success, -1 when there is not enough space and -2 on any other failure.
    public final int download(String pathUrl) {

        URL url;
        HttpURLConnection urlConnection = null;
        InputStream inputStream = null;

        FileOutputStream fos = null;
        // Reads in 4 KB chunks.
        int buffer_size = 1024 * 4;

        byte[] buffer = new byte[buffer_size];

        int oldIndex = 0;
        long total = 0;
        long totalToRead = 0;

        try {

            url = new URL(pathUrl);

            urlConnection = (HttpURLConnection) url.openConnection();

            // Any response code other than 200 reports -2.
            if (urlConnection.getResponseCode() == 200) {

                // getContentLength is -1 when the server sends no length, which makes the space
                // check need only about 1 MB.
                total = urlConnection.getContentLength();

                // hasSpaceFor also sets apkFile, so it has to run before the output stream is
                // opened.
                if (!hasSpaceFor(total)) {

                    return -1;
                }

                inputStream = urlConnection.getInputStream();

                if (inputStream == null) {

                    return -2;
                }

                fos = new FileOutputStream(apkFile, false);

                int byteRead;

                while ((byteRead = inputStream.read(buffer)) != -1) {
                    fos.write(buffer, 0, byteRead);

                    totalToRead += byteRead;

                    // The notification is refreshed in steps of 5 percent.
                    if (oldIndex == 0 || (int) ((totalToRead * 100) / total) >= oldIndex) {

                        // The first chunk always refreshes; later ones refresh once the percentage
                        // reaches 5, 10, 15 and so on. If one chunk jumps several steps, the
                        // threshold catches up by one step per following chunk.
                        oldIndex = oldIndex + 5;

                        // With an unknown length only the byte count is shown, e.g. "1.5MB".
                        notification.contentView.setTextViewText(R.id.download_notice_speed_tv, total > 0 ? formatProgress(totalToRead, total) : formatSize(totalToRead));

                        notificationManager.notify(0, notification);
                    }
                }

                fos.flush();

                // An unknown length counts any finished stream as success; a known length must
                // match the bytes read exactly, otherwise control falls through to the final -2.
                if (total < 0 || total == totalToRead) {

                    return 1;
                }

            } else {

                return -2;
            }

        } catch (Exception e) {

            e.printStackTrace();

            return -2;

        } finally {

            // Runs on every return path, including the early -1 and -2 returns.
            try {
                if (fos != null) {

                    fos.close();
                }

                if (inputStream != null) {

                    inputStream.close();
                }

                if (urlConnection != null) {

                    urlConnection.disconnect();
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return -2;
    }

    /**
     * Inner class so it can reach the service's fields and call stopSelf and startActivity.
     */
    public class DownloadTask extends AsyncTask<Void, Void, Integer> {

        @Override
        public Integer doInBackground(Void... params) {

            // Runs on a worker thread, so the notification updates inside download are made from
            // that thread.
            return download(apkUrl);
        }

        @Override
        public void onPostExecute(Integer result) {

            super.onPostExecute(result);

            if (result == 1) {

                // Made world-readable so the installer can open it when handed a plain file URI on
                // older versions.
                apkFile.setReadable(true, false);

                Intent intent = new Intent(Intent.ACTION_VIEW);
                Uri apkUri;

                // From API 24 file URIs cannot be passed to other apps, so a FileProvider content
                // URI is used with a read grant; the authority must match a provider declared in
                // the manifest.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                    apkUri = FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() + ".component.fileprovider", apkFile);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                } else {

                    apkUri = Uri.fromFile(apkFile);
                }

                // Required because the activity is started from a Service context rather than an
                // Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setDataAndType(apkUri, "application/vnd.android.package-archive");

                // The same install intent goes on the notification so tapping it reopens the
                // installer later.
                pendingIntent = PendingIntent.getActivity(AppCompatUpdateService.this, 0, intent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0);

                notification.contentIntent = pendingIntent;
                notification.contentView.setTextViewText(R.id.download_notice_speed_tv, "下载完成");
                notification.tickerText = appName + "下载完成";
                notification.when = System.currentTimeMillis();
                // Auto-cancel removes the entry once it is tapped.
                notification.flags |= Notification.FLAG_AUTO_CANCEL;

                notificationManager.notify(0, notification);

                // Opens the installer right away, without waiting for a tap.
                startActivity(intent);

                stopSelf();

            } else if (result == -1) {

                notification.tickerText = appName + "下载失败";
                notification.when = System.currentTimeMillis();

                // The -1 code means too little space, and its text differs from the general
                // failure branch below.
                notification.contentView.setTextViewText(R.id.download_notice_speed_tv, "内存不足");

                notification.flags |= Notification.FLAG_AUTO_CANCEL;

                notificationManager.notify(0, notification);

                stopSelf();

            } else if (result == -2) {

                notification.tickerText = appName + "下载失败";
                notification.when = System.currentTimeMillis();

                notification.contentView.setTextViewText(R.id.download_notice_speed_tv, "下载失败");
                notification.flags |= Notification.FLAG_AUTO_CANCEL;

                notificationManager.notify(0, notification);

                // Every result branch stops the service; a result other than 1, -1 or -2 would
                // leave it running.
                stopSelf();
            }
        }
    }
}
