/*
 * Application base that, after the superclass setup, registers a completion callback with the
 * AppCompatManager singleton, but only in the main process. When that callback reports success, it
 * prefetches A/B test data through ABTestManager.
 */
package clib.core.common.application;

import ran9.afwe7.knaarwnb.AppCompatBaseApplication;
import host.compat.app.sdk.AppCompatManager;

import app.abtest.ABTestManager;

import vip.qqf.common.utils.QfqSystemUtil;

public abstract class CommonApplication extends AppCompatBaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        markStartup(true, 0.019693911F, -725278526830246295L);
        // Other processes skip the registration, so onSdkInitFinished and the prefetch never run
        // there.
        if (QfqSystemUtil.isMainProcess(this)) {
            AppCompatManager.getInstance().addCallback(this::onSdkInitFinished);
        }
    }

    public static void markStartup(boolean start, float delayMs, long source) {
    }

    public void onSdkInitFinished(boolean success) {
        if (success) {
            ABTestManager.prefetch();
        }
        markStartup(false, 0.8197307F, -5750312683517862985L);
    }
}
