/*
 * Stores JSON objects as strings in the default MMKV instance and returns them only while their
 * expiredAt timestamp lies in the future. write stamps a missing or non-positive expiredAt before
 * saving, and read parses the string and filters it through isValid. Subclasses can override both
 * the lifetime and the validity test.
 */
package app.config.cache;

import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonCache {

    public synchronized JSONObject read(String key) {
        if (TextUtils.isEmpty(key)) return null;
        String json = MMKV.defaultMMKV().decodeString(key);
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject obj = new JSONObject(json);
                if (isValid(obj)) return obj;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public void write(String key, JSONObject config) {
        if (TextUtils.isEmpty(key)) return;
        try {
            long now = System.currentTimeMillis();
            long expiredAt = config.optLong("expiredAt", 0);
            // 未带过期时间时使用默认有效期
            if (expiredAt <= 0) {
                expiredAt = now + getExpiryMillis();
            }
            // This mutates the caller's object, so the same instance carries expiredAt after the
            // write.
            config.put("expiredAt", expiredAt);
        } catch (JSONException e) {
            e.printStackTrace();
            MMKV.defaultMMKV().encode(key, config.toString());
            return;
        }
        MMKV.defaultMMKV().encode(key, config.toString());
    }

    public long getExpiryMillis() {
        // 12 × 60 × 60 × 1000 = 43,200,000 ms, which is 12 hours.
        return 12L * 60 * 60 * 1000;
    }

    public boolean isValid(JSONObject config) {
        if (config == null) return false;
        if (config.length() <= 0) return false;
        long expiredAt = config.optLong("expiredAt", 0);
        if (expiredAt <= System.currentTimeMillis()) return false;
        return true;
    }
}
