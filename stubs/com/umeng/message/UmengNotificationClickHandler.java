/*
 * Stand-in for Umeng push's UmengNotificationClickHandler: the handler the app gives PushAgent for
 * taps on push notifications. No push notifications arrive here, so it holds nothing.
 */
package com.umeng.message;

/** Handles taps on push notifications. */
public class UmengNotificationClickHandler {
}
