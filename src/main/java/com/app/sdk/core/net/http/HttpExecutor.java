package com.app.sdk.core.net.http;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

import com.app.sdk.core.net.http.request.HttpRequest;

import ran3.pnxiet8.xmhekyjf.appcompat.outer.net.AppCompatVolleyError;

/**
 * Sends requests over HttpURLConnection on background threads and hands each answer, a JSON
 * object or an error, to the request's listeners on the main looper.
 * <p>
 * When the system property {@code app.server} holds an origin (such as
 * {@code http://127.0.0.1:8080}), every request goes there instead, with its path and query kept.
 */
public class HttpExecutor {

    public static final String SERVER_PROPERTY = "app.server";

    private static final ExecutorService NETWORK = Executors.newFixedThreadPool(4, runnable -> {
        Thread thread = new Thread(runnable, "http-executor");
        thread.setDaemon(true);
        return thread;
    });

    public void execute(final HttpRequest request) {
        NETWORK.execute(() -> {
            try {
                deliver(request, send(request), null);
            } catch (AppCompatVolleyError e) {
                deliver(request, null, e);
            }
        });
    }

    /**
     * Replaces scheme, host and port of the URL with the {@code app.server} origin when it is set.
     */
    public static String resolveUrl(String url) {
        String server = System.getProperty(SERVER_PROPERTY);
        if (server == null || server.isEmpty() || url == null) {
            return url;
        }
        int scheme = url.indexOf("://");
        int pathStart = scheme < 0 ? -1 : url.indexOf('/', scheme + 3);
        String rest = pathStart < 0 ? "/" : url.substring(pathStart);
        return (server.endsWith("/") ? server.substring(0, server.length() - 1) : server) + rest;
    }

    private JSONObject send(HttpRequest request) throws AppCompatVolleyError {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(resolveUrl(request.url)).openConnection();
            connection.setConnectTimeout(10_000);
            connection.setReadTimeout(15_000);
            connection.setRequestProperty("Accept", "application/json");
            if (request.body != null) {
                byte[] body = request.body.toString().getBytes(StandardCharsets.UTF_8);
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
            }
            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new AppCompatVolleyError("HTTP " + code + " from " + request.url);
            }
            String text = read(connection.getInputStream());
            try {
                return new JSONObject(text);
            } catch (JSONException e) {
                throw new AppCompatVolleyError("not a JSON object: " + request.url, e);
            }
        } catch (IOException | RuntimeException e) {
            throw new AppCompatVolleyError(String.valueOf(e.getMessage()), e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static String read(InputStream in) throws IOException {
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = stream.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        }
    }

    private static void deliver(final HttpRequest request, final JSONObject response, final AppCompatVolleyError error) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (error == null) {
                if (request.listener != null) {
                    request.listener.onResponse(response);
                }
            } else if (request.errorListener != null) {
                request.errorListener.onError(error);
            }
        });
    }
}
