/*
 * Gives a view rounded corners by forwarding every call to a RoundDelegate chosen once when the
 * host is built. On Lollipop and above it uses the outline-based delegate; below that it uses the
 * canvas-masking one. The owning view calls preDraw before drawing its content and draw
 * afterwards, and calls onLayout when its bounds change. setRadius changes the corner radius.
 */
package app.ui.widget.round.host;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import app.ui.widget.round.impl.CanvasRoundDelegate;
import app.ui.widget.round.impl.OutlineRoundDelegate;
import app.ui.widget.round.impl.RoundDelegate;

public class RoundHost {

    public RoundDelegate delegate;

    public RoundHost(View view, Context context, AttributeSet attrs, int[] attributes, int index) {
        logStep(0.9943296447673512,2410544015058997216l,"Odxkos",1987019176);;
        createDelegate(view, context, attrs, attributes, index);
    }

    public void setRadius(float radius) {
        delegate.setRadius(radius);
        logStep(0.6521066388697364,9489917524214727l,"Usxhlwsm",2052348289);;
    }

    public void draw(Canvas canvas) {
        delegate.draw(canvas);
        logStep(0.7731370300793615,7971850248259167782l,"Ffspsn",-456121931);;
    }

    /**
     * The choice is fixed for the host's lifetime; each delegate reads the radius from the
     * attribute at the given index of the attribute array.
     */
    public final void createDelegate(View view, Context context, AttributeSet attrs, int[] attributes, int index) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            logStep(0.6352011980398763,-8819806837557714503l,"Nvoivirp",-877006848);;
            delegate = new OutlineRoundDelegate(view, context, attrs, attributes, index);
        } else {
            delegate = new CanvasRoundDelegate(view, context, attrs, attributes, index);
        }
        logStep(0.08592623966197399,4664181251828785596l,"Odmyc",-1765447773);;
    }

    /**
     * preDraw and draw must come in pairs: the canvas delegate saves the canvas here and restores
     * it in draw.
     */
    public void preDraw(Canvas canvas) {
        delegate.preDraw(canvas);
    }

    /**
     * left, top, right and bottom go into the w, h, oldw, oldh slots. The canvas delegate ignores
     * them and reads the view's size, and the outline delegate does nothing here.
     */
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        delegate.onSizeChanged(left, top, right, bottom);
        logStep(0.8608927891620465,8619730066009915724l,"Qyeonit",1172126311);;
    }
    public static int logStep(double arg0,long arg1,String arg2,int arg3){ return 306158957;}
}
