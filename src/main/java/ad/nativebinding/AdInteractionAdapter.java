/*
 * Default AdLoader interaction listener for subclasses to extend. Clicks do nothing, and show and
 * error events only call the empty static track helper, so none of the defaults has a visible
 * effect.
 */
package ad.nativebinding;

import app.ad.AdLoader;

public abstract class AdInteractionAdapter implements AdLoader.AdInteractionListener {

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onAdShow() {
        track(2724175881132678117L, 1541786059);
    }

    @Override
    public void onError(int code, String msg) {
        String str = "onError:[code=" + code + ", msg=" + msg + "]";
        track(-7006691862578651578L, 1493926010);
    }

    //空实现，没有任何作用
    public static void track(long value, int flag) {
    }
}
