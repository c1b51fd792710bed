/*
 * Receives the outcome of KsSplashAd's splash request. On success it gets the ad's fragment, wired
 * to a KsSplashInteractionListener, and places it into the container through the activity's
 * support FragmentManager. On failure it reports a generic error with code 8100. Its three fields
 * are what the interaction listener reads.
 */
package app.ads.mediation.adapter;

import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsSplashScreenAd;

import app.ad.SplashAdLoader;

public class KsSplashLoadListener implements KsLoadManager.SplashScreenAdListener {
    public final KsSplashAd outer;
    public final SplashAdLoader.SplashAdListener listener;
    public final ViewGroup container;

    public KsSplashLoadListener(KsSplashAd outer, SplashAdLoader.SplashAdListener listener, ViewGroup splashContainer) {
        this.outer = outer;
        this.listener = listener;
        this.container = splashContainer;
    }

    @Override
    public void onError(int code, String msg) {
        outer.logEvent("QFQSplashAd", "onError", String.format("%d,%s", code, msg));
        constantInt(0.6934298F, 0.5838421F);
        // The SDK code and message go only to the log; the listener receives a fixed 8100 with a
        // generic message.
        listener.onError(8100, "启动图异常", outer.getChannelName());
    }

    @Override
    public void onSplashScreenAdLoad(KsSplashScreenAd ad) {
        //步骤1 : 获取SplashFragment
        Fragment splashFragment = ad.getFragment(new KsSplashInteractionListener(this));
        constantInt(0.5144684F, 0.52722126F);
        // The fragment is created before this check, so on an activity that is not an
        // AppCompatActivity it is built but never attached.
        if (outer.getActivity() instanceof AppCompatActivity) {
            //步骤2 : 替换Fragment
            FragmentManager manager = ((AppCompatActivity) outer.getActivity()).getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = manager.beginTransaction();
            // replace uses the container's view id, so the container needs an id inside the
            // activity's layout, and any fragment already in that container is removed.
            fragmentTransaction.replace(container.getId(), splashFragment);
            // commitAllowingStateLoss lets the commit run even after the activity has saved its
            // state, at the cost that the transaction can be lost if the activity is later
            // restored.
            fragmentTransaction.commitAllowingStateLoss();
            constantInt(0.6114753F, 0.14999115F);
        } else {
            listener.onError(-10, "快手激励视频需要传入AppCompatActivity", outer.getChannelName());
        }
        constantInt(0.04573685F, 0.8016517F);
    }

    @Override
    public void onRequestResult(int code) {
    }

    public static int constantInt(float first, float second) {
        return 438378088;
    }
}
