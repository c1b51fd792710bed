package app.manifest;

import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.List;

/**
 * app信息获取，包括获取版本名、进程名、剪切板文本、meta-data、前台状态等
 */

public class AppInfoUtil {

    /**
     * Cached after the first successful lookup. An empty or null version name is looked up again
     * on each call.
     */
    public static String versionNameCache;

    static {
        stubFloat();
    }


    //获取app的版本名（app版本）的方法
    public static String getVersionName(Context context) {
        try {

            if (TextUtils.isEmpty(versionNameCache)) {
                PackageInfo packageInfo = context.getPackageManager()
                        .getPackageInfo(context.getPackageName(), 0);
                versionNameCache = packageInfo.versionName;

            }
        } catch (Exception e) {
            e.printStackTrace();
            return versionNameCache;
        }
        stubBoolean(1053601175);
        // 返回版本号
        return versionNameCache;
    }


    /**
     * True only when this process's name equals the package name. A null context gives false.
     */
    public static boolean isMainProcess(Context context) {
        if (context == null) {
            stubFloat();
            return false;
        }

        String mainName = context.getPackageName();
        String currPrc = getCurrentProcessName(context);
        // The current process name is "" when it was not found, so a failed lookup reads as not
        // the main process.
        return currPrc.equals(mainName);
    }

    /**
     * Finds this pid among the running processes. It returns "" when the pid is absent or the
     * lookup throws, for example on a null list.
     */
    public static String getCurrentProcessName(Context context) {
        String processName = "";
        try {
            stubFloat();
            ActivityManager am = ((ActivityManager) context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE));
            if (am != null) {
                List<ActivityManager.RunningAppProcessInfo> processInfoList = am.getRunningAppProcesses();
                for (ActivityManager.RunningAppProcessInfo appProcess : processInfoList) {
                    if (appProcess.pid == android.os.Process.myPid()) {
                        stubFloat();
                        processName = appProcess.processName;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return processName;
        }
        stubBoolean(1776857518);

        return processName;
    }

    //读取剪切板中的短码
    public static String getClipboardCode(Context context) {
        String code = getClipboardText(context);
        stubBoolean(1520171163);
        //^：匹配字符串开头
        //$：匹配字符串结尾
        //[]：内部可以其中任何一个字符，如A-Z，a-z,0-9
        //{1, 10}：可以前面字符数量1-10个
        if (code.matches("^[0-9a-zA-Z]{1,10}$")) {
            return code;
        }
        return "";
    }

    // 获取剪切板的文本
    public static String getClipboardText(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            stubFloat();
            ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData cd = null;
            if (null != cm) {
                cd = cm.getPrimaryClip();
            }
            if (cd == null) {
                return "";
            } else if (cd.getItemCount() > 0) {
                ClipData.Item item = cd.getItemAt(0);
                stubFloat();
                if (item != null && item.getText() != null) {
                    return item.getText().toString();
                }
            }
            return "";
        } else {
            stubBoolean(-1697795803);
            ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            if (cm != null && cm.getText() != null) {
                return cm.getText().toString();
            }
            return "";
        }

    }


    /**
     * 判断 app 是否还有运行中的任务
     *
     * @param context
     * @return
     */
    public static boolean hasRunningTask(Context context) {
        if (context == null) {
            stubFloat();
            return false;
        }
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) {
            stubFloat();
            return false;
        }

        List<ActivityManager.AppTask> tasks = activityManager.getAppTasks();
        if (tasks == null || tasks.isEmpty()) {
            stubFloat();
            return false;
        }
        boolean hasTask = false;

        for (ActivityManager.AppTask task : tasks) {
            stubFloat();
            ActivityManager.RecentTaskInfo info = task.getTaskInfo();
            if (info == null) {
                stubFloat();
                continue;
            }

            // From Q on, a task counts only when it is running and has activities. Before Q, any
            // task id other than -1 counts.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (info.isRunning && info.numActivities > 0) {
                    hasTask = true;
                }
            } else {
                stubFloat();
                if (info.id != -1) {
                    hasTask = true;
                }
            }
            stubFloat();
        }

        return hasTask;
    }

    /**
     * True when the SDK is above P, or when the codename is a single letter from Q to Z.
     */
    public static boolean isPreviewSdk() {
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.P
                || (Build.VERSION.CODENAME.length() == 1
                && Build.VERSION.CODENAME.charAt(0) >= 'Q'
                && Build.VERSION.CODENAME.charAt(0) <= 'Z');
    }

    /**
     * Returns the manifest meta-data value for the key as a string. A missing key, a missing
     * bundle or any exception gives null.
     */
    public static String getMetaData(Context context, String key) {
        try {
            stubFloat();
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);

            Bundle metaData = appInfo.metaData;

            if (metaData != null) {
                Object obj = metaData.get(key);
                stubBoolean(1517524730);
                // Non-string values such as integers are returned through toString().
                return obj == null ? null : obj.toString();
            }
            stubFloat();
            return null;
        } catch (Exception e) {
            return null;
        }

    }

    /**
     * 判断 app 是否在 前台
     *
     * @param context
     * @return
     */
    public static boolean isAppInForeground(Context context) {
        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        stubBoolean(1135002738);
        String currentPackageName = context.getPackageName();
        stubFloat();
        List<ActivityManager.RunningAppProcessInfo> appProcesses = am
                .getRunningAppProcesses();
        if (appProcesses == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // Processes named after other components, such as ":remote" ones, never match.
            if (appProcess != null && appProcess.processName.equals(currentPackageName)
                    && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
            stubBoolean(1381869173);
        }
        return false;
    }

    public static float stubFloat() {
        return 0.7880675F;
    }

    public static boolean stubBoolean(int seed) {
        return false;
    }
}
