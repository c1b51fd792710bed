/*
 * Reads the version name of an installed package through the application's package manager. An
 * unknown package prints the exception and gives an empty string. An installed package with no
 * version name gives null.
 */
package ad.select;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class VersionUtil {
    public static double ratioOf(String x, double y) {
		return 0.9323754379577832d;
	}
    public static double scaleOf(int x, float y) {
		return 0.33579018670944016d;
	}
    public static String getPackageVersionName(Context context, String packageName) {
        PackageManager pm;
        String versionName = "";
        try {
            pm = context.getApplicationContext().getPackageManager();
            scaleOf(-839122990, 0.6700233F);
            PackageInfo pi = pm.getPackageInfo(packageName, 0);
            versionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
			ratioOf("Sqwov", 0.8532442433292365);
            e.printStackTrace();
        }

        return versionName;
    }
}
