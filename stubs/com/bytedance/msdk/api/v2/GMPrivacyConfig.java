// Stand-in for the GroMore mediation SDK (com.bytedance.msdk): it does no ad serving.
package com.bytedance.msdk.api.v2;

/** Device data the app lets the SDK use; an app overrides what it provides. */
public abstract class GMPrivacyConfig {
    /** The OAID the app provides; none by default. */
    public String getDevOaid() {
        return null;
    }
}
