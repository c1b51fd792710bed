/*
 * Draws a white background whose top edge rises in a circle at the horizontal center, outlined by
 * a thin gray line. onMeasure caches the size for onDraw, which paints a circle touching the top,
 * then a white rectangle from edgeOffset down that hides the circle's lower part, then lines along
 * the rectangle's top on both sides of the circle. setWillNotDraw(false) is what lets onDraw run
 * at all.
 */
package app.ui.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import ad.select.DisplayUtils;

public class AppCompatConcaveLayout extends RelativeLayout {
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint strokePaint;

    public int measuredWidth;
    public int measuredHeight;

    /** 描边的线条宽度 */
    public final int strokeWidth;

    /** 凹槽处半圆的半径 */
    public final int radius;

    /** 内容区域距离顶部的距离 */
    public final int edgeOffset;

    public AppCompatConcaveLayout(Context context) {
        this(context, null);
    }

    public AppCompatConcaveLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AppCompatConcaveLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public AppCompatConcaveLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // a layout skips onDraw unless told that it draws
        setWillNotDraw(false);

        // 初始化填充paint
        fillPaint.setColor(Color.WHITE);
        fillPaint.setStyle(Paint.Style.FILL);

        // 初始化描边paint
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokeWidth = DisplayUtils.dp2px(context, 0.5f);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setColor(Color.parseColor("#d8d8d8"));

        // 5dp + 42dp的一半
        radius = DisplayUtils.dp2px(context, 5f) + (DisplayUtils.dp2px(context, 42f) / 2);
        edgeOffset = DisplayUtils.dp2px(context, 23f);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        measuredWidth = getMeasuredWidth();
        measuredHeight = getMeasuredHeight();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // 绘制凹槽
        canvas.drawCircle(measuredWidth / 2f, radius, radius, fillPaint);
        // Fill goes first, then the outline; the rectangle drawn next covers the outline's lower
        // part, leaving only the arc above edgeOffset.
        canvas.drawCircle(measuredWidth / 2f, radius, radius, strokePaint);
        // 绘制内容区域
        canvas.drawRect( 0, edgeOffset, measuredWidth, measuredHeight, fillPaint);

        // 凹槽左侧边线
        canvas.drawLine(0, edgeOffset + strokeWidth / 2f,
                measuredWidth / 2f - radius, edgeOffset + strokeWidth / 2f, strokePaint);
        // 凹槽右侧边线
        canvas.drawLine(measuredWidth / 2f + radius, edgeOffset + strokeWidth / 2f,
                measuredWidth, edgeOffset + strokeWidth / 2f, strokePaint);
    }
}
