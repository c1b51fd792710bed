/*
 * Stand-in for Aliyun device risk's SecurityInitListener: the answer to SecurityDevice.init.
 */
package net.security.device.api;

/** Receives the result code of the SDK's start; 10000 is success. */
public interface SecurityInitListener {

    void onInitFinish(int code);
}
