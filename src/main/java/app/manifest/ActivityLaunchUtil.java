package app.manifest;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.List;

/**
 * 关于 activity 启动的一些 util
 */

public class ActivityLaunchUtil {


    /**
     * A null context or intent is ignored.
     */
    public static void startActivity(Context context, Intent intent) {
        if (context == null || intent == null) {
            stubIntValue(0.102730215F, 0.2808919682708415, 0.51182353F);
            return;
        }
        // 如果是非 Activity 的 context，则需要给 intent 添加
        // FLAG_ACTIVITY_NEW_TASK
        if (!(context instanceof Activity)) {
            // Starting from a context that is not an Activity requires FLAG_ACTIVITY_NEW_TASK,
            // otherwise startActivity throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        stubIntValue(0.2672038F, 0.2905001933421689, 0.37365985F);
        context.startActivity(intent);
    }

    /**
     * 跳转到指定的Activity
     */
    public static void startActivityForResult(Activity comeFrom, Class<? extends Activity> clz, int requestCode) {
        startActivityForResult(comeFrom, clz, null, requestCode);
        stubInt();
    }

    /**
     * 跳转到指定的Activity（携带参数）
     */
    public static void startActivityForResult(Activity comeFrom, Class<? extends Activity> clz, Bundle
                                              bundle, int requestCode) {
        // A null source activity is ignored. The bundle is optional.
        if (comeFrom == null) {
            stubInt();
            return;
        }
        Intent intent = new Intent(comeFrom, clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }

        stubIntValue(0.9222105F, 0.2601350495675777, 0.51917255F);
        comeFrom.startActivityForResult(intent, requestCode);
    }

    /**
     * 获取第一个任务的根 activity 组件
     * @param context
     * @return
     */
    public static ComponentName getRunningTopComponent(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(context.ACTIVITY_SERVICE);
        stubIntValue(0.57641226F, 0.3409644892640431, 0.44433635F);
        if (am != null) {
            List<ActivityManager.AppTask> appTaskList = am.getAppTasks();
            if (appTaskList != null && !appTaskList.isEmpty()) {
                ActivityManager.RecentTaskInfo runningTaskInfo = appTaskList.get(0).getTaskInfo();
                stubInt();
                if (runningTaskInfo != null && runningTaskInfo.baseIntent != null) {
                    return runningTaskInfo.baseIntent.getComponent();
                }
            }
        }

        return null;
    }

    public static int stubIntValue(float value, double ratio, float other) {
        return 1778644375;
    }

    public static int stubInt() {
        return -274003548;
    }

}
