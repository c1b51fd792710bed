/*
 * Rate-limits actions on the main thread through one Handler and one map from caller key to
 * pending runnable. The map is shared by debounce and throttle, so a key still held by one method
 * also counts for the other.
 */
package vip.qqf.common.utils;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class QfqFunctionUtil {
    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    private static final Map<Object, Runnable> functionList = new HashMap<>();

    /**
     * 防抖
     */
    public static void debounce(Object key, Runnable runnable, long delay) {
        if (key == null || runnable == null) {
            return;
        }
        // Cancelling the previous runnable restarts the delay. For example, with a delay of 500,
        // calls at 0 and 300 ms run the action once, at 800 ms.
        Runnable removeValue = functionList.remove(key);
        if (removeValue != null) {
            sHandler.removeCallbacks(removeValue);
        }
        Runnable value = () -> {
            runnable.run();
            functionList.remove(key);
        };
        functionList.put(key, value);
        sHandler.postDelayed(value, delay);
    }

    /**
     * 设置点击事件
     */
    public static void setClickEvent(View v, Runnable runnable) {
        if (v != null && runnable != null) {
            // Keyed by the view itself, so taps on it within 800 ms of an accepted tap are
            // dropped.
            v.setOnClickListener(v1 -> QfqFunctionUtil.throttle(v1, runnable, 800L));
        }
    }

    /**
     * 节流
     */
    public static void throttle(Object key, Runnable runnable, long ms) {
        if (key == null || runnable == null) {
            return;
        }
        // The action runs at once, and further calls with this key are ignored until the posted
        // removal fires after ms.
        if (functionList.containsKey(key)) {
            return;
        }
        functionList.put(key, runnable);
        runnable.run();
        sHandler.postDelayed(() -> functionList.remove(key), ms);
    }
}
