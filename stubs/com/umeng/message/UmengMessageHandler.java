/*
 * Stand-in for Umeng push's UmengMessageHandler: the handler the app gives PushAgent for incoming
 * messages. No push messages arrive here, so it holds nothing.
 */
package com.umeng.message;

/** Handles incoming push messages. */
public class UmengMessageHandler {
}
