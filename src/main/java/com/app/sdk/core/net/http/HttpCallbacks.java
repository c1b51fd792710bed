package com.app.sdk.core.net.http;

import ran3.pnxiet8.xmhekyjf.appcompat.outer.net.AppCompatVolleyError;

/**
 * The two listeners of a request: one gets the parsed answer, the other the failure. Both are
 * called on the main looper, and either may be null.
 */
public interface HttpCallbacks {

    interface JsonResponseListener<T> {
        void onResponse(T response);
    }

    interface ErrorListener {
        void onError(AppCompatVolleyError error);
    }
}
