package text.render.util;

import android.graphics.Paint;
import android.text.TextPaint;

/**
 * Makes the paints that measure and draw danmaku text.
 */
public final class PaintFactory {

    private PaintFactory() {
    }

    public static TextPaint createPaint() {
        TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        return paint;
    }
}
