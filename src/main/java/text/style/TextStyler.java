/*
 * Contract for assigning a tile style to a render item and laying it out.
 */
package text.style;

import text.render.RenderItem;
import text.render.tile.RenderTile;

public interface TextStyler {
    void apply(
            RenderItem seriesItem, RenderTile[] tiles);
}
