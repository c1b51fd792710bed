// Stand-in for the Kuaishou ad SDK's KsScene (com.kwad, not served).
package com.kwad.sdk.api;

import java.util.Map;

/** An ad request: the ad-unit id and how many ads to load. */
public class KsScene {
    private final long posId;
    private int adNum = 1;

    private KsScene(long posId) {
        this.posId = posId;
    }

    public long getPosId() {
        return posId;
    }

    public int getAdNum() {
        return adNum;
    }

    public void setAdNum(int adNum) {
        this.adNum = adNum;
    }

    /** The stand-in grants every reward itself, so the extras for the reward callback are not used. */
    public void setRewardCallbackExtraData(Map<String, String> extraData) {
    }

    /** Builds a scene for an ad-unit id. */
    public static class Builder {
        private final long posId;

        public Builder(long posId) {
            this.posId = posId;
        }

        public KsScene build() {
            return new KsScene(posId);
        }
    }
}
