/*
 * Adds onNoConfig to the completable callback, so implementers handle onResult, onComplete and
 * onNoConfig.
 */
package ad.nativebinding;

public interface ConfigCallback extends CompletableCallback {

    void onNoConfig();
}
