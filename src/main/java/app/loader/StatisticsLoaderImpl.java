/*
 * Forwards each statistics event to SensorsTracker.trackEventWithData with key and params passed
 * unchanged, null params included.
 */
package app.loader;

import org.json.JSONObject;

import app.ad.core.SensorsTracker;
import vip.qqf.common.loader.QfqStatisticsLoader;

public class StatisticsLoaderImpl implements QfqStatisticsLoader {

    public StatisticsLoaderImpl() {
    }

    @Override
    public void send(String key, JSONObject params) {
        String message = "key:" + key + (params == null ? "" : " params:" + params.toString());
        SensorsTracker.trackEventWithData(key, params);
    }
}
