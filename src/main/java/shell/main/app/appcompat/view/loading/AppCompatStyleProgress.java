package shell.main.app.appcompat.view.loading;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The loading view's progress mark: a turning arc while loading, then a full green ring on
 * success or a red ring on failure.
 */
public class AppCompatStyleProgress extends View {

    /** What the mark shows. */
    public enum Status {
        Loading, LoadSuccess, LoadFail
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Status status = Status.Loading;
    private float startAngle;

    public AppCompatStyleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6 * context.getResources().getDisplayMetrics().density);
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public void updateSuccessView() {
        invalidate();
    }

    public void updateFailView() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = paint.getStrokeWidth();
        float size = Math.min(getWidth(), getHeight()) - inset;
        if (size <= 0) {
            return;
        }
        float left = (getWidth() - size) / 2f;
        float top = (getHeight() - size) / 2f;
        if (status == Status.Loading) {
            paint.setColor(Color.WHITE);
            canvas.drawArc(left, top, left + size, top + size, startAngle, 270, false, paint);
            startAngle = (startAngle + 12) % 360;
            postInvalidateOnAnimation();
        } else {
            paint.setColor(status == Status.LoadSuccess ? Color.rgb(46, 160, 67) : Color.rgb(208, 48, 48));
            canvas.drawOval(left, top, left + size, top + size, paint);
        }
    }
}
