// Stand-in for the Baidu ad SDK's CPUWebAdRequestParam (com.baidu.mobads, not served).
package com.baidu.mobads.sdk.api;

/**
 * Settings of a content request. The stand-in's content is one placeholder, so the values are not
 * kept.
 */
public class CPUWebAdRequestParam {

    /** Builds the settings. */
    public static class Builder {
        public Builder setLpFontSize(CpuLpFontSize fontSize) {
            return this;
        }

        public Builder setCustomUserId(String userId) {
            return this;
        }

        public CPUWebAdRequestParam build() {
            return new CPUWebAdRequestParam();
        }
    }
}
