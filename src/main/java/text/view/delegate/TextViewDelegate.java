/*
 * Carries a text view's rendering work. It owns a content renderer wired to a random styler,
 * measures once on the first canvas it is given, and forwards draw, redraw and item binding to the
 * renderer. The owner view must also be a RenderTarget, since the constructor casts it.
 */
package text.view.delegate;

import android.graphics.Canvas;
import android.view.View;

import text.render.RenderItem;
import text.render.tile.ContentRenderer;
import text.style.RandomTextStyler;
import text.view.listener.NoOpWidthListener;
import text.view.listener.WidthListener;
import app.view.RenderTarget;

final public class TextViewDelegate {
    public ContentRenderer renderer;
    public RandomTextStyler styler;
    public WidthListener widthListener;
    public boolean laidOut = false;

    public TextViewDelegate(View owner) {
        if (widthListener == null) {
            widthListener = new NoOpWidthListener();
        }
        if (renderer == null) {
            renderer = new ContentRenderer(owner.getContext(), (RenderTarget) owner);
        }
        if (styler == null) {
            styler = new RandomTextStyler(owner.getContext());
        }
        renderer.setStyler(styler);
    }

    public void release(){
       // After release the renderer is null, so draw, invalidate and bindItem must not be called
       // again.
       if (this.renderer != null) {
            this.renderer.release();
            this.renderer = null;
        }

       if (this.styler != null) {
           this.styler.release();
       }
    }

    public void draw(Canvas canvas) {
        this.renderer.draw(canvas);
    }

    public void layoutIfNeeded(Canvas canvas) {
        // Runs only once, since nothing in this class clears laidOut, so a later canvas size
        // change is not re-measured here. The listener hears the width before it is attached to
        // the renderer, and then the renderer measures with the full canvas size.
        if (!laidOut) {
            this.widthListener.onWidthChanged(canvas.getWidth());
            renderer.attachWidthListener(widthListener);
            renderer.measure(canvas.getWidth(), canvas.getHeight());
            this.laidOut = true;
        }
    }

    public boolean isLaidOut() {
        return laidOut;
    }

    public void invalidate() {
        this.renderer.redraw();
    }

    public void bindItem(int startLine, RenderItem seriesItem) {
        this.renderer.bindItem(startLine, seriesItem);
    }

    public void setWidthListener(WidthListener widthListener) {
        // Null is ignored so the no-op default stays. A listener set after layoutIfNeeded has run
        // is never attached to the renderer.
        if (widthListener != null) {
            this.widthListener = widthListener;
        }
    }


}
