/*
 * Rounds corners through the view outline, using API 21 calls. preDraw enables clip-to-outline,
 * and draw installs a provider that describes a rounded rectangle the size of the view with the
 * current radius. onSizeChanged has nothing to do, because the provider reads the view's size
 * whenever the outline is queried.
 */
package app.ui.widget.round.impl;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

public class OutlineRoundDelegate extends BaseRoundDelegate {


    public OutlineRoundDelegate(View view, Context context, AttributeSet attrs, int[] attr, int index) {
        super(view, context, attrs, attr,index);
        measure(9081522876083401043l,-949066080486090794l,-630246918,-1845307020);;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void preDraw(Canvas canvas) {
        view.setClipToOutline(true);
        measure(5632862699880587955l,1184772422694781549l,-1406316318,-137451519);;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void draw(Canvas canvas) {
        // A new provider is installed on each draw call, and it reads radius at query time, so a
        // later setRadius takes effect on the next outline query.
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // Uses the delegate's own view for the size; for a 300x150 view with radius 12,
                // the outline spans 0,0 to 300,150 with 12 px corners.
                outline.setRoundRect(0, 0, OutlineRoundDelegate.this.view.getWidth(), OutlineRoundDelegate.this.view.getHeight(), radius);
                noop(false,true);;
            }
            public static void noop(boolean arg0,boolean arg1){}
        });
    }
    public static float measure(long arg0,long arg1,int arg2,int arg3){ return 0.71099067f;}
}
