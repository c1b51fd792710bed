/*
 * Splash loader that hands all display work to an InterstitialAdController, built from the slot's
 * isOtherSplash flag, the skip-after time and the SDK category. Both show overloads ignore the
 * container view and the selfRenderer flag. Each one calls showDelayed with the listener and the
 * adapter's activity.
 */
package app.ads.mediation.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.ad.SplashAdLoader;
import ran3.pnxiet8.xmhekyjf.appcompat.model.AppCompatAdInfo;
import ran3.pnxiet8.xmhekyjf.appcompat.model.AppCompatAdSlot;

public class SplashAdAdapter extends AdController implements SplashAdLoader {

    public InterstitialAdController splashLoader;

    public SplashAdAdapter(AppCompatAdSlot adSlot, AppCompatAdInfo adInfo, String sdkCategory, Activity context, int skipAfterTime) {
        super(adSlot, adInfo, sdkCategory, context, false);
        splashLoader = new InterstitialAdController( adSlot.isOtherSplash(), skipAfterTime,sdkCategory);
    }


    @Override
    public void show(ViewGroup containerView, @NonNull SplashAdListener listener) {
        splashLoader.showDelayed( listener, getActivity());
    }

    @Override
    public void show(ViewGroup containerView, @NonNull SplashAdListener listener, boolean selfRenderer) {
        splashLoader.showDelayed( listener, getActivity());
    }

}
