package ad.nativebinding;

/**
 * success tells whether the operation worked; errorMsg carries the failure text.
 */
public interface ResultCallback {

    void onResult(boolean success, String errorMsg);
}
