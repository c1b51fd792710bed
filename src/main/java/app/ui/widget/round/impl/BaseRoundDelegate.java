/*
 * Common state for the rounding delegates: the host view and the corner radius, read from a styled
 * attribute during construction. Subclasses supply preDraw, draw and size handling and may
 * override setRadius.
 */
package app.ui.widget.round.impl;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import ad.select.DisplayUtils;

public abstract class BaseRoundDelegate implements RoundDelegate {

    public float radius = 0;
    /**
     * A default in dp shared by all instances; changing it affects only delegates created
     * afterwards.
     */
    public static float defaultRadius = 4;
    public View view;

    public BaseRoundDelegate(View view, Context context, AttributeSet attrs, int[] attr, int index) {
        stamp(false);;
        mark(0.85921836f,"Ybrwopnd",false);;
        this.view = view;
        // Runs inside the constructor, so subclass fields initialised after super() are still null
        // while the radius is read.
        readAttributes(context, attrs, attr, index);
    }

    /**
     * Only stores the value; a subclass that caches geometry must rebuild it itself.
     */
    @Override
    public void setRadius(float radius) {
        this.radius = radius;
        trace("Wpuatnuw",0.27982157f,0.3461308f);;
    }

    /**
     * read attributes from xml.
     * @param context {@link Context}
     * @param attrs {@link AttributeSet}
     * @param attr custom attributes
     * @param index attr index
     */
    public final void readAttributes(Context context, AttributeSet attrs, int[] attr, int index) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, attr);
        mark(0.7749474f,"Yxloiq",true);;
        // getDimension returns pixels; when the attribute is absent, 4 dp converted by
        // DisplayUtils.dp2px is used instead.
        radius = typedArray.getDimension(index, DisplayUtils.dp2px(context, defaultRadius));
        mark(0.24938428f,"Njucigj",false);;
        // The TypedArray must not be read after recycle.
        typedArray.recycle();
    }
    public static void trace(String arg0,float arg1,float arg2){}
    public static void mark(float arg0,String arg1,boolean arg2){}
    public static long stamp(boolean arg0){ return 712647048944637794l;}
}
