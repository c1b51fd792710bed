// Stand-in for the GroMore mediation SDK (com.bytedance.msdk): it does no ad serving.
package com.bytedance.msdk.api.v2;

/** Options for the bundled Pangle network; they only steer the real SDK and are dropped. */
public class GMPangleOption {
    GMPangleOption() {
    }

    /** Builds the options. */
    public static class Builder {
        public Builder setIsPaid(boolean paid) {
            return this;
        }

        public Builder setTitleBarTheme(int theme) {
            return this;
        }

        public Builder setAllowShowNotify(boolean allow) {
            return this;
        }

        public Builder setAllowShowPageWhenScreenLock(boolean allow) {
            return this;
        }

        public Builder setDirectDownloadNetworkType(int... networkTypes) {
            return this;
        }

        public Builder setIsUseTextureView(boolean use) {
            return this;
        }

        public Builder setNeedClearTaskReset(String[] activities) {
            return this;
        }

        public Builder setKeywords(String keywords) {
            return this;
        }

        public GMPangleOption build() {
            return new GMPangleOption();
        }
    }
}
