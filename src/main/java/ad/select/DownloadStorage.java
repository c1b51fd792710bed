/*
 * Reads and writes text files in the shared public Downloads directory. Writing first checks
 * storage write permission, using the context held by AdSdkManager rather than one passed in, and
 * creates the directory if it is absent. Both directions use the platform default charset, so text
 * written here reads back unchanged. Failures print a stack trace instead of throwing.
 */
package ad.select;

import android.content.Context;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import app.ads.sdk.AdSdkManager;

public class DownloadStorage {
    /**
     * The context argument is not stored.
     */
    public DownloadStorage(Context context) {
    }

    // 读取Download文件夹下的文件
    public String readDownloadFile(String fileName) {
        FileInputStream fis = null;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // 获取Download文件夹路径
        File downloadDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath(), fileName);
        if (!downloadDir.exists()) {
            // Only a missing file gives null; an I/O error partway through returns whatever bytes
            // were read before it, possibly an empty string.
            return null;
        }
        try {
            fis = new FileInputStream(downloadDir);
            byte[] buffer = new byte[1024];
            int len;
            while ((len = fis.read(buffer)) != -1) {
                baos.write(buffer, 0, len);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return new String(baos.toByteArray());
    }

    // 写入内容到Download文件夹
    public boolean writeDownloadFile(String fileName, String content) {
        if (!PermissionUtils.hasWriteStoragePermission(AdSdkManager.getInstance().getContext())) {
            return false;
        }
        FileOutputStream fos = null;
        File downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        String path = downloadDir.getAbsolutePath();
        File dirFile = new File(path);
        if (!dirFile.exists()&&!dirFile.isDirectory()) {
            dirFile.mkdirs();
        }
        File accessibleDir = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS).getAbsolutePath());
        File file = new File(accessibleDir, fileName);

        try {
            // Opening the stream truncates any existing file, so content replaces it rather than
            // appending.
            fos = new FileOutputStream(file);
            fos.write(content.getBytes());
            // The finally block still closes the stream after this return.
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }
}
