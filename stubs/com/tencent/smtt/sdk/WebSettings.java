/*
 * Stand-in for the X5 (Tencent TBS) WebSettings: hands each call on to the settings of the system
 * WebView inside the stand-in WebView.
 */
package com.tencent.smtt.sdk;

/** The settings of one WebView. */
public class WebSettings {

    private final android.webkit.WebSettings settings;

    WebSettings(android.webkit.WebSettings settings) {
        this.settings = settings;
    }

    public void setJavaScriptEnabled(boolean enabled) {
        settings.setJavaScriptEnabled(enabled);
    }
}
