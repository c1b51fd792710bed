/*
 * Receives the loaded JSON config, which may be null after a failed fetch.
 */
package app.homeconfig;

import org.json.JSONObject;

public interface JsonCallback {
    void onJsonReady(JSONObject json);
}
