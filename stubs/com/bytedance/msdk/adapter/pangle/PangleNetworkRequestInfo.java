// Stand-in for the GroMore mediation SDK (com.bytedance.msdk): it does no ad serving.
package com.bytedance.msdk.adapter.pangle;

/**
 * A Pangle fallback request for a splash load (app id, code id). The stand-in answers every load
 * itself, so the fallback is never needed and its ids are dropped.
 */
public class PangleNetworkRequestInfo {
    public PangleNetworkRequestInfo(String appId, String codeId) {
    }
}
