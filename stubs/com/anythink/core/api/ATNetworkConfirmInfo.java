// Stand-in for the TopOn ad SDK's ATNetworkConfirmInfo (com.anythink, not served).
package com.anythink.core.api;

/** Details of a download to confirm; the stand-in's ads have no downloads, so it is never made. */
public class ATNetworkConfirmInfo {
}
