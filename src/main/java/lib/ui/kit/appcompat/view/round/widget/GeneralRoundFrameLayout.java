package lib.ui.kit.appcompat.view.round.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.ui.widget.round.host.RoundHost;

/**
 * A FrameLayout with rounded corners, drawn through {@link RoundHost}; the radius is the XML
 * attribute android:radius (4 dp when absent).
 */
public class GeneralRoundFrameLayout extends FrameLayout {
    private final RoundHost roundHost;

    public GeneralRoundFrameLayout(Context context) {
        this(context, null);
    }

    public GeneralRoundFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        roundHost = new RoundHost(this, context, attrs, new int[]{android.R.attr.radius}, 0);
    }

    @Override
    public void draw(Canvas canvas) {
        roundHost.preDraw(canvas);
        super.draw(canvas);
        roundHost.draw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        roundHost.onLayout(changed, left, top, right, bottom);
    }
}
