package vip.qqf.common.loader;

import org.json.JSONObject;

/**
 * Sends one statistics event; the host app registers its implementation with QfqStatistics.
 */
public interface QfqStatisticsLoader {
    void send(String key, JSONObject params);
}
