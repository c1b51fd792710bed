package vip.qqf.common.loader;

import org.json.JSONObject;

/**
 * The network service that the host app hands to the SDK part (QfqSdkInfo): a GET or a POST of
 * param to host + path, answered through the callback.
 */
public interface QfqNetworkLoader {

    void getQfqDataWithPath(String host, String path, JSONObject param, QfqNetworkCallback listener);

    void postQfqDataWithPath(String host, String path, JSONObject param, QfqNetworkCallback listener);

    interface QfqNetworkCallback {
        void onResponse(JSONObject response);

        void onErrorResponse(String error);
    }
}
