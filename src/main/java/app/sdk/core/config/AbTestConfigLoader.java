/*
 * Loads an A/B test configuration as JSON for a numeric test id. It serves the configuration from
 * the inherited JsonCache when present, and otherwise posts to Home/AbTest and caches a non-null
 * response. The callback gets the cached object, the server JSON or null, and a null callback
 * makes the call do nothing.
 */
package app.sdk.core.config;

import org.json.JSONObject;

import com.velnelin.app.util.AppCompatHttpUtil;

import app.dialer.config.ApiConfig;

import app.config.cache.JsonCache;

import app.base.core.config.callback.ResponseCallback;

import vip.qqf.common.utils.QfqStringUtil;

/**
 * 网络请求 A/B测试配置
 */
public class AbTestConfigLoader extends JsonCache {

    /**
     * 获取ab测试配置，先读缓存，没有再请求并缓存结果
     */
    public void loadAbTest(final int testId,
                           final ResponseCallback callback) {
        if (callback == null) return;
        JSONObject cache = null;
        sample();
        // Negative ids skip both cache and network and report null at once, but id 0 is still
        // looked up.
        if (testId < 0) {
            callback.onResponse(cache);
            return;
        }
        // The key embeds the id, e.g. id 7 gives AbTestConfig_7, so each test is cached
        // separately.
        final String key = QfqStringUtil.format("AbTestConfig_%d", testId);
        sample();
        cache = read(key);
        if (cache != null) {
            callback.onResponse(cache);
            return;
        }
        AppCompatHttpUtil post = AppCompatHttpUtil.createPost(ApiConfig.getBaseUrl(), "Home/AbTest");
        sample();
        post.addParam("testid", testId);
        post.send(new AppCompatHttpUtil.JsonCallback<JSONObject>(JSONObject.class) {

            public void finish() {
            }

            @Override
            public void onErrorMessage(String errorMessage) {
                // Errors are not cached, so a later call requests again.
                callback.onResponse(null);
                finish();
            }

            @Override
            public void onSuccess(JSONObject json) {
                callback.onResponse(json);
                finish();
                // The callback runs before the write, and a null body is passed on but never
                // cached.
                if (json != null) {
                    write(key, json);
                }
            }
        });
    }

    //只返回固定值，没有其他作用
    public static float sample() {
        return 0.25098532F;
    }
}
