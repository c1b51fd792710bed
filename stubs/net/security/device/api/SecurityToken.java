/*
 * Stand-in for Aliyun device risk's SecurityToken: the device token that the app sends to its
 * server.
 */
package net.security.device.api;

/** A device token. */
public class SecurityToken {

    public String token;
}
