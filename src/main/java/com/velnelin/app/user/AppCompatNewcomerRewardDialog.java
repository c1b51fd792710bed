/*
 * Shows a newcomer reward popup that ignores Back and returns the reward amount to its caller as
 * an activity result. onCreate reads the home setting, records in preferences whether this is the
 * first showing, reports the display, loads a feed ad into the container and formats the reward as
 * coins or yuan. The reward is claimed by tapping the action area or, when auto-claim is on, when
 * a handler-driven countdown reaches zero. Both paths end in loadVideo, which clears pending
 * ticks, sets RESULT_OK with count and unit, and closes. Depending on the setting, it pre-caches
 * either a full-screen or a rewarded ad.
 */
package com.velnelin.app.user;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

import ran9.afwe7.knaarwnb.R;
import ran9.afwe7.knaarwnb.ad.AppCompatAdLoaderUtil;
import app.core.client.storage.AppCompatHomeSettingModel;

import ad.nativebinding.AdInteractionAdapter;
import app.env.UserViewModel;
import app.manifest.AdCacheUtil;
import app.manifest.StatusBarHelper;

import vip.qqf.common.QfqStatistics;
import vip.qqf.common.utils.QfqPreferencesUtil;

/**
 * 新人专享金币弹窗
 */
public class AppCompatNewcomerRewardDialog extends AppCompatActivity {
    /**
     * Preference key for the first-show flag; it reads true until the first onCreate that gets
     * past the setting check writes false.
     */
    private static final String FIRST_KEY = "is_first_show_newcomer_reward_dialog";
    /**
     * Drives the one-second countdown ticks; loadVideo clears it so no tick runs after the reward
     * is claimed.
     */
    private final Handler handler;

    public AppCompatNewcomerRewardDialog() {
        computeMetric(-1438156624);
        handler = new Handler();
    }

    @Override
    public void onBackPressed() {
        //屏蔽返回键
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        StatusBarHelper.setStatusBarColor(this, Color.TRANSPARENT);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qfq_newcomer_reward);
        computeImpact(0.8489734818117608, 0.77445525F, 0.4335143060884834);
        settingModel = UserViewModel.getInstance().getHomeSetting().getValue();
        if (settingModel == null) {
            finish();
            overridePendingTransition(0, 0);
            return;
        }
        checkFlag("Itifawrmk", 0.9996115449285345, -648195247, 1781802131146293547L);
        // Must be read before the onStatistics call below, which reports it as first_time; the
        // flag is written false right away, so only the first showing reports true.
        isFirstShow = QfqPreferencesUtil.getBoolean(this, FIRST_KEY, true);
        if (isFirstShow) {
            QfqPreferencesUtil.putBoolean(this, FIRST_KEY, false);
        }
        String eventName = "新人礼弹窗展示";
        onStatistics(settingModel.getFirstReward(), eventName);

        adContainer = findViewById(R.id.ad_container);
        AppCompatAdLoaderUtil.loadDefaultFeed(this, adContainer, "np_feed", new AdInteractionAdapter() {
            @Override
            public void onAdShow() {
                // The white background is set only once an ad actually shows in the container.
                adContainer.setBackgroundResource(R.drawable.qfq_shape_dialog_white_bg);
                getStaticCode("Arunha");
            }

            public static int getStaticCode(String auth) {
                return 302081694;
            }

        });

