// Stand-in for the Kuaishou ad SDK's SdkConfig (com.kwad, not served).
package com.kwad.sdk.api;

/** SDK settings. The stand-in needs none of them, so the values are not kept. */
public class SdkConfig {

    /** Builds the settings. */
    public static class Builder {
        public Builder appId(String appId) {
            return this;
        }

        public Builder showNotification(boolean show) {
            return this;
        }

        public SdkConfig build() {
            return new SdkConfig();
        }
    }
}
