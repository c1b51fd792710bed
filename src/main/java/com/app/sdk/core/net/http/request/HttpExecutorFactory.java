package com.app.sdk.core.net.http.request;

import android.content.Context;

import com.app.sdk.core.net.http.HttpExecutor;

/**
 * Creates the executor that sends requests. Nothing is cached on disk, so the context is not kept.
 */
public class HttpExecutorFactory {

    public static HttpExecutor createHttpExecutor(Context context) {
        return new HttpExecutor();
    }
}
