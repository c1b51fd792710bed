// Stand-in for the GroMore mediation SDK (com.bytedance.msdk): it does no ad serving.
package com.bytedance.msdk.api.v2.slot;

/** Request options for the Baidu network; the stand-in mediates none and drops them. */
public class GMAdSlotBaiduOption {
    GMAdSlotBaiduOption() {
    }

    /** Builds the options. */
    public static class Builder {
        public GMAdSlotBaiduOption build() {
            return new GMAdSlotBaiduOption();
        }
    }
}
