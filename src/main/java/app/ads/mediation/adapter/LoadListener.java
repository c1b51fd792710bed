/*
 * Handles the result of one splash load request. A loaded ad has its view placed in the container
 * and gets download and interaction listeners. An error or timeout retries through SplashAd.show
 * until retryCount reaches maxRetry. The counters live on the shared SplashAd, so the count
 * carries across the fresh LoadListener that each retry creates.
 */
package app.ads.mediation.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;

import app.ad.SplashAdLoader;

public class LoadListener implements TTAdNative.SplashAdListener{
    public final SplashAd splashAd;
    public final ViewGroup container;
    public final SplashAdLoader.SplashAdListener listener;
    public LoadListener(SplashAd splashAd,ViewGroup container,SplashAdLoader.SplashAdListener splashAdListener){
        this.splashAd = splashAd;
        this.container = container;
        this.listener = splashAdListener;
    }

    @Override
    public void onError(int error, String message) {
        message = "times("+splashAd.retryCount+")"+message;
        splashAd.logEvent("QFQSplashAd","onError",message);
        // Pre-increment: with maxRetry 2, the first failure moves retryCount from 0 to 1 and
        // retries, and the second moves it to 2 and reports. At most two requests are made.
        if (++splashAd.retryCount < splashAd.maxRetry) {
            splashAd.show(container,listener);
            return;
        }

        // With a container, the error is posted so the listener runs from the view's queue.
        // Without one, it is called directly on the current thread.
        if (container != null) {
            container.post(new ErrorRunnable(this,message));
        }else {
            listener.onError(2100,message,splashAd.getChannelName());
        }
    }

    @Override
    public void onSplashAdLoad(TTSplashAd ad) {
        if (ad == null) {
            splashAd.logEvent("QFQSplashAd","onError","广告为空");
            listener.onError(2100,"启动图异常",splashAd.getChannelName());
            return;
        }

        if (container == null) {
            listener.onError(2100,"启动图异常",splashAd.getChannelName());
            return;
        }

        // Clearing first leaves only the new splash view in the container.
        container.removeAllViews();

        View splashView = ad.getSplashView();
        container.addView(splashView);

        ad.setDownloadListener(new DownloadListener(this));
        ad.setSplashInteractionListener(new InteractionListener(this));

    }
    @Override
    public void onTimeout() {
        String message = "times("+splashAd.retryCount+")"+"csj启动图广告加载超时";
        splashAd.logEvent("QFQSplashAd","onError",message);
        if (++splashAd.retryCount < splashAd.maxRetry) {
            splashAd.show(container,listener);
            return;
        }
        listener.onError(2100,message,splashAd.getChannelName());
    }
}
