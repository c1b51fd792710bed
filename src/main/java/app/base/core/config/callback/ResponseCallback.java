/*
 * Single-method callback that is handed a JSON configuration object.
 */
package app.base.core.config.callback;

import org.json.JSONObject;

public interface ResponseCallback {
    void onResponse(JSONObject config);
}
