package text.render.tile;

import text.render.RenderItem;

/**
 * One horizontal lane of the danmaku area.
 */
public class RenderTile {
    /** The x where items of this lane enter: the area's width. */
    public int type;
    /** Height of the lane. */
    public int size;
    /** Top of the lane. */
    public int offset;
    /** Where a new item is placed in this lane (x, y); the styler reads them. */
    public int offsetX;
    public int offsetY;

    /**
     * Takes the entry point from the lane's geometry and keeps the item on this lane's line.
     */
    public void update(RenderItem item) {
        offsetX = type;
        offsetY = offset;
        item.setOffsetY(offsetY);
    }
}
