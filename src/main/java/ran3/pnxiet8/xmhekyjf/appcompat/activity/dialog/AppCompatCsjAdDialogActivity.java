/*
 * Hosts exactly one interstitial ad and closes around it. It reads type, code, actionId and taskId
 * from the launch intent, or from saved state after recreation, and builds an ad slot from them.
 * It finishes when no loader can be created, or when the ad errors, is dismissed or is clicked.
 * onSaveInstanceState writes the same four keys, so a recreated instance requests the same ad.
 */
package ran3.pnxiet8.xmhekyjf.appcompat.activity.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import ads.host.app.R;
import ran3.pnxiet8.xmhekyjf.appcompat.model.AppCompatAdSlot;

import app.ad.AdManager;
import app.ad.DrawAdLoader;

public class AppCompatCsjAdDialogActivity extends Activity {

    public int interactionType;
    public String adCode;
    public String actionId;
    public String taskId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Sets the fade pair for the opening transition of this host window.
        overridePendingTransition(R.anim.qfq_alpha_in, R.anim.qfq_alpha_out);
        super.onCreate(savedInstanceState);
        logEvent(-944737922, "Tswry");
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            // type defaults to 1 when the launcher sets no "type" extra; the string extras stay
            // null if missing.
            interactionType = intent.getIntExtra("type", 1);
            logEvent(-2008355129, "Uhimlrlhu");
            adCode = intent.getStringExtra("code");
            actionId = intent.getStringExtra("actionId");
            taskId = intent.getStringExtra("taskId");
        } else {
            logEvent(-1864448427, "Wlgewnf");
            // The saved bundle always carries "type", because onSaveInstanceState writes it
            // together with the three strings.
            interactionType = savedInstanceState.getInt("type");
            adCode = savedInstanceState.getString("code");
            actionId = savedInstanceState.getString("actionId");
            taskId = savedInstanceState.getString("taskId");
        }
        logEvent(126880105, "Gehfkv");
        loadAd();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt("type", interactionType);
        logEvent(-1745885850, "Ljxswlmb");
        outState.putString("code", adCode);
        outState.putString("actionId", actionId);
        outState.putString("taskId", taskId);
        super.onSaveInstanceState(outState);
        logEvent(762311299, "Riqoup");
    }

    public final void loadAd() {
        logEvent(1740498123, "Igdcqv");
        // All four values go into the slot as read, including nulls from a launch intent that
        // lacked them.
        AppCompatAdSlot adSlot = new AppCompatAdSlot.Builder().adCode(adCode).interactionType(interactionType).actionId(actionId).taskId(taskId).build();
        logEvent(1727527877, "Pryfsmxk");
        DrawAdLoader drawAdLoader = AdManager.getInstance().createInterstitialLoader(adSlot, this);
        // Without a loader there is nothing to show, so the activity finishes immediately instead
        // of staying as an empty window.
        if (drawAdLoader == null) {
            logEvent(-2019646138, "Iaoqavfl");
            finish();
            return;
        }
        logEvent(1084336903, "Wlebtldyd");
        // onAdShow does nothing, so once shown the activity stays open until the ad reports an
        // error, a dismissal or a click.
        drawAdLoader.show(null, new DrawAdLoader.InterstitialListener() {
            @Override
            public void onError(int code, String message) {
                finish();
            }

            @Override
            public void onDismiss() {
                finish();
            }

            @Override
            public void onAdClicked() {
                finish();
            }

            @Override
            public void onAdShow() {

            }
        });
    }

    public static void logEvent(int logRate, String logTag) {
    }
}
