package app.dialer.config;

import host.compat.app.sdk.AppCompatManager;

public class ApiConfig {

    public static String getBaseUrl() {
        // Test mode selects the beta host over plain HTTP; otherwise HTTPS is used.
        return AppCompatManager.getInstance().getAppConfig().isTestMode() ? "http://beta.service.example/api/" : "https://service.example/api/";
    }
}
