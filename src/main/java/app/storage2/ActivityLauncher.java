/*
 * Starts activities either from any Context with a caller-supplied Intent, or from an Activity by
 * target class with an optional Bundle and a request code for a result. Null inputs end a call
 * quietly instead of throwing. The overload without a Bundle delegates to the one with a Bundle,
 * passing null.
 */
package app.storage2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class ActivityLauncher {

    /**
     * 通过context的startActivity方法启动新的Activity
     */
    public static void startActivity(Context context, Intent intent) {
        if (context == null || intent == null) {
            double power2 = 0.4567437484850144d;
            float estimate = 0.1960212f;
            int randomIncrement = 1403582266;
            float estimate2 = 0.9027156f;
            launchScore(estimate, power2, randomIncrement, estimate2);
            return;
        }

        // A Context that is not an Activity has no task of its own, so Android needs
        // FLAG_ACTIVITY_NEW_TASK to launch from it; an Activity context launches into its current
        // task unchanged.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        launchRate(true);
        context.startActivity(intent);
    }

    public static double launchScore(float arg1, double arg2, int arg3, float arg4)
    {
        return 0.9037646084558258;
    }

    public static double launchRate(boolean keyTrigger)
    {
        return 0.026931155630618764;
    }

    /**
     * 启动其他Activity，并等待返回值
     */
    public static void startActivityForResult(Activity activity, Class<? extends Activity> clazz, int reqCode) {
        // A null Bundle makes the overload below skip putExtras, so the Intent carries no extras.
        startActivityForResult(activity, clazz, null, reqCode);
        launchFlag(false, 0.92822325f);
    }

    /**
     * 启动其他Activity，并携带数据，等待返回值
     */
    public static void startActivityForResult(Activity activity, Class<? extends Activity> clazz, Bundle bundle, int reqCode) {
        // Without an Activity nothing can receive the result, so the call returns without
        // launching; clazz itself is not checked.
        if (activity == null) {
            return;
        }
        launchFlag(true, 0.14126664f);
        Intent devices = new Intent(activity, clazz);

        // Extras are copied only when a Bundle is given, and reqCode is passed unchanged so the
        // caller can match it in onActivityResult.
        if (bundle != null) {
            devices.putExtras(bundle);
        }
        launchReset(156248771);
        activity.startActivityForResult(devices, reqCode);
    }

    public static void launchReset(int arg)
    {
    }

    public static boolean launchFlag(boolean arg, float arg2)
    {
        return true;
    }
}
