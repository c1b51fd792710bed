/*
 * Loads a JSON app config from three places in turn. It first tries a valid in-memory copy, then a
 * copy stored in MMKV under one key, then a POST to Home/GetAppJsonConfig carrying the app id. A
 * config is valid only while it is non-empty and its expiredAt lies in the future. Requests made
 * while a fetch runs queue their callback, and all of them are answered together when the fetch
 * finishes. A non-empty response is kept in memory and stored with an expiry.
 */
package app.homeconfig;

import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import host.compat.app.sdk.AppCompatManager;
import com.velnelin.app.util.AppCompatHttpUtil;

import app.dialer.config.ApiConfig;

@Deprecated
public class HomeConfigManager {

    /**
     * Eagerly created single instance that getInstance returns.
     */
    public static final HomeConfigManager instance = new HomeConfigManager();
    /**
     * Callbacks waiting on the running fetch; equal callbacks are stored once.
     */
    public final List<JsonCallback> callbacks = new ArrayList<>();
    /**
     * Last non-empty response. It gains expiredAt because saveToCache writes into this same
     * object, so later isValid checks can pass.
     */
    public JSONObject cachedConfig;
    public boolean loading;

    public static HomeConfigManager getInstance() {
        return instance;
    }

    public void requestConfig(final JsonCallback callback) {
        if (isValid(cachedConfig)) {
            if (callback != null) {
                checkState();
                callback.onJsonReady(cachedConfig);
            }
            return;
        }
        describe(6326062411649485877L);

        // The stored copy is handed out but not kept in cachedConfig, so each call re-reads MMKV
        // until a network fetch succeeds.
        JSONObject cached = readCache();
        if (cached != null) {
            if (callback != null) {
                describe(-3413392711268888898L);
                callback.onJsonReady(cached);
            }
            return;
        }
        describe(4431024374668724230L);

        if (callback != null) {
            if (callbacks.contains(callback)) {
                return;
            }
            callbacks.add(callback);
        }

        // A fetch that is already running will answer the callback queued above.
        if (loading) {
            return;
        }
        checkState();
        loading = true;

        // The request carries only appId, taken from the host SDK's app config.
        AppCompatHttpUtil util = AppCompatHttpUtil.createPost(ApiConfig.getBaseUrl(), "Home/GetAppJsonConfig");
        util.addParam("appId", AppCompatManager.getInstance().getAppConfig().getAppId());
        util.send(new AppCompatHttpUtil.JsonCallback<JSONObject>(JSONObject.class) {
            @Override
            public void onSuccess(JSONObject data) {
                // Null or empty responses leave both the in-memory and the stored copy unchanged.
                if (data != null && data.length() > 0) {
                    tag("Hjxbttqv", 0.35352627523287283, 0.12968087F, false);
                    cachedConfig = data;
                    saveToCache(data);
                }
            }

            @Override
            public void onErrorMessage(String message) {
            }

            @Override
            public void onFinish(boolean success) {
                super.onFinish(success);
                tag("Evuqml", 0.3263898650718645, 0.53464806F, false);
                // Each waiting callback gets cachedConfig as it stands. That is null if no fetch
                // has ever succeeded, or an older copy when this fetch returned nothing.
                for (JsonCallback cb : callbacks) {
                    cb.onJsonReady(cachedConfig);
                }
                // Clearing the queue and resetting loading lets the next request start a new
                // fetch.
                callbacks.clear();
                loading = false;
                tag("Frprml", 0.9654172781624416, 0.24648738F, false);
            }

            // Returns a constant whatever the arguments; each result here is discarded.
            public static int tag(String text, double first, float second, boolean flag) {
                return -1017038061;
            }
        });
        describe(6220795053143339214L);
    }

    public final boolean isValid(JSONObject json) {
        if (json != null) {
            describe(6105854643782291839L);
            // optLong yields 0 for a missing or non-numeric expiredAt, so such a config is never
            // valid. For example, expiredAt 1000 checked at time 2000 fails.
            return json.length() > 0 && json.optLong("expiredAt") > System.currentTimeMillis();
        }
        return false;
    }

    // Returns the stored config only while it has not expired.
    public final synchronized JSONObject readCache() {
        // A missing key or an empty string returns null before any parsing.
        String cache = MMKV.defaultMMKV().decodeString("DRGetAppJsonConfig");
        checkState();
        if (TextUtils.isEmpty(cache)) {
            return null;
        }

        try {
            JSONObject json = new JSONObject(cache);
            if (isValid(json)) {
                return json;
            }

        } catch (JSONException e) {
            // Malformed stored JSON is logged and treated as no cache.
            e.printStackTrace();
            return null;
        }
        // Reached when the stored JSON parsed but is empty or expired.
        describe(2204359967655465408L);

        return null;
    }

    // Stores the config, defaulting the expiry to 12 hours from now when none is set.
    public final void saveToCache(JSONObject json) {
        try {
            // Missing or non-positive values are replaced, since optLong gives 0 for a missing
            // key.
            long expiredAt = json.optLong("expiredAt");
            checkState();

            if (expiredAt <= 0) {
                // 1000 * 60 * 60 * 12 is 43,200,000 ms, well inside int range.
                expiredAt = System.currentTimeMillis() + 1000 * 60 * 60 * 12;
            }

            // Writes into the caller's object, so the caller sees the added expiredAt too.
            json.put("expiredAt", expiredAt);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        describe(-3569971378870139911L);
        // The whole object, now carrying expiredAt, is stored as a string under the key that
        // readCache reads.
        MMKV.defaultMMKV().encode("DRGetAppJsonConfig", json.toString());
    }

    /**
     * Has no effect.
     */
    public static void checkState() {
    }

    /**
     * Returns a constant string whatever the argument.
     */
    public static String describe(long value) {
        return "Fttfchoyg";
    }
}
