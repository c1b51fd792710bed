/*
 * Exposes the current activity and fragment to callers, and takes an action name together with a
 * task id.
 */
package app.callback;

import android.app.Activity;

import androidx.fragment.app.Fragment;

public interface ActivityHost {
    Activity getCurrentActivity();
    Fragment getCurrentFragment();
    void callbackAction(String action, int taskId);
}
