package ran3.pnxiet8.xmhekyjf.appcompat.timer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.sensors.SensorReporter;

/**
 * Counts a process visit on each timer broadcast (registered in code by SensorReporter, which
 * sends one broadcast at once).
 */
public class AppCompatTimerReceiver extends BroadcastReceiver {

    public static String timerAction = "ran3.pnxiet8.xmhekyjf.appcompat.timer.ACTION_TIMER";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (timerAction.equals(intent.getAction())) {
            SensorReporter.recordVisit();
        }
    }
}
