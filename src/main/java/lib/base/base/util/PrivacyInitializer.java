package lib.base.base.util;

import android.app.Application;

import com.umeng.commonsdk.UMConfigure;

import app.push.config.AppSettings;
import host.compat.app.sdk.AppCompatManager;

/**
 * Starts what may run only once the user has agreed to the privacy policy: Umeng statistics,
 * which got only its pre-init at app start. Push registration follows when the SDK is up.
 */
public class PrivacyInitializer {

    public static void init(Application application) {
        AppSettings settings = AppCompatManager.getInstance().getAppConfig();
        UMConfigure.init(application, null, settings.getServerUrl(), UMConfigure.DEVICE_TYPE_PHONE, settings.getDeviceModel());
    }
}
