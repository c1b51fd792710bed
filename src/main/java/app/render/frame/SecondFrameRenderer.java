package app.render.frame;

import text.render.RenderItem;
import text.render.tile.RenderTile;

/**
 * Moves items from the left edge to the right; an item is off once it passed the area's width.
 */
public class SecondFrameRenderer extends FrameRenderer {

    @Override
    protected void step(RenderItem item, RenderTile tile, int dx) {
        item.translateX(dx);
        if (item.getOffset() > tile.type) {
            item.setActive(false);
        }
    }
}
