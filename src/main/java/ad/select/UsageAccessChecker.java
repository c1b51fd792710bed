package ad.select;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.provider.Settings;

import java.util.List;

import app.callback.ActivityHost;
import ran3.pnxiet8.xmhekyjf.appcompat.model.deliver.AppCompatRunningInfo;

/**
 * Answers a page's question whether an app has run since a time. Without usage access it opens the
 * system's usage-access settings for result 17 (the host asks again on that result); with it, the
 * page's callback gets 1 if the app was used since {@code timestamp} (seconds), else 0.
 */
public class UsageAccessChecker {

    public static void reportAppRunning(AppCompatRunningInfo info, ActivityHost host) {
        Activity activity = host.getCurrentActivity();
        if (info == null || activity == null) {
            return;
        }
        AppOpsManager aom = (AppOpsManager) activity.getSystemService(Context.APP_OPS_SERVICE);
        int mode = aom.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), activity.getPackageName());
        if (mode != AppOpsManager.MODE_ALLOWED) {
            activity.startActivityForResult(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS), 17);
            return;
        }
        long since = info.timestamp * 1000L;
        UsageStatsManager usm = (UsageStatsManager) activity.getSystemService(Context.USAGE_STATS_SERVICE);
        List<UsageStats> stats = usm.queryUsageStats(UsageStatsManager.INTERVAL_BEST, since, System.currentTimeMillis());
        boolean ran = false;
        for (UsageStats s : stats) {
            ran |= s.getPackageName().equals(info.pkgName) && s.getLastTimeUsed() >= since;
        }
        host.callbackAction(info.callback, ran ? 1 : 0);
    }
}
