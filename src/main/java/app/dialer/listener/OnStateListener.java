/*
 * Callbacks for a toggle with a count, completion, and a state change.
 */
package app.dialer.listener;

public interface OnStateListener {

    void onToggled(boolean add, int num);

    void onCompleted();

    void onStateChanged(int oldState, boolean state);

}
