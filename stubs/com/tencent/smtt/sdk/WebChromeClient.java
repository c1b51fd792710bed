/*
 * Stand-in for the X5 (Tencent TBS) WebChromeClient: the progress and file-chooser callbacks the
 * app overrides, called by the stand-in WebView from the system WebView's chrome client.
 */
package com.tencent.smtt.sdk;

import android.net.Uri;

/** Browser-chrome callbacks of a WebView. */
public class WebChromeClient {

    /** The chooser request of a page's file input; the app reads nothing from it. */
    public abstract static class FileChooserParams {
    }

    /** The file chooser of old WebViews; the system WebView here asks onShowFileChooser instead. */
    public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
    }

    /** Returns true when the app will answer the callback; false cancels the chooser. */
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        return false;
    }

    public void onProgressChanged(WebView view, int newProgress) {
    }
}
