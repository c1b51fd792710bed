// Stand-in for the GroMore mediation SDK (com.bytedance.msdk): it does no ad serving.
package com.bytedance.msdk.api.v2;

/** Told when the mediation config has loaded. */
public interface GMSettingConfigCallback {
    void configLoad();
}
