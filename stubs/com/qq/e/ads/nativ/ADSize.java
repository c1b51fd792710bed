// Stand-in for the GDT ad SDK's ADSize (com.qq.e, not served).
package com.qq.e.ads.nativ;

/** The size asked for an express ad, in dp; -1 means full width and -2 automatic height. */
public class ADSize {
    private final int width;
    private final int height;

    public ADSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
