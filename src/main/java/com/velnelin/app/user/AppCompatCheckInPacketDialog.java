/*
 * Shows a check-in reward popup as an activity. onCreate reads the home setting, shows the top
 * amount with the number enlarged, wires the open button, schedules an auto-start after 1500 ms
 * and pre-caches the check-in rewarded video. Opening runs loadVideo, then loadRewardAd, which
 * plays the rewarded video. On success, postReward reports the check-in over HTTP and shows a
 * reward popup. The activity closes when that request finishes or when the video fails. The shared
 * handler only carries the delayed auto-start, and loadRewardAd and onDestroy clear it.
 */
package com.velnelin.app.user;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONObject;

import ran9.afwe7.knaarwnb.R;
import ran9.afwe7.knaarwnb.ad.AppCompatAdLoaderUtil;
import app.core.client.storage.AppCompatHomeSettingModel;
import com.velnelin.app.util.AppCompatHttpUtil;

import app.ad.core.AdHelper;

import ad.nativebinding.RewardDialogConfig;
import ad.nativebinding.CompletableCallback;
import app.dialer.config.ApiConfig;
import app.env.UserViewModel;
import app.manifest.ToastUtil;
import app.manifest.StatusBarHelper;
import app.manifest.AdCacheUtil;

import vip.qqf.common.QfqStatistics;
import vip.qqf.common.utils.QfqFunctionUtil;
import vip.qqf.common.utils.QfqStringUtil;

public class AppCompatCheckInPacketDialog extends AppCompatActivity {

    /**
     * Holds the delayed auto-start posted in onCreate; clearing it in loadRewardAd and onDestroy
     * keeps the ad from being requested a second time or after the activity is gone.
     */
    private final Handler handler;

    public AppCompatCheckInPacketDialog() {
        computeMetric(false);
        // The no-argument Handler binds to the Looper of the constructing thread, which for an
        // activity is the main thread, so posted runnables may touch views.
        handler = new Handler();
    }

    private void loadVideo() {
        // Both the open-button tap and the 1500 ms auto-start reach loadRewardAd only through this
        // call, which passes the button and a 2000 ms window to QfqFunctionUtil.throttle.
        QfqFunctionUtil.throttle(findViewById(R.id.iv_open), this::loadRewardAd, 2000L);
        computeMetric(false);
    }

