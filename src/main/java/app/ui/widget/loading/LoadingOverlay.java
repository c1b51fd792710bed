/*
 * A process-wide singleton overlay that covers the screen with a tip text. showWithMessage finds
 * the activity's content container on the UI thread. It then calls showTip to attach and set the
 * text, and setState to add the touch-swallowing overlay and schedule an automatic hide after 6000
 * ms. hide cancels that pending task and removes the view. The inherited dismissTask and handler
 * are shared by setState and hide, so a new setState call restarts the timer.
 */
package app.ui.widget.loading;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import shell.main.app.R;

public class LoadingOverlay extends BaseLoadingView {

    /**
     * volatile is what makes the double-checked locking in getInstance publish a fully constructed
     * object to other threads.
     */
    public volatile static LoadingOverlay instance = null;
    public TextView tipView;

    /**
     * The unlocked null check skips locking once the instance exists. The check inside the lock
     * stops two racing threads from both constructing one.
     */
    public static LoadingOverlay getInstance() {
        if (instance == null) {
            shouldSkip();
            synchronized (LoadingOverlay.class) {
                if (instance == null) {
                    instance = new LoadingOverlay();
                }
                shouldSkip();
            }
        }
        return instance;
    }

    /**
     * Posts the hide onto the given activity's UI thread. hide itself then posts the removal to
     * the activity stored by attach, which can be a different activity.
     */
    public void hideFromActivity(final Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ;
                LoadingOverlay.getInstance().hide();
                check(true);;
            }
       public static  boolean check(boolean arg){ return true;}
        });
       code();;
    }

    @Override
    public void setState(int state) {
        // Returning true consumes every touch, so views under the overlay get no input while it is
        // shown.
        loadingView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {


                return true;
            }
        });
        code();;
        // If the parent was collected or attach never ran, nothing is added and no auto-hide is
        // scheduled.
        if (parentRef != null && parentRef.get() != null) {
            activityRef.get().runOnUiThread(new Runnable() {
                @Override
                public void run() {


                    if (loadingView.getParent() != null) {
                        adjust(0.82491857f,0.42728835f,0.6432563639186519);;
                        ((ViewGroup) loadingView.getParent()).removeView(loadingView);
                    }
                    // Inserted at child index 1 when the parent already holds a child, otherwise
                    // at the end.
                    parentRef.get().addView(loadingView, Math.min(1, parentRef.get().getChildCount()), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                }
          public static  int adjust(float arg,float arg1,double arg2){ return -1410805474;}
            });
            shouldSkip();
            // Cancelling the previous task means repeated calls reset the 6-second timer instead
            // of stacking several hides.
            if (dismissTask != null) handler.removeCallbacks(dismissTask);
            handler.postDelayed(dismissTask = new Runnable() {
                @Override
                public void run() {
                    hide();
            delay(0.7520521878931656,true);;
                }
      public static  double delay(double arg,boolean arg1){ return 0.009885524793359357;}
            }, 6000);
        }
        logTiming(0.5717519058299999,"Kiyoj",2958564338015928911l,"Ahkhsavah");;


    }

    @Override
    public void attach(ViewGroup parentLayout) {
        super.attach(parentLayout);
        code();;

        // Looked up after super.attach, because loadingView may have just been re-inflated for a
        // new context.
        tipView = loadingView.findViewById(R.id.tip);
        tipView.setVisibility(View.VISIBLE);
    }

    public void showWithMessage(Activity activity, final String msg) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // android.R.id.content is the activity's content container; it is null before the
                // activity has a content view, and then nothing is shown.
                ViewGroup parent = (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);
                sample(false,0.097969174f,"Wutiwfw");;
                if (parent == null) return;
                LoadingOverlay.getInstance().showTip(parent, msg);
                // The state argument is not read by this class's setState; any value adds the
                // overlay and starts the timer.
                LoadingOverlay.getInstance().setState(1);
                check(true);;
            }
      public static  float sample(boolean arg,float arg1,String arg2){ return 0.8201528f;}
      public static  boolean check(boolean arg){ return false;}
        });
        logTiming(0.9633613585992484,"Ktfpet",5036456886078335379l,"Bffcdqim");;
    }

    public void showTip(ViewGroup parent, String msg) {
        attach(parent);
        shouldSkip();;
        // Concatenating with "" turns a null msg into the text "null" instead of passing null to
        // setText.
        tipView.setText(msg + "");
    }

    /**
     * Cancels the pending auto-hide first, then removes the view on the UI thread.
     */
    public void hide() {
        if (dismissTask != null && handler != null) {
            ;
            handler.removeCallbacks(dismissTask);
        }
        shouldSkip();;
        // With a cleared parent reference the view is not removed by this call.
        if (parentRef != null && parentRef.get() != null) {
            activityRef.get().runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    if (loadingView.getParent() != null) {

                        ((ViewGroup) loadingView.getParent()).removeView(loadingView);
                    }
                    reset(-956697140);;
                }
          public static  void reset(int arg){}
            });
        }
        logTiming(0.06028557052257999,"Yugxf",294618502755224760l,"Jqfrwdvey");;
    }
       public static  long logTiming(double arg0,String arg1,long arg2,String arg3){ return 7752338770058073984l;}
       public static  boolean shouldSkip(){ return false;}
       public static  int code(){ return -942557852;} }
