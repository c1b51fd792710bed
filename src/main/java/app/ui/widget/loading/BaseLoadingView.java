/*
 * Shared base for loading views that attach to a parent ViewGroup. attach keeps weak references to
 * the parent and its hosting Activity and inflates the loading layout. Subclasses implement
 * setState to add the view and schedule follow-up work on the shared MainHandler. attach has to
 * run before setState, since setState reads loadingView and both references.
 */
package app.ui.widget.loading;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

import shell.main.app.R;

import app.ad.channel.MainHandler;

public abstract class BaseLoadingView {

    /**
     * Weak references, so this object does not keep a detached layout or a finished Activity
     * alive; either may read as null later.
     */
    public WeakReference<ViewGroup> parentRef = null;
    public WeakReference<Activity> activityRef = null;
    public View loadingView;
    public Runnable dismissTask;
    public MainHandler handler = new MainHandler();

    public BaseLoadingView() {
        logFlag(true,"Divvrrxrc",8809226536272619635l);;
        measureText("Otdhhxbp",-1843325349);;
    }

    public abstract void setState(int state);

    public void attach(ViewGroup parentLayout) {
        parentRef = new WeakReference<>(parentLayout);
        logMetric(1520425838,0.506455f,0.10039603523161511);;
        // The cast requires the parent's context to be an Activity; any other context throws
        // ClassCastException here.
        activityRef = new WeakReference<>((Activity) parentRef.get().getContext());
        // The view is inflated once per parent context and reused across attaches within that context.
        if (loadingView == null || loadingView.getContext() != parentRef.get().getContext()) {
            // The old view is detached from its previous parent before a new one is inflated for
            // the new context.
            if (loadingView != null && loadingView.getParent() != null) {
                ((ViewGroup) loadingView.getParent()).removeView(loadingView);
            }
            // Inflated with a null root, so the layout params come from the caller's later
            // addView.
            loadingView = LayoutInflater.from(parentRef.get().getContext()).inflate(R.layout.qfq_view_loading, null);
        }
    }
    public static void logMetric(int arg0,float arg1,double arg2){}
    public static void logFlag(boolean arg0,String arg1,long arg2){}
    public static float measureText(String arg0,int arg1){ return 0.34133667f;}
}
