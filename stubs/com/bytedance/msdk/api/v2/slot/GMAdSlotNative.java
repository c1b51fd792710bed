// Stand-in for the GroMore mediation SDK (com.bytedance.msdk): it does no ad serving.
package com.bytedance.msdk.api.v2.slot;

/**
 * A native request. The stand-in reads the style (1 express, otherwise self-rendered), the count
 * and the image size (dp); the other options only steer the real SDK and are dropped.
 */
public class GMAdSlotNative {
    /** Style of an express ad, which the SDK renders itself. */
    public static final int STYLE_EXPRESS = 1;

    private final int adStyleType;
    private final int adCount;
    private final int width;
    private final int height;

    GMAdSlotNative(Builder builder) {
        adStyleType = builder.adStyleType;
        adCount = Math.max(1, builder.adCount);
        width = builder.width;
        height = builder.height;
    }

    public int getAdStyleType() {
        return adStyleType;
    }

    public int getAdCount() {
        return adCount;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /** Builds a request. */
    public static class Builder {
        private int adStyleType;
        private int adCount = 1;
        private int width;
        private int height;

        public Builder setAdStyleType(int adStyleType) {
            this.adStyleType = adStyleType;
            return this;
        }

        public Builder setAdCount(int adCount) {
            this.adCount = adCount;
            return this;
        }

        /** Size in dp; a height of 0 leaves it to the content. */
        public Builder setImageAdSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setGMAdSlotBaiduOption(GMAdSlotBaiduOption option) {
            return this;
        }

        public Builder setDownloadType(int downloadType) {
            return this;
        }

        public GMAdSlotNative build() {
            return new GMAdSlotNative(this);
        }
    }
}
