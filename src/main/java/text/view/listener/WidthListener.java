/*
 * Callback that receives the canvas width when the text view first lays out.
 */
package text.view.listener;

public interface WidthListener {
    void onWidthChanged(int width);
}
