/*
 * Fetches a JSON config with an HTTP POST and serves it from three tiers: the in-memory field,
 * then the MMKV cache under getCacheKey, then the network. Callers that arrive while a request is
 * in flight are queued in pendingCallbacks, and the loading flag keeps at most one request
 * outstanding. When the request finishes, every queued callback is handed the current config
 * field.
 */
package app.config.cache;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import host.compat.app.sdk.AppCompatManager;
import com.velnelin.app.util.AppCompatHttpUtil;

import app.base.core.config.callback.ResponseCallback;
import app.dialer.config.ApiConfig;

/**
 * 抽象类：远程拉取 JSON 配置，并按缓存规则读取。
 */
public abstract class RemoteConfigLoader extends JsonCache {
    public final List<ResponseCallback> pendingCallbacks = new ArrayList<>();
    public JSONObject config;
    public boolean loading;

    public void load(ResponseCallback callback) {
        // The in-memory copy counts only if it carries a future expiredAt; it gets one because
        // saveConfig writes that field into this same object.
        if (isValid(config)) {
            if (callback != null) callback.onResponse(config);
            return;
        }
        // A cache hit is returned without setting the config field, so later calls read MMKV again
        // until a network load succeeds.
        JSONObject cached = loadCached();
        if (cached != null) {
            if (callback != null) callback.onResponse(cached);
            return;
        }
        // 请求进行中时只登记回调，请求结束后统一回调
        if (callback != null) {
            // Duplicate callbacks (by equals) are ignored; a null callback still triggers a fetch
            // but is not queued.
            if (pendingCallbacks.contains(callback)) return;
            pendingCallbacks.add(callback);
        }
        if (loading) return;
        loading = true;
        AppCompatHttpUtil post = AppCompatHttpUtil.createPost(ApiConfig.getBaseUrl(), getAppId());
        post.addParam("appId", AppCompatManager.getInstance().getAppConfig().getChannel());
        AppCompatHttpUtil.JsonCallback<JSONObject> jsonCallback = new AppCompatHttpUtil.JsonCallback<JSONObject>(JSONObject.class) {
            @Override
            public void onSuccess(JSONObject config) {
                // A null or empty response leaves the previous config and the cache untouched.
                if (config != null && config.length() > 0) {
                    RemoteConfigLoader.this.config = config;
                    saveConfig(config);
                }
            }
            @Override
            public void onFinish(boolean success) {
                super.onFinish(success);
                // The queue is copied and then cleared, so callbacks that re-register land in a
                // fresh list rather than the one being iterated.
                List<ResponseCallback> callbacks = new ArrayList<>(pendingCallbacks);
                pendingCallbacks.clear();
                // loading is reset before the callbacks run, so a load from inside a callback
                // starts a new request.
                loading = false;
                for (ResponseCallback cb : callbacks) {
                    // After a failure, callbacks receive whatever config held before, which may be
                    // null or expired.
                    cb.onResponse(config);
                }
            }
            // 失败时不做处理，结果在 onFinish 中统一回调
            @Override
            public void onErrorMessage(String message) {
            }
        };
        post.send(jsonCallback);
    }

    /** 子类提供 appId */
    public abstract String getAppId();
    /** 子类提供 MMKV key */
    public abstract String getCacheKey();

    public void saveConfig(JSONObject config) {
        write(getCacheKey(), config);
    }

    public synchronized JSONObject loadCached() {
        return read(getCacheKey());
    }
}
