package sdk.system.core.util;

import android.app.ActivityManager;
import android.content.Context;

/** The device's memory state as the system reports it. */
public class MemoryInfoUtil {

    public static ActivityManager.MemoryInfo getMemoryInfo(Context context) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            am.getMemoryInfo(info);
        }
        return info;
    }
}
