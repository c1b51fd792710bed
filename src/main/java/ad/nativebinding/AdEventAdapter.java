/*
 * Gives no-op defaults for the AdCallback event listener so subclasses override only the events
 * they need. The error, video-complete and bar-click defaults just call the static record or
 * measure helper and drop its result, and the show and skip defaults do nothing.
 */
package ad.nativebinding;

import app.ad.AdCallback;

public abstract class AdEventAdapter implements AdCallback.AdEventListener {
    @Override
    public void onAdShow() {

    }

    @Override
    public void onError(int code, String msg) {
        String str = "onError:[code=" + code + ",msg=" + msg + "]";
        measure(-1605181823, 0.9349469694653134, 3961784181244831198L);
    }

    @Override
    public void onVideoComplete(String s) {
        record(-2590765038395345989L, 9125452085894660079L, -333911460);
    }

    @Override
    public void onAdVideoBarClick() {
        record(-5133755466700796590L, 6740727103848683973L, -483507381);
    }

    @Override
    public void onSkippedVideo() {

    }

    //只返回固定值，没有其他作用
    public static int record(long first, long second, int extra) {
        return 1739481341;
    }

    //只返回固定值，没有其他作用
    public static float measure(int code, double ratio, long stamp) {
        return 0.9216731F;
    }
}
