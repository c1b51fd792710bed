// Stand-in for the Baidu ad SDK's CpuLpFontSize (com.baidu.mobads, not served).
package com.baidu.mobads.sdk.api;

/** Font size of the content pages. */
public enum CpuLpFontSize {
    REGULAR
}
