/*
 * Fetches app configuration through two shared request objects and turns nested JSON objects into
 * on/off flags. loadConfig requests the app config and hands the caller the flag found under
 * ad_config and then the given key. refresh fetches the same config to cache the AdshowPopup flag
 * read by isAdPopupEnabled, and also triggers the JSON config load.
 */
package app.answer.settings.callback;

import org.json.JSONObject;

import app.sdk.core.config.AppJsonConfigRequest;
import app.sdk.core.config.PullUpAppConfigRequest;
import app.base.core.config.callback.ResponseCallback;

public class AdConfigManager {

    public static AdConfigManager getInstance() {
        return INSTANCE;
    }

    public static final AdConfigManager INSTANCE = new AdConfigManager();

    /**
     * Stays false until a refresh response carries AdshowPopup with onoff true. A null response
     * leaves the previous value unchanged.
     */
    public boolean adPopupEnabled;

    public boolean isAdPopupEnabled() {
        return adPopupEnabled;
    }

    public void loadConfig(final String configKey, final ConfigCallback callback) {
        // With no callback there is nowhere to deliver the result, so no request is made.
        if (callback == null) {
            return;
        }
        fetchAdConfig(new ResponseCallback() {
            @Override
            public void onResponse(JSONObject data) {
                dispatchConfig(callback, configKey, data);
            }
        });
    }

    /**
     * 获取应用配置（含广告相关配置）
     */
    public void fetchAdConfig(ResponseCallback callback) {
        PullUpAppConfigRequest.getInstance().load(callback);
    }

    /**
     * 加载应用 JSON 配置
     */
    public final void fetchAnswerConfig(ResponseCallback callback) {
        AppJsonConfigRequest.getInstance().load(callback);
    }

    private void dispatchConfig(ConfigCallback callback, String key, JSONObject result) {
        // A missing result and a missing ad_config both give a null section, which readSwitch
        // turns into false.
        JSONObject adConfig = result != null ? result.optJSONObject("ad_config") : null;
        callback.onResult(readSwitch(adConfig, key));
    }

    /**
     * 刷新配置：拉取广告配置并缓存弹窗开关，同时拉取 JSON 配置
     */
    public void refresh() {
        fetchAdConfig(new ResponseCallback() {
            @Override
            public void onResponse(JSONObject data) {
                parsePopupConfig(data);
            }
        });

        fetchAnswerConfig(new ResponseCallback() {
            @Override
            public void onResponse(JSONObject data) {

            }
        });
    }

    private void parsePopupConfig(JSONObject result) {
        if (result == null) {
            return;
        }
        adPopupEnabled = readSwitch(result, "AdshowPopup");
    }

    public boolean readSwitch(JSONObject result, String key) {
        // Returns true only when key names a JSON object whose onoff is true. For
        // {"AdshowPopup":{"onoff":true}} and key AdshowPopup it returns true; a missing key or a
        // non-object value returns false.
        JSONObject config = result != null ? result.optJSONObject(key) : null;
        return null != config && config.optBoolean("onoff");
    }

}
