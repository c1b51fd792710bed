package app.ad.sdk.core.ui.result;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.util.SparseArray;

/**
 * Starts an activity for a result from any Activity and hands the result to a listener, through
 * a headless fragment added to the calling Activity.
 */
public class ActivityLauncher {

    private static final String TAG = "ActivityLauncher";

    public static void startActivityForResult(Activity activity, Intent intent, ActivityResultListener listener) {
        FragmentManager manager = activity.getFragmentManager();
        ResultFragment fragment = (ResultFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new ResultFragment();
            manager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
            manager.executePendingTransactions();
        }
        fragment.start(intent, listener);
    }

    /**
     * Keeps one listener per request code until its result arrives.
     */
    public static class ResultFragment extends Fragment {

        private final SparseArray<ActivityResultListener> listeners = new SparseArray<>();
        private int nextRequestCode = 1;

        public ResultFragment() {
            setRetainInstance(true);
        }

        void start(Intent intent, ActivityResultListener listener) {
            int requestCode = nextRequestCode++;
            listeners.put(requestCode, listener);
            startActivityForResult(intent, requestCode);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            ActivityResultListener listener = listeners.get(requestCode);
            listeners.remove(requestCode);
            if (listener != null) {
                listener.onActivityResult(resultCode, data);
            }
        }
    }
}
