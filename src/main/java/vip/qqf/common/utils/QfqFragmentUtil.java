/*
 * Adds, hides, shows and preloads fragments in the support fragment manager of a FragmentActivity
 * context, finding them again by tag. Each change runs as one transaction committed at once with
 * commitNowAllowingStateLoss, so it takes effect before the call returns, even after state has
 * been saved. Visibility is paired with a lifecycle cap: visible fragments may reach RESUMED,
 * while hidden ones are held at STARTED. Callers first add or preload a fragment under a tag, then
 * toggle it with show and hide using that same tag.
 */
package vip.qqf.common.utils;

import android.content.Context;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

@SuppressWarnings({"unused"})
public class QfqFragmentUtil {

    // A zero container id or a null fragment is ignored, and a fragment that is already added is
    // not added twice.
    public static void add(Context context, @IdRes int containerViewId, Fragment fragment, String tag) {
        if (fragment == null || containerViewId == 0) {
            return;
        }
        FragmentManager fragmentManager = getFragmentManager(context);
        if (fragmentManager == null) {
            return;
        }
        if (fragment.isAdded()) {
            return;
        }
        fragmentManager.beginTransaction()
                .add(containerViewId, fragment, tag)
                .setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
                .commitNowAllowingStateLoss();
    }

    @Nullable
    private static Fragment findFragment(@Nullable FragmentManager fragmentManager, String tag) {
        if (fragmentManager == null) {
            return null;
        }
        return fragmentManager.findFragmentByTag(tag);
    }

    @Nullable
    private static FragmentManager getFragmentManager(Context context) {
        if (context instanceof FragmentActivity) {
            return ((FragmentActivity) context).getSupportFragmentManager();
        }
        return null;
    }

    public static void hide(Context context, String tag) {
        FragmentManager fragmentManager = getFragmentManager(context);
        if (fragmentManager == null) {
            return;
        }
        Fragment fragment = findFragment(fragmentManager, tag);
        // Hiding a fragment that is absent, not added or already hidden commits nothing.
        if (fragment != null && fragment.isAdded() && !fragment.isHidden()) {
            fragmentManager.beginTransaction()
                    .hide(fragment)
                    .setMaxLifecycle(fragment, Lifecycle.State.STARTED)
                    .commitNowAllowingStateLoss();
        }
    }

    public static void preloading(Context context, @IdRes int containerViewId, Fragment fragment, String tag) {
        if (fragment == null) {
            return;
        }
        FragmentManager fragmentManager = getFragmentManager(context);
        if (fragmentManager == null) {
            return;
        }
        if (fragment.isAdded()) {
            return;
        }
        // Adding and hiding in one transaction with a STARTED cap builds the fragment without
        // resuming it; show later lifts the cap to RESUMED.
        fragmentManager.beginTransaction()
                .add(containerViewId, fragment, tag)
                .setMaxLifecycle(fragment, Lifecycle.State.STARTED)
                .hide(fragment)
                .commitNowAllowingStateLoss();
    }

    public static void show(Context context, String tag) {
        FragmentManager fragmentManager = getFragmentManager(context);
        if (fragmentManager == null) {
            return;
        }
        Fragment fragment = findFragment(fragmentManager, tag);
        // A fragment found by tag that is not visible is shown and allowed up to RESUMED; one
        // already visible is left alone.
        if (fragment != null && !fragment.isVisible()) {
            fragmentManager.beginTransaction()
                    .show(fragment)
                    .setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
                    .commitNowAllowingStateLoss();
        }
    }
}
