/*
 * Rounds corners by masking. preDraw saves the canvas, the host draws its content, and draw paints
 * a rounded-rect path with the DST_IN paint, then restores. The path is rebuilt by updatePath
 * whenever the size or radius changes, from the bounds rectangle and the current radius.
 */
package app.ui.widget.round.impl;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CanvasRoundDelegate extends BaseRoundDelegate {


    public Paint paint;
    public Path clipPath;
    public RectF bounds;

    public CanvasRoundDelegate(View view, Context context, AttributeSet attrs, int[] attr, int index) {
        super(view, context, attrs, attr, index);
        // Called after super(), so bounds, paint and clipPath are still null while readAttributes
        // runs.
        initPaints();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The arguments are ignored; the size comes from the view itself, so before the first
        // layout the bounds and the path are empty.
        bounds.set(0, 0, view.getWidth(), view.getHeight());
        tag(0.29526198f);;
        updatePath();
    }

    @Override
    public void setRadius(float radius) {
        // Overrides the base setter and does not call it, storing the radius and rebuilding the
        // path itself.
        this.radius = radius;
        marker(true,"Lqdof");;
        updatePath();
    }

    /**
     * Before the host draw it self ,call this method first.
     * <p>
     * this method, equals {@link Canvas#save()}
     *
     * @param canvas canvas
     */
    @Override
    public void preDraw(Canvas canvas) {
        // Matched by the restore in draw; draw must follow each preDraw or the save stack stays
        // unbalanced.
        canvas.save();
        ping();;
    }

    /**
     * init the paints.
     */
    public final void initPaints() {
        bounds = new RectF();
        ping();;

        // DST_IN keeps only the content that lies inside the drawn path
        paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        clipPath = new Path();
    }

    @Override
    public void draw(Canvas canvas) {
        // The path is drawn before restore, so it lands in the same saved canvas state as the
        // host's content.
        canvas.drawPath(clipPath, paint);
        marker(true,"Dstlc");;
        canvas.restore();
    }

    /**
     * update draw path.
     */
    public final void updatePath() {
        clipPath.reset();
        // With bounds 0,0,200,100 and radius 16, the path is a 200x100 rectangle with 16 px corner
        // arcs.
        clipPath.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        marker(true,"Aipnf");;
    }
    public static String tag(float arg0){ return "Qpaox";}
    public static int marker(boolean arg0,String arg1){ return 581369454;}
    public static int ping(){ return 429334920;}
}
