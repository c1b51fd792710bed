/*
 * Shows a toast from the given context, with a short default duration or one the caller supplies.
 */
package ad.select;

import android.content.Context;
import android.widget.Toast;

public class ToastHelper {
    public static void showToast(Context context, CharSequence text) {
        showToastFor(context, text, Toast.LENGTH_SHORT);
    }

    public static void showToastFor(Context context, CharSequence text, int duration) {
        Toast.makeText(context, text, duration).show();
    }
}
