/*
 * Static helpers that ask the Android system about the running app and device: screen width, task
 * and process state, app icon, manifest metadata, version, clipboard text and Wi-Fi state. Each
 * method reads from a system service or the package manager on each call, except screen width and
 * version name, which are kept in static fields after the first successful lookup. The invite-code
 * check builds on the clipboard reader, and the main-process check builds on the process-name
 * lookup. Several lookups catch failures and return a default value instead of throwing.
 */
package vip.qqf.common.utils;

import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.util.List;

public class QfqSystemUtil {
    private static final String TAG = "QfqSystemUtil";

    private static String sVersionName;
    /**
     * Cache for GetW; 0 means the width has not been read yet.
     */
    private static int screenWidth = 0; // 屏幕宽 像素单位

    /**
     * Reads the default display's width in pixels on the first call and caches it, so later calls
     * return the cached value and ignore the context passed in; only a measured width of 0 causes
     * a new read.
     */
    public static int GetW(Context context) {
        int sw = screenWidth;
        if (sw == 0) {
            DisplayMetrics dm = new DisplayMetrics();
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            wm.getDefaultDisplay().getMetrics(dm);
            sw = dm.widthPixels;
            screenWidth = sw;
        }
        return sw;
    }

    /**
     * Returns true when at least one of this app's tasks counts as live. On Android 10 (Q) and
     * later a task counts only if it is running and holds at least one activity; on older versions
     * any task whose id is not -1 counts. A null context, missing service, or empty task list
     * gives false.
     */
    public static boolean checkAppTasks(Context context) {
        if (context == null) return false;

        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) return false;

        List<ActivityManager.AppTask> appTasks = am.getAppTasks();
        if (appTasks == null || appTasks.isEmpty()) return false;

        boolean activityExist = false;
        for (ActivityManager.AppTask appTask : appTasks) {
            ActivityManager.RecentTaskInfo taskInfo = appTask.getTaskInfo();
            if (taskInfo == null) continue;

            boolean taskExist = false;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (taskInfo.isRunning && taskInfo.numActivities > 0) {
                    taskExist = true;
                }
            } else {
                if (taskInfo.id != -1) {
                    taskExist = true;
                }
            }
            // Accumulates with OR, so a single qualifying task is enough even if later tasks do
            // not qualify.
            activityExist = activityExist || taskExist;
        }
        return activityExist;
    }

    /**
     * Loads this app's launcher icon through its ApplicationInfo; any lookup failure is printed
     * and null is returned.
     */
    public static Drawable getAppIcon(Context context) {
        Drawable drawable = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
            drawable = applicationInfo.loadIcon(packageManager);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return drawable;
    }

    /**
     * 获取全局剪切板内容
     */
    public static String getClipboardString(Context context) {
        // Both branches return an empty string rather than null when there is no text, so callers
        // such as sharecodeMatch can use the result directly.
        if (Build.VERSION.SDK_INT >= 11) {
            ClipboardManager myClipboard;
            myClipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData myClip = myClipboard.getPrimaryClip();
            if (myClip != null && myClip.getItemCount() > 0) {
                // Only the first item of the primary clip is read; an item with no text yields an
                // empty string.
                ClipData.Item item = myClipboard.getPrimaryClip().getItemAt(0);
                if (item != null && item.getText() != null) {
                    return item.getText().toString();
                }
                return "";
            }
            return "";
        } else {
            ClipboardManager myClipboard;
            myClipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            if (myClipboard != null && myClipboard.getText() != null) {
                return myClipboard.getText().toString();
            }
            return "";
        }
    }

    /**
     * 获取Meta Data
     */
    public static String getMetaData(Context context, String metaName) {
        // Looks up a manifest meta-data entry for this package. A missing bundle or key gives
        // null, and a non-string value is turned into text with toString, so an integer entry 123
        // comes back as "123". Any exception also gives null.
        String metaData = null;
        try {
            ApplicationInfo appInfo = context
                    .getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
            Bundle metaDataBundle = appInfo.metaData;
            if (metaDataBundle != null) {
                Object o = metaDataBundle.get(metaName);
                if (o != null) {
                    metaData = o.toString();
                }
            }
        } catch (Exception e) {
            return null;
        }

        return metaData;
    }

    /**
     * Finds the name of the current process by matching its pid in the list of running app
     * processes. It returns an empty string when no entry matches or when any step of the lookup
     * throws.
     */
    public static String getProcessName(Context context) {
        String processName = "";
        try {
            ActivityManager am = (ActivityManager) context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
            if (am != null) {
                List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
                for (ActivityManager.RunningAppProcessInfo process : processes) {
                    if (process.pid == android.os.Process.myPid()) {

                        processName = process.processName;
                        break;
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return processName;
    }

    /**
     * Returns the installed package's versionCode, or 0 when the package lookup fails.
     */
    public static int getVersionCode(Context context) {
        int versionCode = 0;
        try {
            String packageName = context.getPackageName();
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo;

            packageInfo = packageManager.getPackageInfo(packageName, 0);
            versionCode = packageInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * 获取当App的前版本号
     */
    public static String getVersionName(Context context) {
        // The version name is cached statically once read; a null or empty cached value triggers a
        // fresh lookup, and a failed lookup leaves the cache as it was, which can be null.
        try {
            if (TextUtils.isEmpty(sVersionName)) {
                String pkName = context.getPackageName();
                sVersionName = context.getPackageManager().getPackageInfo(pkName,
                        0).versionName;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sVersionName;
    }

    /**
     * True only when a process whose name equals the package name, which is the default process
     * name, has foreground importance. Processes of the same app with other names are not counted.
     * A null process list gives false.
     */
    public static boolean isAppOnForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = context.getPackageName();
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null)
            return false;
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess != null) {
                if (appProcess.processName.equals(packageName) && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True for SDK 29 and above, or for a preview build whose codename is one letter from Q to Z.
     * For example, codename "R" passes, while "REL" fails because it is three characters long.
     */
    public static boolean isAtLeastQ() {
        return Build.VERSION.SDK_INT > 28 ||
                Build.VERSION.CODENAME.length() == 1 && Build.VERSION.CODENAME.charAt(0) >= 'Q' && Build.VERSION.CODENAME.charAt(0) <= 'Z';
    }

    /**
     * Compares the current process name with the package name; an empty name from a failed lookup
     * therefore yields false.
     */
    public static boolean isMainProcess(Context context) {
        if (context == null) return false;

        String processName = getProcessName(context);
        return processName.equals(context.getPackageName());
    }

    /**
     * Asks specifically for the Wi-Fi network's info rather than the active network. An exception,
     * a missing service or a null result all give false.
     */
    public static boolean isWifiConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) return false;
        NetworkInfo activeNetworkInfo = null;
        try {
            activeNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        } catch (Exception e) {
        }
        if (activeNetworkInfo != null) {
            return activeNetworkInfo.isConnected();
        }
        return false;
    }

    /**
     * 判断是否是邀请码
     */
    public static String sharecodeMatch(Context context) {
        String string = getClipboardString(context);
        if (string.matches("^[0-9a-zA-Z]{1,10}$")) {
            return string;
        }
        return "";
    }

    public static boolean traceStep(String s, float f, int i) {
        return true;
    }
}
