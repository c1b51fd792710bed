/*
 * Receives the A/B test config once it is cached or loaded.
 */
package app.abtest;

import ran9.afwe7.knaarwnb.ab.ABTestConfig;

public interface ABTestCallback {
    void onConfigReady(ABTestConfig config);
}
