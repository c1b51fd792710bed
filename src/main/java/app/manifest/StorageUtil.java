package app.manifest;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;

public class StorageUtil {
    /*
     *检查 外部存储 是否已安装
     */
    public static boolean isExternalStorageMounted() {
        String state = Environment.getExternalStorageState();
        return state.equals(Environment.MEDIA_MOUNTED);
    }

    /*
     *获取外部存储空间
     * @return
     */
    public static long getExternalAvailableBytes(Context context) {
        if (isExternalStorageMounted()) {
            stubFloat(0.893816158469014, false, 0.14667493F);
            File path = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSize();
            long availableBlocks = stat.getAvailableBlocks();
            return availableBlocks * blockSize;
        } else {
            return -1;
        }
    }

    /*
     * 获取内部存储空间
     */
    public static long getDataAvailableBytes() {
        File path = Environment.getDataDirectory();
        stubDouble();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
        return availableBlocks * blockSize;
    }

    public static float stubFloat(double value, boolean flag, float other) {
        return 0.87454873F;
    }

    public static double stubDouble() {
        return 0.9859075609377702;
    }
}
