/*
 * Stand-in for the X5 (Tencent TBS) ValueCallback: receives a value later, here the files picked
 * for a page's file chooser, handed on from the system WebView's callback.
 */
package com.tencent.smtt.sdk;

/** Receives one value. */
public interface ValueCallback<T> {

    void onReceiveValue(T value);
}
