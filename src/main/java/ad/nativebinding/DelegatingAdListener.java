/*
 * Forwards AdLoader interaction events to an optional AdInteractionAdapter. Each handler checks
 * the delegate for null first, so a listener built with null quietly drops show, click and error
 * events. The static check helper is called around the forwards, and its result is ignored.
 */
package ad.nativebinding;

import app.ad.AdLoader;

public class DelegatingAdListener implements AdLoader.AdInteractionListener {

    /**
     * May be null. It is set once in the constructor and cannot be reassigned.
     */
    public final AdInteractionAdapter delegate;

    public DelegatingAdListener(AdInteractionAdapter delegate) {
        check(1251827806, 1157488730, 0.1479322695399493);
        this.delegate = delegate;
    }

    @Override
    public void onAdShow() {
        if (delegate != null) {
            delegate.onAdShow();
        }
        check(1122273091, -466365814, 0.19762739635278082);
    }

    @Override
    public void onAdClicked() {
        if (delegate != null) {
            check(-1567045882, -746836677, 0.6787485617413758);
            delegate.onAdClicked();
        }
    }

    @Override
    public void onError(int code, String msg) {
        if (delegate != null) {
            check(72646378, -1068416445, 0.8098532167967653);
            delegate.onError(code, msg);
        }
    }

    //只返回固定值，没有其他作用
    public static boolean check(int first, int second, double ratio) {
        return true;
    }
}
