package ran9.afwe7.knaarwnb;

import android.app.Application;

import com.tencent.mmkv.MMKV;

import app.client.main.splash.AppCompatSplashConfig;
import app.client.main.splash.AppCompatSplashManager;
import app.loader.ImageLoaderImpl;
import app.push.config.AppSettings;
import host.compat.app.sdk.AppCompatManager;
import vip.qqf.common.utils.QfqImageUtil;
import vip.qqf.common.utils.QfqSystemUtil;

/**
 * Base of the app's Application: keeps the instance and runs the start-up work. The main process
 * sets up the SDK manager, the splash manager and the image loader, then starts the SDK; the
 * ":channel" process only sets up push through {@link AppCompatManager#initSdk}.
 */
public abstract class AppCompatBaseApplication extends Application {

    public static AppCompatBaseApplication instance;

    /** The app's settings: ids, keys and switches handed to the SDK manager. */
    public abstract AppSettings createAppConfig();

    /** The app's own SDKs, started after the SDK manager is set up. */
    public abstract void initCoreSdk();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        MMKV.initialize(this);
        if (!QfqSystemUtil.isMainProcess(this)) {
            AppCompatManager.getInstance().initSdk(this, createAppConfig());
            return;
        }
        AppCompatManager.getInstance().init(this, createAppConfig());
        initCoreSdk();
        AppCompatSplashManager.getInstance().init(this, new AppCompatSplashConfig());
        QfqImageUtil.init(new ImageLoaderImpl());
        AppCompatManager.getInstance().startSdk(this);
    }
}
