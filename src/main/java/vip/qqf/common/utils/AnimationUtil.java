package vip.qqf.common.utils;

import android.animation.ValueAnimator;

import java.lang.reflect.Field;

/**
 * Animator helpers.
 */
public class AnimationUtil {

    /**
     * Sets the animator duration scale of this process back to 1, so durations run as written
     * whatever the system "animator duration scale" setting is (0 would end animations at once).
     * The scale is a hidden field; where it cannot be reached the system scale stays.
     */
    public static void fixDurationScale() {
        try {
            Field field = ValueAnimator.class.getDeclaredField("sDurationScale");
            field.setAccessible(true);
            field.setFloat(null, 1f);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
