package app.render.frame;

import text.render.RenderItem;
import text.render.tile.RenderTile;

/**
 * Moves items from the right edge to the left; an item is off once its right end passed x = 0.
 */
public class FirstFrameRenderer extends FrameRenderer {

    @Override
    protected void step(RenderItem item, RenderTile tile, int dx) {
        item.translateX(-dx);
        if (item.getOffset() + item.getContentWidth() < 0) {
            item.setActive(false);
        }
    }
}