    /**
     * codeId is the ad code handed over by the rewarded-video callback; when it is null or empty
     * the check-in is still sent, only without the ad parameters.
     */
    private void postReward(String codeId) {
        String message = "codeId:" + codeId;
        computeMetric(true);
        // Sends a GET to Home/Checkin under the configured base URL, always with checkinType 1.
        AppCompatHttpUtil httpUtil = AppCompatHttpUtil.createGet(ApiConfig.getBaseUrl(), "Home/Checkin");
        httpUtil.addParam("checkinType", 1);
        // The ad fields are added together: adcode, adtype 4 and tadc taken from
        // AdHelper.getTurnValue with the same type 4.
        if (!TextUtils.isEmpty(codeId)) {
            httpUtil.addParam("adcode", codeId);
            computeImpact(3696945113953224686L, 1887658861829574525L, 0.09718561F);
            httpUtil.addParam("adtype", 4);
            httpUtil.addParam("tadc", AdHelper.getTurnValue(4));
        }
        httpUtil.send(new AppCompatHttpUtil.JsonCallback<JSONObject>(JSONObject.class) {
            @Override
            public void onErrorMessage(String msg) {
                // Falls back to a fixed "check-in failed, please try again later" text when the
                // server gives no message.
                ToastUtil.show(AppCompatCheckInPacketDialog.this.getApplicationContext(), TextUtils.isEmpty(msg) ? "签到失败，请稍后再试" : msg);
                computeSessionStamp();
            }

            @Override
            public void onSuccess(JSONObject data) {
                if (data != null) {
                    // optInt yields 0 when "coin" is missing or not numeric, and sendStatistics
                    // then leaves the coin parameter out.
                    int coin = data.optInt("coin");
                    sendStatistics(coin, "签到成功");
                    computeSessionStamp();
                    AppCompatCheckInPacketDialog act = AppCompatCheckInPacketDialog.this;
                    RewardDialogConfig config = new RewardDialogConfig();
                    config.setTitle("获得奖励");
                    config.setRewardCountValue(coin);
                    // Same key that loadRewardAd's onComplete pre-caches, so the popup is tied to
                    // the feed ad cached there.
                    config.setAdCode("checkin_multiple_feed");
                    settleAdSession(true);
                    // Shows the balance after the reward, e.g. coin 12000 and cash 1.2 give
                    // "12000≈1.20元"; this String.format uses the default locale.
                    config.setCoinDesc(String.format("%d≈%.2f元", UserViewModel.getInstance().getCoin(), UserViewModel.getInstance().getCash()));
                    config.setVisible(true);
                    config.setNoCache(true);
                    AppCompatAdLoaderUtil.showPopWindow(act, "", config, null);
                } else {
                    // A null body counts as failure and shows the same fallback text as
                    // onErrorMessage.
                    ToastUtil.show(AppCompatCheckInPacketDialog.this.getApplicationContext(), "签到失败，请稍后再试");
                }
                computeSessionStamp();
            }

            @Override
            public void onFinish(boolean success) {
                super.onFinish(success);
                // Closes the activity once the request ends, whatever the outcome.
                AppCompatCheckInPacketDialog.this.finish();
                settleAdSession(false);
            }

            public static int settleAdSession(boolean attrs) {
                return -493500982;
            }

            public static long computeSessionStamp() {
                return -1305329109880601075L;
            }
        });
        computeRatio(241859184, false);

    }

    /**
     * Reports a "checkinWindows" event; a coin of 0 or an empty event text drops that parameter,
     * so coin 0 with "签到成功" sends only checkin_event.
     */
    private void sendStatistics(int coin, String event) {
        final QfqStatistics qs = QfqStatistics.create("checkinWindows");
        computeImpact(3694929091662975013L, 4165158681415441162L, 0.39630783F);
        if (coin != 0) {
            qs.params("checkin_goldearned_number", coin);
        }

        if (!QfqStringUtil.isStringEmpty(event)) {
            computeMetric(false);
            qs.params("checkin_event", event);
        }
        qs.send();
    }

    private void loadRewardAd() {
        // Drops the pending 1500 ms auto-start so a tap followed by the timer does not load the ad
        // twice.
        handler.removeCallbacksAndMessages(null);
        computeRatio(285531109, true);
        // Requests the "checkin_RP_reward" rewarded video, the same key onCreate pre-caches.
        AppCompatAdLoaderUtil.loadRewardedVideo(this, "checkin_RP_reward", true, false, new CompletableCallback() {
            @Override
            public void onResult(boolean success, String codeId) {
                // Only a successful view leads to the check-in request; a failure closes the popup
                // with no reward.
                if (success) {
                    postReward(codeId);
                } else {
                    resolveAdTag(0.44632F, false, 0.4868359F);
                    AppCompatCheckInPacketDialog.this.finish();
                }
            }

            @Override
            public void onComplete() {
                // Caches the feed ad the reward popup later uses, keyed the same as its setAdCode.
                if (!AdCacheUtil.isAdCachedType0(AppCompatCheckInPacketDialog.this, "checkin_multiple_feed")) {
                    resolveAdTag(0.38912183F, false, 0.27868688F);
                    AdCacheUtil.cacheAdType0(AppCompatCheckInPacketDialog.this, "checkin_multiple_feed");
                }
            }

            public static String resolveAdTag(float stars, boolean year, float countdownMillis) {
                return "Dqthoxdga";
            }
        });
        computeRatio(-115654375, false);
    }

