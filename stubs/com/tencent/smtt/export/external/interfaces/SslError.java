/*
 * Stand-in for the X5 (Tencent TBS) SslError: the certificate error handed to
 * WebViewClient.onReceivedSslError. The app only passes it on, so it carries nothing.
 */
package com.tencent.smtt.export.external.interfaces;

/** An SSL error reported by the page load. */
public interface SslError {
}