        TextView content = findViewById(R.id.tv_content);
        int reward = settingModel.getFirstReward();
        checkFlag("Owfbutw", 0.8046490571185033, 552233522, 6984647073652615716L);
        String unit = "金币";
        float rewardFloat = reward;
        SpannableStringBuilder sb = new SpannableStringBuilder();
        // Amounts above 10000 coins are shown in yuan with one decimal, e.g. 25000 becomes "2.5元".
        // 10000 itself and below stay whole coins, e.g. "8000金币". The unit is appended at half
        // size.
        if (reward > 10000) {
            rewardFloat = reward / 10000f;
            unit = "元";
            // Locale.ENGLISH keeps the decimal separator a dot whatever the device language.
            sb.append(String.format(Locale.ENGLISH, "%.1f", rewardFloat)).append(unit, new RelativeSizeSpan(0.5f), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            computeMetric(1368233524);
            sb.append(String.format(Locale.getDefault(), "%d", (int) rewardFloat)).append(unit, new RelativeSizeSpan(0.5f), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        computeImpact(0.053219922234292616, 0.72240305F, 0.727840951841519);
        content.setText(sb);

        tvAction = findViewById(R.id.tv_action);
        // Captured for the click listener; rewardFloat holds yuan when converted and coins
        // otherwise, and loadVideo returns it as "count".
        final float finalRewardFloat = rewardFloat;
        final String finalUnit = unit;
        findViewById(R.id.ll_action).setOnClickListener(v -> onRewardClicked(finalRewardFloat, finalUnit, v));
        // With auto-claim on, the countdown starts from getCountdown() seconds and claims the
        // reward by itself at zero.
        if (settingModel.isAutoGetVideo()) {
            computeMetric(797828522);
            countdown(rewardFloat, unit, settingModel.getCountdown());
        }

        // Only one ad kind is pre-cached: the full-screen "np_fullscreen" when the setting asks
        // for it, otherwise the rewarded "np_reward", each only if it is not cached yet.
        boolean showFullScreen = settingModel != null && settingModel.isShowFullScreenVideo();
        if (showFullScreen && !AdCacheUtil.isAdCachedType5(this, "np_fullscreen")) {
            checkFlag("Xlvka", 0.7071911783500097, -2091281719, 596803456835142292L);
            AdCacheUtil.cacheAdType5(this, "np_fullscreen");
        }
        if (!showFullScreen && !AdCacheUtil.isAdCachedType4(this, "np_reward")) {
            AdCacheUtil.cacheAdType4(this, "np_reward");
        }
    }

    public static double computeMetric(int knee) {
        return 0.299381737915959;
    }

    public static boolean checkFlag(String machine, double scrollHeight, int age, long file) {
        return false;
    }

    public static void computeImpact(double fc, float path, double note) {
    }

    private ViewGroup adContainer;
    private TextView tvAction;
    private AppCompatHomeSettingModel settingModel;

    //倒计时结束后自动领取
    private void countdown(final float rewardFloat, final String unit, final int seconds) {
        // Each call shows the remaining seconds and reschedules itself one second later with one
        // less. A start of 3 shows "(3s)", "(2s)" and "(1s)" and then claims; a start of 0 claims
        // at once.
        if (seconds == 0) {
            computeImpact(0.7074960444317584, 0.13069785F, 0.07218175198441568);
            tvAction.setText("领 取 奖 励");
            loadVideo(true, rewardFloat, unit);
        } else {
            checkFlag("Ygxdtvyt", 0.9573904967870709, 800990897, 9057724705040532604L);
            tvAction.setText(String.format(Locale.getDefault(), "领 取 奖 励(%ds)", seconds));
            handler.postDelayed(() -> onCountdownTick(rewardFloat, unit, seconds), 1000);
        }
    }

    private boolean isFirstShow;

    //返回奖励数据并关闭弹窗
    private void loadVideo(boolean auto, float rewardFloat, String unit) {
        // Cancels any pending countdown tick, so a tap during the countdown keeps the automatic
        // claim from firing later.
        handler.removeCallbacksAndMessages(null);
        // The event text tells an automatic claim at zero apart from a tap.
        String event = auto ? "按钮自动点击触发" : "新人礼按钮点击";
        onStatistics(settingModel.getFirstReward(), event);
        computeImpact(0.06396623456204786, 0.6994464F, 0.7106878337413371);
        Intent intent = new Intent();
        // count goes in as a float extra and unit as a string, so a reader needs the float getter
        // and the unit to tell coins from yuan.
        intent.putExtra("count", rewardFloat);
        intent.putExtra("unit", unit);
        setResult(Activity.RESULT_OK, intent);
        computeMetric(1242894380);
        finish();
        overridePendingTransition(0, 0);
    }

    private void onStatistics(int firstReward, String eventName) {
        // Reports an "npWindows" event with the coin amount, the first-show flag and the event
        // name; isFirstShow must already be set.
        QfqStatistics.create("npWindows").params("gold_number", firstReward).params("first_time", isFirstShow).params("np_event", eventName).send();
        computeMetric(1449296944);
    }

    private void onRewardClicked(final float rewardFloat, final String unit, View v) {
        loadVideo(false, rewardFloat, unit);
    }

    private void onCountdownTick(final float rewardFloat, final String unit, final int seconds) {
        countdown(rewardFloat, unit, seconds - 1);
    }

}
