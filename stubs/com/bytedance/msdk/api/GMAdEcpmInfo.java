// Stand-in for the GroMore mediation SDK (com.bytedance.msdk): it does no ad serving.
package com.bytedance.msdk.api;

import java.util.UUID;

/**
 * Who served a shown ad and at what price: the bundled Pangle network, the ad-unit id the app
 * asked for, a request id of its own, and a fixed plain eCPM.
 */
public class GMAdEcpmInfo {
    private final String adUnitId;
    private final String requestId = UUID.randomUUID().toString();

    public GMAdEcpmInfo(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdNetworkPlatformName() {
        return "pangle";
    }

    /** Only set for a custom network; this one isn't. */
    public String getCustomAdNetworkPlatformName() {
        return null;
    }

    public String getAdNetworkRitId() {
        return adUnitId;
    }

    public String getRequestId() {
        return requestId;
    }

    /** eCPM in cents, as text. */
    public String getPreEcpm() {
        return "100";
    }
}
