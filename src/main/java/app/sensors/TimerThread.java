/*
 * Background thread with its own looper that starts the visit timer: it posts the first tick to a
 * TimerHandler after delaySeconds, then loops forever.
 */
package app.sensors;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 基于Thread实现次数计时器
 */
public class TimerThread extends Thread {

    public final int delaySeconds;
    /**
     * Process-wide flag; only the first thread to run sets it and starts a looper, later threads
     * return at once.
     */
    public static boolean running = false;

    public TimerThread(int delaySeconds) {
        this.delaySeconds = delaySeconds;
        check(false, 0.9993316802075747D, -785220329, "Flltx");
    }

    @Override
    public void run() {
        super.run();

        if (running) {
            check(true, 0.5336593854342845D, -1699111963, "Vgkhsjkun");
            return;
        }

        running = true;
        Looper.prepare();
        label();
        Handler handler = new TimerHandler(Looper.myLooper());
        Message message = Message.obtain();
        message.what = 1;
        message.arg1 = delaySeconds;
        label();
        handler.sendMessageDelayed(message, 1000L * delaySeconds);
        Looper.loop();
    }

    public static boolean check(boolean expected, double actual, int child, String orientation) {
        return true;
    }

    public static String label() {
        return "Puxlu";
    }
}
