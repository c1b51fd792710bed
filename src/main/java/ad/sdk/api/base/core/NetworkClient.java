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
        StringBuilder sb = new StringBuilder(url).append(url.contains("?") ? '&' : '?');
        try {
            for (Iterator<String> keys = query.keys(); keys.hasNext(); ) {
                String key = keys.next();
                sb.append(URLEncoder.encode(key, "utf-8")).append('=')
                        .append(URLEncoder.encode(query.optString(key), "utf-8"));
                if (keys.hasNext()) {
                    sb.append('&');
                }
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        executor.execute(new HttpRequest(sb.toString(), null, listener(callback), errorListener(callback)));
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
