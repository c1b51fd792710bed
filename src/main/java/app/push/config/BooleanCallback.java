/*
 * Single-method callback that reports a yes or no outcome.
 */
package app.push.config;

public interface BooleanCallback {
    void onResult(boolean ok);
}
