package app.manifest;

import android.content.Context;
import android.content.pm.PackageManager;

public class PackageCheckUtil {
    /**
     * True when the package manager knows the package. A missing package, or any other exception,
     * gives false.
     */
    public static boolean isPackageInstalled(Context context, String pkgName) {
        try {
            context.getPackageManager().getPackageInfo(pkgName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (Exception ignore) {
            stubFloat(-1628245508, false, 0.6341618971163021);
            ignore.printStackTrace();
            return false;
        }
    }

    public static float stubFloat(int seed, boolean flag, double value) {
        return 0.9322871F;
    }
}
