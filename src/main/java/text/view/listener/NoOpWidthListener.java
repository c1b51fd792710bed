/*
 * Default width listener that ignores width changes and spares callers null checks.
 */
package text.view.listener;

final public class NoOpWidthListener implements WidthListener {
    @Override
    public void onWidthChanged(int width) {
        // no op
    }
}
