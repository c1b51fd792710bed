package com.app.sdk.core.net.http.request;

import java.util.concurrent.ExecutionException;

import com.app.sdk.core.net.http.HttpCallbacks;

import ran3.pnxiet8.xmhekyjf.appcompat.outer.net.AppCompatVolleyError;

/**
 * Both listeners of a request in one object, for a caller that waits for the answer. The answer
 * arrives on the main looper, so {@link #get()} must be called from another thread.
 */
public class ResponseFuture<T> implements HttpCallbacks.JsonResponseListener<T>, HttpCallbacks.ErrorListener {

    private boolean done;
    private T result;
    private AppCompatVolleyError error;

    public static <T> ResponseFuture<T> create() {
        return new ResponseFuture<>();
    }

    /**
     * Blocks until the request has answered; a failed request throws with the error as cause.
     */
    public synchronized T get() throws InterruptedException, ExecutionException {
        while (!done) {
            wait();
        }
        if (error != null) {
            throw new ExecutionException(error);
        }
        return result;
    }

    @Override
    public synchronized void onResponse(T response) {
        result = response;
        done = true;
        notifyAll();
    }

    @Override
    public synchronized void onError(AppCompatVolleyError error) {
        this.error = error;
        done = true;
        notifyAll();
    }
}
