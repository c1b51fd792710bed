/*
 * Implements QfqNetworkLoader by sending GET and POST requests through a shared NetworkClient and
 * relaying each response or error body to the Qfq callback. The two methods differ only in which
 * client method they call.
 */
package app.loader;

import org.json.JSONObject;

import app.ad.core.AdApi;
import ad.sdk.api.base.core.NetworkClient;
import vip.qqf.common.loader.QfqNetworkLoader;

public class NetworkLoaderImpl implements QfqNetworkLoader {

    /**
     * Holds the NetworkClient shared by all NetworkLoaderImpl instances. Being a static field of a
     * nested class, it is created when the holder class is first initialized, not when a loader is
     * constructed.
     */
    public static class NetworkClientHolder {
        public static NetworkClient client = new NetworkClient();
    }


    public NetworkLoaderImpl() {
    }

    @Override
    public void getQfqDataWithPath(String host, String path, JSONObject param, final QfqNetworkCallback listener) {
        // Forwards to the client's getRequest. A null listener means the response is dropped.
        NetworkClientHolder.client.getRequest(host, path, param, new AdApi.ResponseCallback() {
            @Override
            public void onResponse(JSONObject response) {
                if (listener != null) {
                    listener.onResponse(response);
                }
            }

            // Failures arrive as the raw body string rather than a JSONObject, and that string is
            // passed on unparsed.
            @Override
            public void onErrorResponse(String body) {
                if (listener != null) {
                    listener.onErrorResponse(body);
                }
            }
        });
    }

    @Override
    public void postQfqDataWithPath(String host, String path, JSONObject param, final QfqNetworkCallback listener) {
        // Forwards to the client's postRequest, with the same null-listener rule as above.
        NetworkClientHolder.client.postRequest(host, path, param, new AdApi.ResponseCallback() {
            @Override
            public void onResponse(JSONObject response) {
                if (listener != null) {
                    listener.onResponse(response);
                }
            }

            @Override
            public void onErrorResponse(String body) {
                if (listener != null) {
                    listener.onErrorResponse(body);
                }
            }
        });
    }
}
