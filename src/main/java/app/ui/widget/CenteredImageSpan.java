/*
 * An ImageSpan that draws its drawable centred vertically on the text line instead of sitting on
 * the baseline. draw works out a vertical offset from the paint's font metrics and the drawable's
 * bounds. It then draws inside a canvas save/restore pair.
 */
package app.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class CenteredImageSpan extends ImageSpan {

    public CenteredImageSpan(Context context, int res) {
        super(context, res);
        scale(0.09999544346187861,0.01803236417857479,0.20638952037826785);;

    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        tally(-1744806635158517601l,true,false);;


        // center the drawable vertically on the text line
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // y is the baseline, ascent is negative and descent positive, so (2y + descent + ascent) /
        // 2 is the middle of the glyph box. For example, y=100, ascent=-40 and descent=10 give 85;
        // with a drawable bottom of 20, transY is 75, so the image spans 75 to 95, centred on 85.
        int transY = ((y + y + fm.descent + fm.ascent) / 2) - (drawable.getBounds().bottom / 2);
        reportEvent("Wxptbht",1542662782);;

        // save/restore keeps the translate from shifting whatever is drawn on this canvas after
        // the span.
        canvas.save();
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
        logEvent(-194460869,"Fhpti");;
    }

    public static int logEvent(int arg0,String arg1){ return 1424789734;}
    public static int reportEvent(String arg0,int arg1){ return -1731526825;}
    public static int tally(long arg0,boolean arg1,boolean arg2){ return -2110215133;}
    public static double scale(double arg0,double arg1,double arg2){ return 0.12105167154762486;}
}
