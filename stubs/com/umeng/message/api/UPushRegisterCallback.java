/*
 * Stand-in for Umeng push's UPushRegisterCallback: the answer to PushAgent.register.
 */
package com.umeng.message.api;

/** Receives the device token, or the failure, of a push registration. */
public interface UPushRegisterCallback {

    void onSuccess(String deviceToken);

    void onFailure(String errorCode, String errorDesc);
}
