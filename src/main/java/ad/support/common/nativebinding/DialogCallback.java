package ad.support.common.nativebinding;

/**
 * Hears how a pop-up reward dialog ended: the data of the pressed button, or "" when it was
 * closed without one.
 */
public interface DialogCallback {
    void onResult(String result);
}
