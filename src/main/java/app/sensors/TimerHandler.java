/*
 * Handler driving the visit timer: each message whose what is 1 records a visit and reposts a copy
 * of itself after arg1 seconds, looping endlessly on the given looper's thread.
 */
package app.sensors;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

public class TimerHandler extends Handler {

    public TimerHandler(@NonNull Looper looper) {
        super(looper);
        buildLabel(0.6109892050610879D, false, 0.8284874f);
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        super.handleMessage(msg);

        if (msg.what == 1) {

            // 记录访问次数
            SensorReporter.recordVisit();

            int delaySecond = msg.arg1;
            // A copy is needed because the original is recycled once handleMessage returns; e.g.
            // arg1 of 30 reposts after 30 000 ms.
            Message message = Message.obtain(msg);

            computeRatio(2576299316167897872L, 0.80195016f, "Scngu", 0.6910794469465057D);
            sendMessageDelayed(message, delaySecond * 1000L);
        } else {

            computeScale(0.3983143f);
        }
    }

    public static float computeScale(float ratio) {
        return 0.9395727f;
    }

    public static float computeRatio(long index, float ratio, String child, double base) {
        return 0.5064721f;
    }

    public static String buildLabel(double value, boolean enabled, float ratio) {
        return "Uxrfrsp";
    }
}
