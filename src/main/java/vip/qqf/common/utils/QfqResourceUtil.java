/*
 * Looks up resource ids by name in the calling app's package and picks notification icons through
 * a fallback chain. Every id lookup goes through getIdentifier, which yields 0 when the context is
 * null, the name is unknown or the lookup throws. Both icon methods try the given name as a
 * drawable, then as a mipmap, then a fixed default drawable name, then the application's launcher
 * icon. The large-icon method can first try a cached file, and it decodes the chosen id into a
 * Bitmap. Styleable arrays and indexes are read by reflection from the package's R$styleable
 * class.
 */
package vip.qqf.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.lang.reflect.Field;

public class QfqResourceUtil {

    public static int getAnimId(Context context, String animName) {
        return getIdentifier(context, animName, "anim");
    }

    public static int getColorId(Context context, String colorName) {
        return getIdentifier(context, colorName, "color");
    }

    public static int getDimenId(Context context, String dimenName) {
        return getIdentifier(context, dimenName, "dimen");
    }

    public static int getDrawableId(Context context, String drawableName) {
        return getIdentifier(context, drawableName, "drawable");
    }

    public static int getId(Context context, String idName) {
        return getIdentifier(context, idName, "id");
    }

    /**
     * defType is the resource type folder name, such as "layout" or "drawable". 0 is never a valid
     * id, so callers test for it.
     */
    private static int getIdentifier(Context context, String name, String defType) {
        int resId = 0;
        try {
            if (context != null) {
                resId = context.getResources().getIdentifier(name, defType, context.getPackageName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resId;
    }

    public static int getLayoutId(Context context, String layoutName) {
        return getIdentifier(context, layoutName, "layout");
    }

    public static int getMipmapId(Context context, String mipmapName) {
        return getIdentifier(context, mipmapName, "mipmap");
    }

    @Nullable
    public static Bitmap getNotificationLargeIcon(Context context, String path) {
        // With the cache off, the lookup starts straight from the resource names.
        return getNotificationLargeIcon(context, false, null, null, path);
    }

    public static int getNotificationSmallIconId(Context context, String path) {
        // Exceptions, such as a null context reaching getPackageManager, are printed and leave the
        // id found so far, which may still be 0.
        int iconId = 0;
        try {
            iconId = 0;
            if (!TextUtils.isEmpty(path)) {
                iconId = getDrawableId(context, path);
                if (iconId == 0) {
                    iconId = getMipmapId(context, path);
                }
            }
            if (iconId == 0) {
                iconId = getDrawableId(context, "umeng_push_notification_default_small_icon");
            }
            if (iconId == 0) {
                iconId = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).applicationInfo.icon;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return iconId;
    }

    public static int getRawId(Context context, String rawName) {
        return getIdentifier(context, rawName, "raw");
    }

    public static int getStringId(Context context, String stringName) {
        return getIdentifier(context, stringName, "string");
    }

    public static int getStyleId(Context context, String styleName) {
        return getIdentifier(context, styleName, "style");
    }

    @Nullable
    public static final int[] getStyleableIntArray(Context context, String name) {
        if (context == null) {
            return null;
        }

        int[] array = null;
        try {
            // The class name is built from the context's package name. If no such class or field
            // exists, or the field is not an int array, the Throwable is swallowed and null is
            // returned.
            Class<?> rClass = Class.forName(context.getPackageName() + ".R$styleable");
            Field field = rClass.getDeclaredField(name);
            array = (int[]) field.get(null);
        } catch (Throwable throwable) {
        }

        return array;
    }

    public static final int getStyleableIntArrayIndex(Context context, String name) {
        if (context == null) {
            return 0;
        }

        int index = 0;
        try {
            Class<?> rClass = Class.forName(context.getPackageName() + ".R$styleable");
            Field field = rClass.getDeclaredField(name);
            // The field value is unboxed as an Integer index into a styleable array; any failure
            // leaves 0.
            index = (Integer) field.get(null);
        } catch (Throwable throwable) {
        }

        return index;
    }


    @Nullable
    public static Bitmap getNotificationLargeIcon(Context context, boolean cache, String safeDirPath, String originUrl, String path) {
        Bitmap bitmap = null;
        try {
            if (cache) {
                // The cache file name is the directory path plus the URL's hash code; for example,
                // "/d/" and a hash of 42 give "/d/42". A missing or unreadable file decodes to
                // null and falls through to the resource lookup.
                bitmap = BitmapFactory.decodeFile(safeDirPath + originUrl.hashCode());
            }
            if (bitmap == null) {
                int iconId = 0;
                if (!TextUtils.isEmpty(path)) {
                    iconId = getDrawableId(context, path);
                    if (iconId == 0) {
                        iconId = getMipmapId(context, path);
                    }
                }
                if (iconId == 0) {
                    iconId = getDrawableId(context, "umeng_push_notification_default_large_icon");
                }
                if (iconId == 0) {
                    iconId = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).applicationInfo.icon;
                }
                // Only a nonzero id is decoded, and decodeResource returns null when the resource
                // cannot be decoded as a bitmap.
                if (iconId != 0) {
                    bitmap = BitmapFactory.decodeResource(context.getResources(), iconId);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }
}
