// Stand-in for the Kuaishou ad SDK's KsVideoPlayConfig (com.kwad, not served).
package com.kwad.sdk.api;

/** How a video ad is shown: in landscape or not. */
public class KsVideoPlayConfig {
    private final boolean landscape;

    private KsVideoPlayConfig(boolean landscape) {
        this.landscape = landscape;
    }

    public boolean isShowLandscape() {
        return landscape;
    }

    /** Builds the config. */
    public static class Builder {
        private boolean landscape;

        public Builder showLandscape(boolean landscape) {
            this.landscape = landscape;
            return this;
        }

        public KsVideoPlayConfig build() {
            return new KsVideoPlayConfig(landscape);
        }
    }
}
