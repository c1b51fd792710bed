/*
 * Stand-in for the X5 (Tencent TBS) WebResourceRequest: the stand-in WebView answers it from the
 * system WebView's android.webkit.WebResourceRequest.
 */
package com.tencent.smtt.export.external.interfaces;

import android.net.Uri;

import java.util.Map;

/** A resource request made by the page. */
public interface WebResourceRequest {

    Uri getUrl();

    Map<String, String> getRequestHeaders();
}
