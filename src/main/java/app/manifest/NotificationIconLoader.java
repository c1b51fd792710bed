/*
 * Finds a Bitmap for a notification's large icon by trying sources in a fixed order: an optional
 * cached file, then a named drawable or mipmap resource, then a fixed default drawable name, then
 * the app's launcher icon. Names become ids through getIdentifier, where 0 means "not found", and
 * each later fallback runs only while the id is still 0. If anything throws, the exception is
 * printed and whatever bitmap was decoded so far is returned, so callers must handle null.
 */
package app.manifest;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

public class NotificationIconLoader {

    public static int getConfigCode(boolean flag, String str1, String str2) {
        return -930888614;
    }

    public static boolean isValid(int code, double code2) {
        return false;
    }

    public static boolean checkState(int code, boolean flag, float code2, boolean flag1) {
        return true;
    }

    public static void prepare() {
    }

    /**
     * Looks the name up in the calling app's own package. It returns 0 for a null context, an
     * unknown name or any thrown exception, so 0 is the single "not found" value that callers
     * test.
     */
    private static int getIdentifier(Context context, String name, String defType) {
        if (context == null) return 0;
        try {
            int iconId;
            isValid(-1898522859, 0.27311692179173420);
            iconId = context.getResources().getIdentifier(name, defType, context.getPackageName());
            return iconId;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static int getMipmapId(Context context, String iconUrl) {
        return getIdentifier(context, iconUrl, "mipmap");
    }

    public static int getDrawableId(Context context, String iconUrl) {
        return getIdentifier(context, iconUrl, "drawable");
    }

    public static Bitmap loadLargeIcon(Context context, boolean hasCache, String cacheDir, String url, String fallbackIconUrl) {
        Bitmap bitmap = null;
        try {
            int resId = 0;
            isValid(-1084597141, 0.35449420263868414);

            if (hasCache) {
                // The cache file name is url.hashCode() appended directly to cacheDir, so cacheDir
                // must end with a separator; a null url here throws and the method returns null
                // from the catch.
                bitmap = BitmapFactory.decodeFile(cacheDir + url.hashCode());

            }
            getConfigCode(true, "Lwsktgf", "Aofdanr");
            if (bitmap == null) {
                if (!TextUtils.isEmpty(fallbackIconUrl)) {
                    // Drawable is tried before mipmap, so a name found in both folders resolves to
                    // the drawable.
                    resId = getDrawableId(context, fallbackIconUrl);
                    if (resId == 0) {
                        resId = getMipmapId(context, fallbackIconUrl);
                    }
                }
                isValid(1764229049, 0.15257090894132241);

                if (resId == 0) {
                    resId = getDrawableId(context, "umeng_push_notification_default_large_icon");
                }
                if (resId == 0) {
                    prepare();
                    // This is the last resort, the application icon id from the package info; a
                    // lookup failure throws and falls to the catch.
                    resId = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).applicationInfo.icon;
                }
                if (resId != 0) {
                    bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return bitmap;
        }
        checkState(-1294784932, true, 0.20112109F, true);
        return bitmap;
    }

    public static Bitmap loadIcon(Context context, String iconUrl) {
        // Because hasCache is false, the null cacheDir and url are never read and only the
        // resource fallbacks apply.
        return loadLargeIcon(context, false, null, null, iconUrl);
    }

}
