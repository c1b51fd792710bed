/*
 * Base BannerAd reward listener that subclasses extend to override only the events they need. Both
 * error overloads write to the Android log under the tag QfqAdListener, and the four-argument one
 * adds the error and backup channel names. Download, install, skip, video and reward callbacks
 * only call the static report or handle helpers, and their results are ignored.
 */
package ad.nativebinding;

import android.util.Log;

import java.util.Locale;

import app.ad.BannerAd;

public abstract class QfqAdListenerAdapter implements BannerAd.RewardAdListener {

    @Override
    public void onAdShow() {
    }

    @Override
    public void onError(int code, String msg) {
        Log.e("QfqAdListener", "onDownloadFailed:[code=" + code + ",msg=" + msg + "]");
    }

    @Override
    public void onDownloadFinished() {
        report(true, -2671442914008335720L);
    }

    @Override
    public void onInstalled() {
        report(false, 8755051764449167071L);
    }

    @Override
    public void onAdVideoBarClick() {

    }

    @Override
    public void onSkippedVideo() {
        report(false, -6948238521694993365L);
    }

    @Override
    public void onError(int code, String msg, String errChannel, String backupChannel) {
        // Locale.getDefault() only affects how %d renders the code. The three strings are inserted
        // as given, and null ones print as "null".
        Log.e("QfqAdListener", String.format(Locale.getDefault(), "onError:[code=%d,msg=%s,errChannel=%s,backupChannel=%s]", code, msg, errChannel, backupChannel));
        report(true, 5926432131269061794L);
    }

    @Override
    public void onVideoComplete(String s) {
        handle(0.7128881F, 0.41458191684780143);
    }

    @Override
    public void onRewardVerify() {
        report(false, -8775674157449537945L);
    }

    //只返回固定值，没有其他作用
    public static long report(boolean flag, long value) {
        return -8697263105851188290L;
    }

    public static void handle(float ratio, double factor) {
    }
}
