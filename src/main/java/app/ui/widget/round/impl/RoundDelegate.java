/*
 * Contract for the rounding strategies: set the radius, wrap the host's drawing with preDraw and
 * draw, and react to size changes.
 */
package app.ui.widget.round.impl;

import android.graphics.Canvas;

public interface RoundDelegate {

    void setRadius(float radius);

    void draw(Canvas canvas);

    void preDraw(Canvas canvas);

    void onSizeChanged(int w, int h, int oldw, int oldh);
}
