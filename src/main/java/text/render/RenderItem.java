package text.render;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

/**
 * One danmaku comment: its text and avatar, its look, and where it is on the area. The styler
 * measures it and puts it on a lane; a frame renderer then moves it across the area each frame.
 */
public class RenderItem {
    public CharSequence text;
    public float textSize;
    public int textColor;
    public Drawable background;
    /** The avatar, drawn width x height at the left of the text once loaded. */
    public Bitmap image;
    public int width;
    public int height;
    public int marginTop;
    public int marginLeft;
    public int marginRight;
    public int paddingLeft;
    public int paddingRight;
    public int paddingTop;
    public int paddingBottom;
    /** Gaps before and after the avatar. */
    public int paddingStart;
    public int paddingEnd;
    /** Padding inside the background at both ends. */
    public int paddingHorizontal;
    public int borderLeft;
    public int borderRight;
    public int borderRadius;
    /** The item is at least minHeight high while heightSource is set. */
    public int minHeight;
    public Object heightSource;
    /** Whether the item takes part in drawing; an item leaving the area turns it off. */
    public boolean enabled = true;
    /** Index of the item in the list it was made from. */
    public int position;

    private int mode = 1;
    private int speed;
    private boolean shadow;
    private int contentWidth;
    private int contentHeight;
    private int offset;
    private int offsetY;
    private int tileIndex;
    private boolean measured;
    private boolean layoutDone;
    private boolean queued;

    /** 1: moves from the right edge to the left; 2: the mirrored way. */
    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getType() {
        return mode;
    }

    public int getAlignMode() {
        return mode;
    }

    /** Pixels moved per ten frames. */
    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public int getSpeed() {
        return speed;
    }

    public void setShadow(boolean shadow) {
        this.shadow = shadow;
    }

    public boolean hasShadow() {
        return shadow;
    }

    /** Nothing to show: no text, no avatar and no background. */
    public boolean isHidden() {
        return TextUtils.isEmpty(text) && image == null && background == null;
    }

    /** Width beside the text inside the background: the avatar with its gaps and both end paddings. */
    public int getOffsetLeft() {
        return paddingHorizontal + paddingStart + width + paddingEnd + paddingHorizontal;
    }

    public int getOffsetTop() {
        return 0;
    }

    /** The measured width of the whole item. */
    public void setWidth(int width) {
        contentWidth = width;
    }

    public int getContentWidth() {
        return contentWidth;
    }

    /** The measured height of the whole item. */
    public void setHeight(int height) {
        contentHeight = height;
    }

    public int getContentHeight() {
        return contentHeight;
    }

    /** Moves the item by dx along its lane. */
    public void translateX(int dx) {
        offset += dx;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getOffsetY() {
        return offsetY;
    }

    public void setOffsetY(int offsetY) {
        this.offsetY = offsetY;
    }

    public void setStyleIndex(int index) {
        tileIndex = index;
    }

    /** The lane the styler chose. */
    public int getTileIndex() {
        return tileIndex;
    }

    public void setMeasured(boolean measured) {
        this.measured = measured;
    }

    /** Measured and put on a lane already, so the styler leaves it alone. */
    public boolean isBound() {
        return measured;
    }

    public void setLayoutDone(boolean layoutDone) {
        this.layoutDone = layoutDone;
    }

    public boolean isActive() {
        return enabled;
    }

    public void setActive(boolean active) {
        enabled = active;
    }

    /** Laid out and with something to show. */
    public boolean isVisible() {
        return layoutDone && !isHidden();
    }

    /** Marks the item as sent back to its lane's entry after leaving the area. */
    public void setQueued(boolean queued) {
        this.queued = queued;
    }
}
