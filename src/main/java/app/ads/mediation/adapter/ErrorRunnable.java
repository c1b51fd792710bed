/*
 * Delivers a final load failure from the container view's message queue to the caller's
 * SplashAdListener, with code 2100 and the ad's channel name.
 */
package app.ads.mediation.adapter;

public class ErrorRunnable implements Runnable{
   public final LoadListener loadListener;
   public final String message;
   public ErrorRunnable(LoadListener loadListener,String message){
       this.loadListener = loadListener;
       this.message = message;
   }

    @Override
    public void run() {
        loadListener.listener.onError(2100,message,loadListener.splashAd.getChannelName());
    }
}
