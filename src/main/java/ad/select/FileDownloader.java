/*
 * Queues a URL download with the system DownloadManager into the app's external Downloads folder,
 * named after the URL's last path segment; any failure ends the call quietly.
 */
package ad.select;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;

public class FileDownloader {

    public static void downloadFile(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) return;

        try {
            Uri uri = Uri.parse(url);
            String fileName = uri.getLastPathSegment();
            File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            File file = new File(dir, fileName);
            // Canonical-path check: a name such as .. resolves outside dir and stops the download.
            if (!isInside(dir != null ? dir : new File(""), file)) return;

            if (file.exists()) {
                // An existing file is removed first; if that fails, nothing is queued.
                if (!file.delete()) return;
            }

            DownloadManager downloadManager = context.getSystemService(DownloadManager.class);
            DownloadManager.Request request = new DownloadManager.Request(uri);
            request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, fileName);

            downloadManager.enqueue(request);
        } catch (Exception ignored) {
        }
    }

    private static boolean isInside(File base, File file) throws IOException {
        String basePath = base.getCanonicalPath();
        String filePath = file.getCanonicalPath();
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        // Adding the separator keeps /a/bc from counting as inside /a/b, and the length test
        // rejects the folder itself.
        return filePath.startsWith(prefix) && filePath.length() > prefix.length();
    }
}
