/*
 * Stand-in for Aliyun device risk's SecurityDevice (an offline vendor SDK with native code, not
 * served): a plain stand-in. init answers success (10000) on the main looper; the device token is
 * then made from the app key given to init.
 */
package net.security.device.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/** The device risk SDK. */
public class SecurityDevice {

    private static final int SUCCESS = 10000;
    private static SecurityDevice instance;

    private String appKey;

    private SecurityDevice() {
    }

    public static synchronized SecurityDevice getInstance() {
        if (instance == null) {
            instance = new SecurityDevice();
        }
        return instance;
    }

    public void init(Context context, String appKey, final SecurityInitListener listener) {
        this.appKey = appKey;
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitFinish(SUCCESS));
    }

    /** Null before init; after it, a token that is the same on every call for one app key. */
    public SecurityToken getDeviceToken() {
        if (appKey == null) {
            return null;
        }
        SecurityToken token = new SecurityToken();
        token.token = UUID.nameUUIDFromBytes(appKey.getBytes(StandardCharsets.UTF_8)).toString();
        return token;
    }
}
