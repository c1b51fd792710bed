package global.adapter;

import android.app.Application;

import java.util.HashSet;
import java.util.Set;

import app.ads.sdk.AdSdkManager;

/**
 * Registers activity-lifecycle adapters with the ad SDK's application, each adapter class once
 * (the SDK registers again on every config refresh).
 */
public class GlobalAdapterRegistry {

    private static final Set<Class<?>> REGISTERED = new HashSet<>();

    public static synchronized void register(Application.ActivityLifecycleCallbacks adapter) {
        Application application = (Application) AdSdkManager.getInstance().getContext();
        if (application == null || !REGISTERED.add(adapter.getClass())) {
            return;
        }
        application.registerActivityLifecycleCallbacks(adapter);
    }
}
