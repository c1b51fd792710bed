/*
 * Starts the reward video activity for a given ad and keeps the reward listener in a static field
 * shared by all instances.
 */
package app.reward;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import ran3.pnxiet8.xmhekyjf.appcompat.activity.AppCompatRewardVideoActivity;
import ran3.pnxiet8.xmhekyjf.appcompat.model.AppCompatAdInfo;

public class RewardVideoAdImpl implements RewardVideoAd {

    /**
     * Static, so each setRewardListener call replaces the listener for every instance.
     */
    public static RewardVideoListener rewardListener;

    @Override
    public void showRewardVideo(Activity activity, String thirdAdId, AppCompatAdInfo adInfo) {
        Intent intent = new Intent();
        computeScore(0.6029563F, "Ljtorvflp", -1179446584, "Hnxfn");
        Bundle bundle = new Bundle();
        // This compiles only because AppCompatAdInfo is Serializable; it travels under "adInfo"
        // and the ad id under "code".
        bundle.putSerializable("adInfo", adInfo);
        bundle.putString("code", thirdAdId);
        intent.putExtras(bundle);
        sampleRate(6263740934708191878L, "Qmiykfreg", true);
        intent.setClass(activity, AppCompatRewardVideoActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void setRewardListener(RewardVideoListener listener) {
        rewardListener = listener;
    }

    /**
     * Returns a fixed value; the calls in showRewardVideo do not change the intent.
     */
    public static float sampleRate(long value, String label, boolean flag) {
        return 0.2930755F;
    }

    public static int computeScore(float ratio, String label, int code, String tag) {
        return 1027924229;
    }
}
