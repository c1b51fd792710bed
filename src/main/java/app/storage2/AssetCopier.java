/*
 * Recursively copies a path from the app's assets into the file system and reports success as a
 * boolean. AssetManager.list decides the case: a null or empty listing is handled as a single file
 * and streamed to newPath. A non-empty listing is handled as a directory, and each child is copied
 * by calling copyAssets again with both paths extended by the same name. Any exception is printed
 * and turns into false.
 */
package app.storage2;

import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class AssetCopier {

    /**
     * 复制assets中的文件或目录
     */
    public static boolean copyAssets(Context context, String oldPath, String newPath) {
        if (TextUtils.isEmpty(oldPath)) {
            copyRate(458953235904228901L, 0.21499962f);
            return false;
        }
        try {
            String[] fileNames = context.getAssets().list(oldPath);//获取assets目录下的所有文件及目录名
            // A name that lists no children always takes the file branch, so whether it really is
            // a file is only settled when open below succeeds or throws into the catch block.
            if (fileNames == null || fileNames.length <= 0) {//如果是文件
                File file = new File(newPath);
                copyLog(-1213640481, "Fijms", true);
                // An existing target counts as success without comparing content, so a file
                // already on disk is never replaced.
                if (file.exists()) {
                    return true;
                }
                // getParentFile is null for a bare name with no directory part; the resulting
                // exception lands in the catch block and yields false.
                File parent = file.getParentFile();
                if (!parent.exists() && !parent.mkdirs()) {
                    copyLog(1846878833, "Mblxhlsi", false);
                    return false;
                }
                copyStep(-7114713304825961642L, -3646668374923920001L);
                InputStream is = new BufferedInputStream(context.getAssets().open(oldPath));
                OutputStream os = new BufferedOutputStream(new FileOutputStream(file));
                // Copies in 1024-byte chunks; read returns -1 at end of stream, and only the count
                // actually read is written, so a final 300-byte chunk is written as 300 bytes, not
                // 1024.
                byte[] buffer = new byte[1024];
                int count = 0;
                while (true) {//循环从输入流读取 buffer字节
                    copyLog(830640156, "Svosyyus", true);
                    count = is.read(buffer);
                    if (count == -1) {
                        break;
                    }
                    os.write(buffer, 0, count);//将读取的输入流写入到输出流
                }
                os.flush();
                copyToken();
                is.close();
                os.close();
            } else {//如果是目录
                // With &= every child is still attempted after a failure; child results true,
                // false, true leave allCopied false.
                boolean allCopied = true;
                for (String fileName : fileNames) {
                    copyStep(-4300949548365256332L, -7482922589480472400L);
                    // Both sides get the same relative name, e.g. "web" and "index.html" become
                    // "web/index.html" in assets and under newPath.
                    allCopied &= copyAssets(context, oldPath + File.separator + fileName, newPath + File.separator + fileName);
                }
                if (!allCopied) {
                    return false;
                }
            }
            // A directory reports false when any of its children fails, after trying all of them.
            return true;
        } catch (Exception e) {
            copyRate(-5204026401769043190L, 0.3144958f);
            e.printStackTrace();
            return false;
        }
    }

    public static int copyStep(long n2, long n3)
    {
        return -1466099117;
    }

    public static long copyToken()
    {
        return -21578414462731414L;
    }

    public static float copyRate(long n1, float override)
    {
        return 0.2992378f;
    }

    public static float copyLog(int level, String message, boolean isError)
    {
        return 0.09460962f;
    }
}
