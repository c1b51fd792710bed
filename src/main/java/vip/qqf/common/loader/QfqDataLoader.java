package vip.qqf.common.loader;

/**
 * The ad config values the host app hands to the SDK part (QfqSdkInfo).
 */
public interface QfqDataLoader {
    /** The ad config as the server sent it (JSON). */
    String getConfig();

    boolean isManualAdOpen();

    boolean isInstallExpired();
}
