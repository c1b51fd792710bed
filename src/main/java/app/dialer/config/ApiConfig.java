package app.dialer.config;

import host.compat.app.sdk.AppCompatManager;

public class ApiConfig {

    public static String getBaseUrl() {
        // Test mode selects the beta host over plain HTTP; otherwise HTTPS is used.
        return AppCompatManager.getInstance().getAppConfig().isTestMode() ? "http://beta.service.example/api/" : "https://service.example/api/";
    }

    /**
     * The versioned API root, below {@link #getBaseUrl()}.
     */
    public static String getApiUrl() {
        return getBaseUrl() + "v1/";
    }

    /**
     * Root of the H5 pages (games, help, account pages), switched like {@link #getBaseUrl()}.
     */
    public static String getH5BaseUrl() {
        return AppCompatManager.getInstance().getAppConfig().isTestMode() ? "http://beta.h5.service.example/" : "https://h5.service.example/";
    }

    public static String getH5Url() {
        return getH5BaseUrl();
    }
}
