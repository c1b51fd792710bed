/*
 * Receives an Activity together with whether it is now in the foreground.
 */
package app.activity;

import android.app.Activity;

/**
 * Activity 状态回调
 */
public interface ActivityListener {
    void onActivityState(Activity activity, boolean foreground);
}
