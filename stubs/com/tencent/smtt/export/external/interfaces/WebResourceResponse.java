/*
 * Stand-in for the X5 (Tencent TBS) WebResourceResponse: a response body with its MIME type and
 * encoding, which the stand-in WebView converts to and from android.webkit.WebResourceResponse.
 */
package com.tencent.smtt.export.external.interfaces;

import java.io.InputStream;

/** A resource response: MIME type, encoding and body. */
public class WebResourceResponse {

    private final String mimeType;
    private final String encoding;
    private final InputStream data;

    public WebResourceResponse(String mimeType, String encoding, InputStream data) {
        this.mimeType = mimeType;
        this.encoding = encoding;
        this.data = data;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getEncoding() {
        return encoding;
    }

    public InputStream getData() {
        return data;
    }
}
