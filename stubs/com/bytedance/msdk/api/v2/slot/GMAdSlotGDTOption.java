// Stand-in for the GroMore mediation SDK (com.bytedance.msdk): it does no ad serving.
package com.bytedance.msdk.api.v2.slot;

/** Request options for the GDT network; the stand-in mediates none and drops them. */
public class GMAdSlotGDTOption {
    GMAdSlotGDTOption() {
    }

    /** Builds the options. */
    public static class Builder {
        public GMAdSlotGDTOption build() {
            return new GMAdSlotGDTOption();
        }
    }
}
