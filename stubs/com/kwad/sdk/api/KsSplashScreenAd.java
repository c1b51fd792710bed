// Stand-in for the Kuaishou ad SDK's KsSplashScreenAd (com.kwad, not served): a placeholder splash.
package com.kwad.sdk.api;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.kwad.sdk.StubAds;

/** A loaded splash ad, shown as a Fragment that the app puts into its container. */
public class KsSplashScreenAd {

    KsSplashScreenAd() {
    }

    public Fragment getFragment(SplashScreenAdInteractionListener listener) {
        SplashFragment fragment = new SplashFragment();
        fragment.listener = listener;
        return fragment;
    }

    /** Callbacks of a splash ad. */
    public interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowError(int code, String extra);

        void onAdShowStart();

        void onAdShowEnd();

        void onSkippedAd();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogCancel();

        void onDownloadTipsDialogDismiss();
    }

    /**
     * The splash: the placeholder fills it; once its view exists the ad starts, and on the main
     * looper after that it ends. A click on it reports the click. A fragment restored by the
     * system has no listener and reports nothing.
     */
    public static class SplashFragment extends Fragment {
        private SplashScreenAdInteractionListener listener;

        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                                 @Nullable Bundle savedInstanceState) {
            return StubAds.placeholder(inflater.getContext(), v -> {
                if (listener != null) {
                    listener.onAdClicked();
                }
            });
        }

        @Override
        public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            if (listener != null) {
                listener.onAdShowStart();
                StubAds.post(listener::onAdShowEnd);
            }
        }
    }
}
