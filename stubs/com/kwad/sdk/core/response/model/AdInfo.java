// Stand-in for the Kuaishou ad SDK's AdInfo (com.kwad, not served).
package com.kwad.sdk.core.response.model;

/** One ad of a template. */
public class AdInfo {
    public AdBaseInfo adBaseInfo = new AdBaseInfo();

    /** Basic facts of an ad; a download ad has a package size above 0. */
    public static class AdBaseInfo {
        public long packageSize;
    }
}
