package com.app.sdk.core.net.http.request;

import org.json.JSONObject;

import com.app.sdk.core.net.http.HttpCallbacks;

/**
 * One request: the URL, an optional JSON body (present: POST, absent: GET) and its listeners.
 */
public class HttpRequest {

    public final String url;
    public final JSONObject body;
    public final HttpCallbacks.JsonResponseListener<JSONObject> listener;
    public final HttpCallbacks.ErrorListener errorListener;

    public HttpRequest(String url, JSONObject body, HttpCallbacks.JsonResponseListener<JSONObject> listener,
                       HttpCallbacks.ErrorListener errorListener) {
        this.url = url;
        this.body = body;
        this.listener = listener;
        this.errorListener = errorListener;
    }
}