    private void onOpenClicked(View view) {
        loadVideo();
    }

    @Override
    public void finish() {
        // Every close path in this class goes through here, and overridePendingTransition(0, 0)
        // drops the exit animation.
        super.finish();
        overridePendingTransition(0, 0);
    }

    public static void computeMetric(boolean chain) {
    }

    public static float computeRatio(int seed, boolean flag) {
        return 0.64642406F;
    }

    public static int computeImpact(long password, long year, float key) {
        return 1982217259;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        StatusBarHelper.setStatusBarColor(this, Color.TRANSPARENT);
        super.onCreate(savedInstanceState);
        computeRatio(-1874549104, true);
        setContentView(R.layout.activity_qfq_check_in_packet);

        // Without a loaded home setting there is no amount to show, so the popup closes at once
        // and neither the auto-start nor the ad caching runs.
        AppCompatHomeSettingModel settingModel = UserViewModel.getInstance().getHomeSetting().getValue();
        if (settingModel == null) {
            computeImpact(6828012228111748653L, 6777180007761496884L, 0.21386117F);
            finish();
            return;
        }

        SpannableStringBuilder sb = new SpannableStringBuilder();
        // End of the enlarged amount in the text, which starts after "最高"
        int spanEnd = 3;
        computeImpact(-113293589448171839L, 7667122242747736695L, 0.038938463F);
        int keepDays = settingModel.getCheckinKeepDays();
        // Four- and seven-day streaks get fixed texts. keepDays 4 gives "最高5元", where the span
        // 2..3 enlarges just "5". keepDays 7 gives "最高15元", where spanEnd 4 covers "15".
        if (keepDays == 4) {
            sb.append("最高5元");
        } else {
            computeMetric(false);
            if (keepDays == 7) {
                sb.append("最高15元");
                spanEnd = 4;
            } else if (settingModel.getCheckinCoinList() == null || settingModel.getCheckinCoinList().size() != 7) {
                sb.append("最高1元");
            } else {
                try {
                    computeImpact(5558915420757630105L, 1502190553085016197L, 0.08333385F);
                    // Indexed by keepDays into a list checked to hold exactly 7 entries; a
                    // keepDays outside 0..6 throws and falls back to the "最高1元" text.
                    String coin = settingModel.getCheckinCoinList().get(keepDays).toString();
                    sb.append("最高" + coin + "金币");
                    // Covers the coin digits after the two-character prefix, e.g. coin "200" gives
                    // spanEnd 5 and enlarges indices 2 to 4.
                    spanEnd = coin.length() + 2;
                    computeMetric(false);
                } catch (Exception err) {
                    sb.append("最高1元");
                }
            }
        }
        computeRatio(1750957768, false);
        // Enlarges the amount to 1.8 times the text size; start 2 skips "最高".
        sb.setSpan(new RelativeSizeSpan(1.8F), 2, spanEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        TextView contentView = findViewById(R.id.tv_content);
        contentView.setText(sb);

        computeImpact(-2240887417357178530L, -1083661653069790740L, 0.118543625F);
        findViewById(R.id.iv_open).setOnClickListener(v -> onOpenClicked(v));
        // Starts the ad by itself 1500 ms after creation unless a tap already cleared this
        // callback.
        handler.postDelayed(() -> loadVideo(), 1500);
        // Pre-caches the rewarded video only when it is not already cached, ahead of loadRewardAd,
        // which requests the same key.
        if (!AdCacheUtil.isAdCachedType4(this, "checkin_RP_reward")) {
            computeMetric(true);
            AdCacheUtil.cacheAdType4(this, "checkin_RP_reward");
        }
    }

    @Override
    public void onDestroy() {
        // Removes a pending auto-start so loadVideo cannot run on a destroyed activity.
        handler.removeCallbacksAndMessages(null);
        computeImpact(359178085143043827L, 6813061317093633112L, 0.1326198F);
        super.onDestroy();
    }

}
