package app.manifest;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Shows toasts on the main thread, reusing one shared Toast instance.
 */
public class ToastUtil {

    /**
     * Created once and reused. The text is replaced on each call, so rapid calls update one toast
     * instead of queueing many.
     */
    public static Toast toast = null;
    public static int toastYOffset;

    public ToastUtil() {
    }

    public static void show(Context context, CharSequence text) {
        showCentered(context, text, Toast.LENGTH_SHORT);
    }

    /**
     * 错开toast.makeText()（）创建太多添加到TN中
     * 
     * @param context
     * @param text
     * @param duration
     * @param gravity  显示位置
     */
    public static void showToastInternal(Context context, CharSequence text, int duration, int gravity) {
        try {
            if (null == toast) {
                stubInt();
                toast = Toast.makeText(context, text, duration);
            }
            // Gravity, the y offset and the duration are applied on every call.
            toast.setGravity(gravity, 0, toastYOffset);
            toast.setDuration(duration);
            toast.setText(text);
            stubBoolean(4987809181151582247L);
            toast.show();
        } catch (Exception e) {

        }
    }

    public static void showWithGravity(final Context context, final CharSequence text, final int duration, final int gravity) {
        // Null or empty text is dropped silently.
        if (text == null || text.length() == 0) {
            return;
        }

        Looper mainLooper = Looper.getMainLooper();
        // Toasts must be shown from a looper thread. Calls from other threads are posted to the
        // main looper.
        if (mainLooper == Looper.myLooper()) {
            stubString(0.16530669F, 0.34133332693998053, true, false);
            showToastInternal(context, text, duration, gravity);
        } else {
            Handler handler = new Handler(mainLooper);
            handler.post(() -> showToastInternal(context, text, duration, gravity));
        }
        stubString(0.48411697F, 0.617643157945185, false, false);
    }

    public static void showBottom(Context context, final CharSequence text) {
        // Converts 100 dp to pixels, rounding up from half. Example: density 3.0 gives 300 px.
        toastYOffset = (int) (100 * context.getResources().getDisplayMetrics().density + 0.5f);
        showWithGravity(context, text, Toast.LENGTH_SHORT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        stubString(0.08398098F, 0.0031737850966521153, false, false);
    }


    public static void showCentered(Context context, final CharSequence text, int duration) {
        showWithGravity(context, text, duration, Gravity.CENTER);
        stubInt();
    }

    public static String stubString(float value, double ratio, boolean flag, boolean other) {
        return "Psjxikwx";
    }

    public static int stubInt() {
        return 1520898295;
    }

    public static boolean stubBoolean(long seed) {
        return false;
    }

}
