package app.bridge;

import android.app.Activity;

import androidx.core.util.Consumer;
import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;

/**
 * Base of the web pages' JS objects: weak references to the hosting activity and fragment (either
 * may hold null, the references themselves never are) and a way to run code on the activity.
 */
public class BaseJsBridge {
    protected final WeakReference<Activity> activityRef;
    protected final WeakReference<Fragment> fragmentRef;

    public BaseJsBridge(Activity activity, Fragment fragment) {
        this.activityRef = new WeakReference<>(activity);
        this.fragmentRef = new WeakReference<>(fragment);
    }

    /** Runs the action with the fragment's activity, else the activity; nothing while neither is there. */
    protected void runWithActivity(Consumer<Activity> action) {
        Fragment fragment = fragmentRef.get();
        Activity activity = fragment != null ? fragment.getActivity() : activityRef.get();
        if (activity != null && !activity.isFinishing()) {
            activity.runOnUiThread(() -> action.accept(activity));
        }
    }

    /** Opens a page of the given type; the bridges that can open pages override it. */
    public void openWebModuleWithType(int type, String route, String pageConfig) {
    }
}
