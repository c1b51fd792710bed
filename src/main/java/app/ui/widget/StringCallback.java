/*
 * Single-method callback that hands one String value to its receiver.
 */
package app.ui.widget;

public interface StringCallback {
    void deliver(String arg0);
}
