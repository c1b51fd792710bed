package ran3.pnxiet8.xmhekyjf.appcompat.receive;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import app.ad.AdManager;

/**
 * Refills the ad caches when the user comes back to the device (registered in code, once) and on
 * each tick of the SDK's config timer.
 */
public class AppCompatActiveStateReceiver extends BroadcastReceiver {

    private static AppCompatActiveStateReceiver registered;

    public static synchronized void register(Application application) {
        if (registered != null || application == null) {
            return;
        }
        registered = new AppCompatActiveStateReceiver();
        application.registerReceiver(registered, new IntentFilter(Intent.ACTION_USER_PRESENT));
    }

    public static void onTimerTick(Application application) {
        AdManager.getInstance().load();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_USER_PRESENT.equals(intent.getAction())) {
            AdManager.getInstance().load();
        }
    }
}
