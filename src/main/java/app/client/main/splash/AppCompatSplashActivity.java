/*
 * Splash screen that leaves onInitSplash and onSdkInitResult empty and only reacts once privacy
 * consent is given, by calling initSplash(true) from the base class.
 */
package app.client.main.splash;

import com.example.app.splash.base_abstract.AppCompatBaseSplashActivity;

public class AppCompatSplashActivity extends AppCompatBaseSplashActivity {
    @Override
    public void onInitSplash() {
    }

    @Override
    public void onSdkInitResult(boolean success) {
    }

    @Override
    public void onConsentToPrivacyAgreement() {
        initSplash(true);
        noOp(false, -1701553556, -1666160027, 0.33822888f);
    }

    public static void noOp(boolean flag, int first, int second, float value) {
    }

}
