/*
 * Stand-in for the X5 (Tencent TBS) WebResourceError: the stand-in WebView fills it from the
 * system WebView's android.webkit.WebResourceError.
 */
package com.tencent.smtt.export.external.interfaces;

/** A failed resource load. */
public abstract class WebResourceError {

    public abstract int getErrorCode();
}
