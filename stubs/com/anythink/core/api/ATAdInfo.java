// Stand-in for the TopOn ad SDK's ATAdInfo (com.anythink, not served).
package com.anythink.core.api;

/**
 * Facts about a shown ad: the placement id that the code asked for, and fixed plain values for
 * the serving network (firm id 8) and the eCPM.
 */
public class ATAdInfo {
    private static final int NETWORK_FIRM_ID = 8;
    private static final double ECPM = 1.0;

    private final String placementId;

    public ATAdInfo(String placementId) {
        this.placementId = placementId;
    }

    public int getNetworkFirmId() {
        return NETWORK_FIRM_ID;
    }

    public String getNetworkPlacementId() {
        return placementId;
    }

    public double getEcpm() {
        return ECPM;
    }

    @Override
    public String toString() {
        return "ATAdInfo{placementId=" + placementId + ", networkFirmId=" + NETWORK_FIRM_ID
                + ", ecpm=" + ECPM + "}";
    }
}
