// Stand-in for the GDT ad SDK's ServerSideVerificationOptions (com.qq.e, not served).
package com.qq.e.ads.rewardvideo;

/**
 * Data for a server-side reward check. The stand-in has no server to check with, so the values
 * are not kept.
 */
public class ServerSideVerificationOptions {

    /** Builds the options. */
    public static class Builder {
        public Builder setUserId(String userId) {
            return this;
        }

        public Builder setCustomData(String customData) {
            return this;
        }

        public ServerSideVerificationOptions build() {
            return new ServerSideVerificationOptions();
        }
    }
}
