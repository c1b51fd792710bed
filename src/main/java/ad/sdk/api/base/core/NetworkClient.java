package ad.sdk.api.base.core;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;

import org.json.JSONObject;

import com.app.sdk.core.net.http.HttpCallbacks;
import com.app.sdk.core.net.http.HttpExecutor;
import com.app.sdk.core.net.http.request.HttpRequest;

import ad.select.RequestSigner;
import app.ad.core.AdApi;
import app.dialer.config.ApiConfig;

/**
 * Sends a request to host + path with the parameters signed by {@link RequestSigner}: POST carries
 * them as a JSON body, GET as the query string. A null or empty host means
 * {@link ApiConfig#getBaseUrl()}. The callback gets the answer, or the error's message, on the
 * main looper.
 */
public class NetworkClient {

    private final HttpExecutor executor = new HttpExecutor();

    public void postRequest(String host, String path, JSONObject params, AdApi.ResponseCallback callback) {
        JSONObject body = params != null ? params : new JSONObject();
        RequestSigner.buildRequestParams(body);
        executor.execute(new HttpRequest(url(host, path), body, listener(callback), errorListener(callback)));
    }

    public void getRequest(String host, String path, JSONObject params, AdApi.ResponseCallback callback) {
        JSONObject query = params != null ? params : new JSONObject();
        RequestSigner.buildRequestParams(query);
        String url = url(host, path);
        String fullUrl = url + (url.contains("?") ? '&' : '?') + toQueryString(query);
        executor.execute(new HttpRequest(fullUrl, null, listener(callback), errorListener(callback)));
    }

    /**
     * The parameters as a URL query string without the leading "?": each key and value
     * URL-encoded, the pairs joined with "&".
     */
    public static String toQueryString(JSONObject params) {
        StringBuilder sb = new StringBuilder();
        try {
            for (Iterator<String> keys = params.keys(); keys.hasNext(); ) {
                String key = keys.next();
                sb.append(URLEncoder.encode(key, "utf-8")).append('=')
                        .append(URLEncoder.encode(params.optString(key), "utf-8"));
                if (keys.hasNext()) {
                    sb.append('&');
                }
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    private static String url(String host, String path) {
        String base = host == null || host.isEmpty() ? ApiConfig.getBaseUrl() : host;
        return base + (path != null ? path : "");
    }

    private static HttpCallbacks.JsonResponseListener<JSONObject> listener(AdApi.ResponseCallback callback) {
        return callback == null ? null : callback::onResponse;
    }

    private static HttpCallbacks.ErrorListener errorListener(AdApi.ResponseCallback callback) {
        return callback == null ? null : error -> callback.onErrorResponse(error.getMessage());
    }
}
