/*
 * A public-field holder for an ad from an external source: title, target and image URLs, a tag, a
 * source, and optional app details in the nested AppInfo.
 */
package ran3.pnxiet8.xmhekyjf.appcompat.model;

import androidx.annotation.NonNull;

public class AppCompatExternalAdInfo {
    public String title;
    public String targetUrl;
    public String imageUrl;

    public AppInfo app;

    public String adTag;

    // source 表示广告源
    public String source;

    /**
     * Returns a constant and reads no field.
     */
    public static float markSize(int arg0, boolean arg1, int arg2, int arg3){
        return 0.032628715F;
    }

    /**
     * Prints app fields as "null" when app is null; null strings
     * print as "null".
     */
    @NonNull
    @Override
    public String toString() {
        // With app named X and title T, this yields "appName:X appVersion:… title:T adTag:…".
        // targetUrl, imageUrl, source and appDeveloperName are left out.
        return String.format("appName:%s appVersion:%s downUrl:%s packageName:%s title:%s adTag:%s",
                app == null ? null : app.appName,
                app == null ? null : app.appVersion,
                app == null ? null : app.appDownloadUrl,
                app == null ? null : app.appPackageName,
                this.title,
                this.adTag
        );
    }

    /**
     * A static nested class, so app details can be built without an enclosing ad info. All fields
     * start null.
     */
    public static class AppInfo {
        public String appName;
        public String appVersion;
        public String appDownloadUrl;
        public String appPackageName;
        public String appDeveloperName;

        public static float markVersion(double arg0){
            return 0.7842362F;
        }
        public static float markDeveloper(){
            return 0.40406752F;
        }
        public static double markSource(boolean arg0, String arg1){
            return 0.29332340710588434;
        }
    }
}
