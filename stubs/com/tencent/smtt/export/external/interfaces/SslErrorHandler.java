/*
 * Stand-in for the X5 (Tencent TBS) SslErrorHandler: the stand-in WebView hands each call on to
 * the system WebView's android.webkit.SslErrorHandler.
 */
package com.tencent.smtt.export.external.interfaces;

/** Decides whether a load with an SSL error goes on. */
public interface SslErrorHandler {

    void proceed();

    void cancel();
}
