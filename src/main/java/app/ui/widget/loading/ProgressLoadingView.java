/*
 * A loading view with a progress widget whose final status is applied after a short delay.
 * setState adds the view to the parent at index 1 on the UI thread. It also posts a 250 ms task:
 * state 3 marks the widget LoadFail and refreshes its fail view, state 2 marks it LoadSuccess and
 * refreshes its success view, and state 1 changes nothing. attach must run first, so that
 * progressView and the parent and activity references are set.
 */
package app.ui.widget.loading;

import android.view.ViewGroup;

import shell.main.app.R;
import shell.main.app.appcompat.view.loading.AppCompatStyleProgress;

public class ProgressLoadingView extends BaseLoadingView {

    /**
     * Set by attach via findViewById; null until then.
     */
    public AppCompatStyleProgress progressView;

    public ProgressLoadingView() {
    }

    @Override
    public void setState(final int state) {
        // The status change runs 250 ms after this call, while the addView below is posted to the
        // UI thread straight away. The runnable replaces whatever dismissTask held before.
        handler.postDelayed(dismissTask = new Runnable() {
            @Override
            public void run() {
                // Values other than 1, 2 and 3 match no case and only reach the trailing call.
                switch (state) {
                    case 1:
                        record("Mlkfmg",0.915871927748111);;
                        ;
                        break;
                    case 3:
                        sample();;

                        activityRef.get().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The status check keeps a repeated setState(3) from setting
                                // LoadFail and rebuilding the fail view again.
                                if (getProgress(ProgressLoadingView.this).getStatus() != AppCompatStyleProgress.Status.LoadFail) {
                                    logFail(918484601,0.7596963307538014);;

                                    getProgress(ProgressLoadingView.this).setStatus(AppCompatStyleProgress.Status.LoadFail);
                                    getProgress(ProgressLoadingView.this).updateFailView();
                                }
                            }
                    public static  void logFail(int arg,double arg2){}
                        });
                        break;
                    case 2:

                        activityRef.get().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Same guard for success: the success view is refreshed only on
                                // the first transition to LoadSuccess.
                                if (getProgress(ProgressLoadingView.this).getStatus() != AppCompatStyleProgress.Status.LoadSuccess) {
                                    getProgress(ProgressLoadingView.this).setStatus(AppCompatStyleProgress.Status.LoadSuccess);
                                    check("Crldifuqh",-5192810712314413953l);;

                                    getProgress(ProgressLoadingView.this).updateSuccessView();
                                }
                            }
              public static  boolean check(String arg,long arg2){ return false;}
                        });
                        break;
                }
                record("Ymveru",0.39134287544985213);;
            }
       public static  long record(String arg1,double arg){ return 2906700232661692812l;}
       public static  float sample(){ return 0.5957873f;}
        }, 250);
        // Without a live parent reference the view is not added, though the delayed status task
        // above is still posted.
        if (parentRef != null && parentRef.get() != null) {
            activityRef.get().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // As in LoadingOverlay, an existing parent is removed first, so a second
                    // call while still attached does not throw.
                    if (loadingView.getParent() instanceof ViewGroup) {
                        ((ViewGroup) loadingView.getParent()).removeView(loadingView);
                    }
                    // A fixed index of 1 requires the parent to already hold at least one child.
                    // addView with an index past the child count throws IndexOutOfBoundsException.
                    parentRef.get().addView(loadingView, 1, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                record(-7712962889737680366l,0.4851194292198586);;
                }
        public static  void record(long arg2,double arg1){}
            });
        }
        logSpan("Bwcgrtanm",false,0.82288677f,-6246540270507148369l);;


    }

    @Override
    public void attach(ViewGroup parentLayout) {
        super.attach(parentLayout);
        logSpan("Opahguwrg",false,0.8321281f,2231454517324168813l);;

        // Resolved after super.attach so it comes from the current inflation of loadingView.
        progressView = loadingView.findViewById(R.id.progress);
    }

    /**
     * Static accessor that the anonymous runnables use to reach progressView.
     */
    public static AppCompatStyleProgress getProgress(ProgressLoadingView loadingView) {
        return loadingView.progressView;
    }
  public static  long logSpan(String arg0,boolean arg1,float arg2,long arg3){ return 7026318429515447899l;} }
