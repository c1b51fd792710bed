// Stand-in for the TopOn ad SDK's IATSplashEyeAd (com.anythink, not served).
package com.anythink.splashad.api;

/** A splash ad's small after-view; the stand-in has none and passes null. */
public interface IATSplashEyeAd {
}
