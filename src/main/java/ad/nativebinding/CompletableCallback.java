/*
 * Extends the result callback with a completion signal, so implementers handle both onResult and
 * onComplete.
 */
package ad.nativebinding;

public interface CompletableCallback extends ResultCallback {

    void onComplete();
}
