/*
 * Shows a seven-day coin check-in screen. onCreate builds the views, starts a rotating winner
 * banner and observes the home settings. Each accepted settings value is stored in value and drawn
 * by fillData, which sets up the day cells, the red-packet and normal buttons, the next-check-in
 * countdown and an optional five-second auto-open of the red-packet screen. A normal check-in
 * calls Home/Checkin and shows a reward popup; choosing to double it plays a rewarded video and
 * then calls Charge/MultipleDo. One handler carries both the banner loop and the auto-open task,
 * and it is cleared on close and on destroy.
 */
package com.velnelin.app.user;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.tencent.mmkv.MMKV;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

import lib.ui.kit.appcompat.view.round.widget.GeneralRoundFrameLayout;

import app.coin.main.R;
import ran9.afwe7.knaarwnb.ad.AppCompatAdLoaderUtil;
import app.core.client.storage.AppCompatHomeSettingModel;
import com.velnelin.app.util.AppCompatHttpUtil;

import app.ad.core.AdApi;
import app.ad.core.ServiceFactory;

import ad.nativebinding.CompletableCallback;
import ad.nativebinding.RewardDialogConfig;
import app.dialer.config.ApiConfig;
import app.env.UserViewModel;
import app.manifest.ToastUtil;
import app.manifest.TimeFormatUtil;
import app.manifest.StatusBarHelper;
import app.manifest.AdCacheUtil;
import ad.select.DisplayUtils;

import vip.qqf.common.QfqStatistics;
import vip.qqf.common.utils.QfqFunctionUtil;
import vip.qqf.common.utils.QfqPreferencesUtil;
import vip.qqf.common.utils.QfqStringUtil;

/**
 * 领金币签到对话框
 */
public class AppCompatCheckInDialog extends AppCompatActivity {
    /**
     * Banner text that randomBroast rewrites every two to five seconds for as long as the activity
     * lives.
     */
    private TextView broastTv;
    private TextView nextCheckInInfoTv;
    private ImageButton iv_close;
    private ImageButton btn_red_packet;
    private Button btn_normal;
    /**
     * Settings model behind the whole screen; it stays null until onSettingLoaded accepts a value.
     * The rendering and click methods read it without null checks, so they rely on fillData having
     * run first.
     */
    private AppCompatHomeSettingModel value;
    /**
     * Taken from isDisplayRPBtn. It picks between two layouts: a red-packet button with a small
     * text button under it, or only an image-style normal button.
     */
    private boolean mRedPackageCheckEnable;
    /**
     * Seconds until the next banner change, from 2 to 5.
     */
    private int mNextDelay = 0;
    private Handler handler = new Handler();
    /**
     * Pending banner task, kept so that each new post can first remove the previous one.
     */
    private Runnable mRunnable;
    /**
     * Pending auto-open task. Both button handlers remove it, so a manual click is not followed by
     * a second open five seconds later.
     */
    private Runnable mClickRunnable;
    /**
     * The three per-day arrays each hold seven views, filled by initView; index 0 is day 1 and
     * index 6 is day 7.
     */
    private ImageView[] dayIvArr;
    private TextView[] dayBottomTvArr;
    private GeneralRoundFrameLayout ad_container;
    /**
     * Ad code passed to both reward popups and pre-cached in fillData and showVideo; the
     * "checkin_feed" banner slot uses a different code.
     */
    private final String feedAdCode = "checkin_direct_feed";
    /**
     * Rewarded-video code, pre-cached on a normal check-in so the doubling video can play once it
     * is offered.
     */
    private final String videoCode = "checkin_multiple_reward";
    private LottieAnimationView[] dayLvArr;
    /**
     * Whether the settings held by UserViewModel can be used as they are; it comes from the
     * launching intent and defaults to false.
     */
    private boolean isLatestData = false;
    /**
     * Live countdown to the next check-in; it is cancelled before a new one is created and again
     * in onDestroy.
     */
    private CountDownTimer countDownTimer;

    /**
     * Makes a view pulse without end: it scales from 1.0 to 1.1 around its centre and fades alpha
     * from 1 to 0.9. Each half-cycle takes 500 ms and the motion reverses, so the view grows and
     * shrinks once per second. A null view is ignored.
     */
    public static void animScaleIn(View view) {
        ScaleAnimation animation = new ScaleAnimation(1.0f, 1.1f, 1.0f, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(500);
        animation.setFillAfter(true);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(-1);
        AlphaAnimation alpha = new AlphaAnimation(1f, 0.9f);
        alpha.setDuration(500);
        alpha.setRepeatCount(1);
        alpha.setRepeatMode(Animation.REVERSE);
        alpha.setRepeatCount(-1);
        alpha.setFillAfter(true);
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(animation);
        set.addAnimation(alpha);
        if (view != null) {
            view.startAnimation(set);
        }
    }

    /**
     * Static helper that caches the "checkin_feed" ad with the type-0 cache, but only when none is
     * cached yet.
     */
    public static void cacheCheckinFeed(Activity activity) {
        if (!AdCacheUtil.isAdCachedType0(activity, "checkin_feed")) {
            AdCacheUtil.cacheAdType0(activity, "checkin_feed");
        }
    }

    /**
     * Draws the whole screen from value and is called again when the countdown ends. Each call
     * reloads the feed ad, redraws the buttons and sends another display statistic.
     */
    private void fillData() {
        if (value == null) {
            return;
        }
        //信息流
        AppCompatAdLoaderUtil.loadDefaultFeed(this, ad_container, "checkin_feed", null);
        //关闭按钮
        iv_close.setVisibility(value.getCheckinCloseAble() == 1 ? View.VISIBLE : View.GONE);
        // Close is wired up even when the button is hidden, so it only works while
        // getCheckinCloseAble() is 1.
        iv_close.setOnClickListener(this::onCloseClicked);
        //天数文字
        updateCoinState(value.getCheckinKeepDays());
        updatePacketBtn();
        //待签到倒计时
        updateWaitingState();
        updateNormalBtn();

        // Auto-open: after five seconds onAutoOpenTimeout opens the red-packet screen. Any earlier
        // task is removed first, so a repeat fillData leaves only one task pending.
        if (value.isIsautocheckin()) {
            final int AUTO_CLICK_DELAY_MS = 5 * 1000;
            if (mClickRunnable != null) {
                handler.removeCallbacks(mClickRunnable);
            }
            handler.postDelayed(mClickRunnable = this::onAutoOpenTimeout, AUTO_CLICK_DELAY_MS);
        }
        sendStatistics(0, "签到弹窗展示");
        // The check uses feedAdCode and the cache call uses the literal, but both are
        // "checkin_direct_feed".
        if (!AdCacheUtil.isAdCachedType0(this, feedAdCode)) {
            AdCacheUtil.cacheAdType0(this, "checkin_direct_feed");

        }
    }

    /**
     * Looks up every view once; the other methods use these fields directly and so must run after
     * this. The next-check-in text starts hidden until updateWaitingState decides what it shows.
     */
    private void initView() {
        broastTv = findViewById(R.id.broastTv);
        iv_close = findViewById(R.id.iv_close);
        dayIvArr = new ImageView[]{findViewById(R.id.iv_day1_bg), findViewById(R.id.iv_day2_bg), findViewById(R.id.iv_day3_bg), findViewById(R.id.iv_day4_bg), findViewById(R.id.iv_day5_bg), findViewById(R.id.iv_day6_bg), findViewById(R.id.iv_day7_bg)};
        dayLvArr = new LottieAnimationView[]{findViewById(R.id.lv_day1), findViewById(R.id.lv_day2), findViewById(R.id.lv_day3), findViewById(R.id.lv_day4), findViewById(R.id.lv_day5), findViewById(R.id.lv_day6), findViewById(R.id.lv_day7),};
        dayBottomTvArr = new TextView[]{findViewById(R.id.tv_day1_state), findViewById(R.id.tv_day2_state), findViewById(R.id.tv_day3_state), findViewById(R.id.tv_day4_state), findViewById(R.id.tv_day5_state), findViewById(R.id.tv_day6_state), findViewById(R.id.tv_day7_state),};
        nextCheckInInfoTv = findViewById(R.id.tv_check_in_info);
        nextCheckInInfoTv.setVisibility(View.GONE);
        btn_red_packet = findViewById(R.id.btn_red_packet);
        btn_normal = findViewById(R.id.btn_normal);
        ad_container = findViewById(R.id.ad_container);
    }

    /**
     * Claims the doubled reward for a check-in key by sending it as "code" to Charge/MultipleDo.
     * Every outcome closes the activity: an error, a null response, a failed parse, or a response
     * without status 0 and a positive model coin finish at once. A success shows a reward popup
     * and finishes when that popup is dismissed.
     */
    private void multipleDo(String code, String feedAdCode) {
        JSONObject requestObject = new JSONObject();
        try {
            requestObject.put("code", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServiceFactory.getAdApi().getRequest(ApiConfig.getBaseUrl(), "Charge/MultipleDo", requestObject, new AdApi.ResponseCallback() {
            @Override
            public void onErrorResponse(String error) {
                finish();
            }

            @Override
            public void onResponse(JSONObject response) {
                if (response == null) {
                    finish();
                    return;
                }
                int status = response.optInt("status");
                try {
                    JSONObject modelObject = response.optJSONObject("model");
                    int coin = modelObject != null ? modelObject.optInt("coin") : 0;
                    if (status == 0 && modelObject != null && coin > 0) {
                        JSONObject extObject = response.optJSONObject("ext");
                        String title = qfqNotificationName();
                        RewardDialogConfig rewardDialogConfig = new RewardDialogConfig();
                        rewardDialogConfig.setTitle("获得奖励");
                        rewardDialogConfig.setRewardCountValue(coin);
                        rewardDialogConfig.setAdCode(feedAdCode);
                        // The description uses the coin and cash figures from "ext", formatted as
                        // an integer and a two-decimal amount such as "1200≈0.12元". Any exception
                        // here goes to the catch branch and closes the activity.
                        rewardDialogConfig.setCoinDesc(String.format("%d≈%.2f元", extObject.getInt("coin"), extObject.optDouble("cash")));
                        rewardDialogConfig.setVisible(true);
                        rewardDialogConfig.setNoCache(true);
                        AppCompatAdLoaderUtil.showPopWindow(AppCompatCheckInDialog.this, title, rewardDialogConfig, this::onDialogDismissed);
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    finish();
                    return;
                }
                finish();
            }

            private void onDialogDismissed(String currentName) {
                finish();
            }

        });
    }

    /**
     * Title handed to the reward popups: this class's simple name.
     */
    private String qfqNotificationName() {
        return getClass().getSimpleName();
    }

    /**
     * Builds a random winner line and schedules itself again, so it keeps repeating until the
     * handler is cleared. The line is "趣友", six random lowercase letters, a number from 100 to 998
     * and " 获得", followed by the amount and "元红包".
     */
    private void randomBroast() {
        Random random = new Random();
        int randomLen = random.nextInt(899) + 100;
        String s = "";
        for (int i = 0; i < 6; i++) {
            s += (char) (Math.random() * 26 + 'a');
        }

        // nextInt is 0 to 99, so the branches cover these ranges: 0–15 gives "6" (16 of 100),
        // 16–23 "5.25", 24–32 "4.12", 33–41 "3.88", 42–61 "2.16", 62–70 "2.24", 71–80 "1.88" and
        // 81–99 "1".
        int nextInt = random.nextInt(100);
        String rmb = "";
        if (nextInt <= 15) {
            rmb = "6";
        } else if (nextInt <= 23.75) {
            rmb = "5.25";
        } else if (nextInt <= 32.5) {
            rmb = "4.12";
        } else if (nextInt <= 41.25) {
            rmb = "3.88";
        } else if (nextInt <= 61.25) {
            rmb = "2.16";
        } else if (nextInt <= 70) {
            rmb = "2.24";
        } else if (nextInt <= 80) {
            rmb = "1.88";
        } else {
            rmb = "1";
        }

        String lastText = "趣友" + s + randomLen + " 获得" + rmb + "元红包";

        SpannableStringBuilder builder = new SpannableStringBuilder(lastText);
        ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#FFB821"));
        // The prefix is always 14 characters: 2 for "趣友", 6 letters, 3 digits and 3 for " 获得". So
        // the span starts at the amount; for "5.25" it covers indices 14 to 18 and colours it
        // gold.
        builder.setSpan(redSpan, 14, 14 + rmb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        broastTv.setText(builder);

        mNextDelay = random.nextInt(4) + 2;
        if (mRunnable != null) {
            handler.removeCallbacks(mRunnable);
        }
        // The next change comes after 2 to 5 seconds. The task is stored in mRunnable so that the
        // next call or a handler clear can remove it.
        handler.postDelayed(mRunnable = () -> randomBroast(), mNextDelay * 1000);
    }

    /**
     * Sends a "checkinWindows" event with the check-in count, consecutive days and account coins.
     * windows_type is "可签到" when the countdown is 0. The coin and event text are added only when
     * non-zero or non-empty. It reads value without a null check.
     */
    private void sendStatistics(int coin, String text) {
        QfqStatistics analytics = QfqStatistics.create("checkinWindows").params("checkin_times", value.getCheckinTimes()).params("continuous_checkin_days", value.getCheckinKeepDays()).params("account_coins", UserViewModel.getInstance().getCoin()).params("windows_type", value.getCheckinCountdown() == 0 ? "可签到" : "不可签到");
        if (coin != 0) {
            analytics.params("checkin_goldearned_number", coin);
        }
        if (!QfqStringUtil.isStringEmpty(text)) {
            analytics.params("checkin_event", text);
        }
        analytics.send();
    }

    /**
     * Sets the text of the view with this id and returns it. The id must exist in the current
     * layout.
     */
    private TextView setTextView(@IdRes int id, CharSequence text) {
        TextView textView = findViewById(id);
        textView.setText(text);
        return textView;
    }

    /**
     * Plays a rewarded video. Only a completed view leads to multipleDo with the check-in key; a
     * skipped video does nothing here. Once the video flow is over, the feed ad is cached again if
     * needed.
     */
    private void showVideo(String code, String rewardAdCode, String feedAdCode) {
        AppCompatAdLoaderUtil.loadRewardedVideo(this, rewardAdCode, true, false, new CompletableCallback() {
            @Override
            public void onResult(boolean isCompleted, String content) {
                if (isCompleted) {
                    multipleDo(code, feedAdCode);
                }
            }

            @Override
            public void onComplete() {
                if (!AdCacheUtil.isAdCachedType0(AppCompatCheckInDialog.this, feedAdCode)) {
                    AdCacheUtil.cacheAdType0(AppCompatCheckInDialog.this, feedAdCode);
                }
            }
        });
    }

    /**
     * 已签到的天数显示为已领取；当天仍有剩余次数时显示可领次数并播放动画
     */
    private void updateCheckInStateWithDay(int checkinKeepDays) {
        // Despite its name, isEnable is true when no check-ins are left today. In that case even
        // the current day is drawn as claimed.
        boolean isEnable = value.getCheckinRemain() == 0;
        // Caps the loop at the seven cells, so a streak of 10 still marks only days 1–7.
        int count = checkinKeepDays > dayBottomTvArr.length ? dayBottomTvArr.length : checkinKeepDays;
        for (int i = 0; i < count; i++) {
            int j = i + 1;
            boolean bigBg = j == 7;
            TextView tvDayState = dayBottomTvArr[i];
            // Example: keepDays 3 and remain 2 draw days 1 and 2 in gray as "已领取", and day 3 in
            // green as "可领2次" with a looping Lottie animation. Day 3 gets the five_gray image and
            // day 7 the large variants.
            if (j == checkinKeepDays && !isEnable) {
                tvDayState.setBackgroundResource(bigBg ? R.drawable.ten_green_big : R.drawable.tian_green_bottom);
                tvDayState.setText("可领" + value.getCheckinRemain() + "次");
                LottieAnimationView lv = dayLvArr[i];
                lv.setVisibility(View.VISIBLE);
                lv.playAnimation();
                lv.setRepeatCount(ValueAnimator.INFINITE);
            } else {
                ImageView ivDayBg = dayIvArr[i];
                ivDayBg.setBackgroundResource(j == 3 ? R.drawable.five_gray : (bigBg ? R.drawable.ten_gray : R.drawable.tian_dark));
                tvDayState.setBackgroundResource(bigBg ? R.drawable.ten_gray_big : R.drawable.tian_gray_bottom);
                tvDayState.setText("已领取");
            }
        }
    }

    /**
     * Runs only when the coin list has exactly seven entries. It sets the coin text for days 1, 2,
     * 4, 5 and 6 from indices 0, 1, 3, 4 and 5; the day 3 and day 7 text views are not touched
     * here.
     */
    private void updateCoin() {
        if (value.getCheckinCoinList() != null && value.getCheckinCoinList().size() == 7) {
            setTextView(R.id.tv_day1_coin, String.valueOf(value.getCheckinCoinList().get(0)));
            setTextView(R.id.tv_day2_coin, String.valueOf(value.getCheckinCoinList().get(1)));
            setTextView(R.id.tv_day4_coin, String.valueOf(value.getCheckinCoinList().get(3)));
            setTextView(R.id.tv_day5_coin, String.valueOf(value.getCheckinCoinList().get(4)));
            setTextView(R.id.tv_day6_coin, String.valueOf(value.getCheckinCoinList().get(5)));
        }
    }

    /**
     * 金币数量
     */
    private void updateCoinState(int checkinKeepDays) {
        // Does nothing until value is set.
        if (value == null) {
            //未初始化
        } else {
            updateCoin();
            updateCheckInStateWithDay(checkinKeepDays);
        }
    }

    /**
     * Chooses how the normal check-in button looks. With check-in off it is hidden and gets no
     * click handler. With the red-packet layout it becomes a plain text button 2 dp below the red
     * packet, showing the general-coin amount when positive, or it is hidden when no check-in is
     * possible now. Otherwise it is an image button 18 dp below, which pulses while a check-in is
     * possible.
     */
    private void updateNormalBtn() {
        if (!value.isIscheckin()) {
            btn_normal.setVisibility(View.GONE);
            return;
        } else {
            if (mRedPackageCheckEnable) {
                if (!isCheckEnable()) {
                    btn_normal.setVisibility(View.GONE);
                } else {
                    btn_normal.setBackground(null);
                    if (value.getCheckinFromGeneral() > 0) {
                        btn_normal.setText("普通签到(" + value.getCheckinFromGeneral() + "金币)");
                    } else {
                        btn_normal.setText("普通签到");
                    }
                    btn_normal.setVisibility(View.VISIBLE);
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) btn_normal.getLayoutParams();
                    params.topMargin = DisplayUtils.dp2px(this, 2f);
                    btn_normal.setLayoutParams(params);
                }
            } else {
                if (!isCheckEnable()) {
                    btn_normal.setBackgroundResource(R.drawable.sign_more_btn);
                } else {
                    animScaleIn(btn_normal);
                    btn_normal.setBackgroundResource(R.drawable.normal_btn);
                }
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) btn_normal.getLayoutParams();
                params.topMargin = DisplayUtils.dp2px(this, 18f);
                btn_normal.setLayoutParams(params);
                btn_normal.setVisibility(View.VISIBLE);
                btn_normal.setText(null);
            }
        }
        QfqFunctionUtil.setClickEvent(btn_normal, this::onNormalCheckInClicked);
    }

    /**
     * With red packets on, the button pulses and uses the red background while a check-in is
     * possible, and shows the "more" background otherwise. With red packets off it is hidden. Its
     * click handler is set in every case.
     */
    private void updatePacketBtn() {
        if (mRedPackageCheckEnable) {
            if (!isCheckEnable()) {
                btn_red_packet.setBackgroundResource(R.drawable.sign_more_btn);
            } else {
                animScaleIn(btn_red_packet);
                btn_red_packet.setBackgroundResource(R.drawable.sign_red_btn_bg);
            }
        } else {
            btn_red_packet.setVisibility(View.GONE);
        }

        btn_red_packet.setOnClickListener(this::onRedPacketClicked);
    }

    /**
     * When no check-in is possible now, it shows either "come back tomorrow" (no tries left) or a
     * live countdown. Otherwise the text is hidden.
     */
    private void updateWaitingState() {
        if (!isCheckEnable()) {
            nextCheckInInfoTv.setVisibility(View.VISIBLE);
            if (value.getCheckinRemain() == 0) {
                nextCheckInInfoTv.setText("明日再来吧");
            } else {
                String text = "距离下次签到：" + TimeFormatUtil.getInstance(getApplicationContext()).formatDuration(value.getCheckinCountdown());
                nextCheckInInfoTv.setText(text);
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                // getCheckinCountdown is in seconds and is scaled to milliseconds, with a tick
                // every second. For example, 90 gives a 90 000 ms timer whose ticks show 89, 88, …
                // seconds.
                countDownTimer = new CountDownTimer(value.getCheckinCountdown() * 1000, 1000L) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String value = "距离下次签到：" + TimeFormatUtil.getInstance(getApplicationContext()).formatDuration((int) millisUntilFinished / 1000);
                        nextCheckInInfoTv.setText(value);
                    }

                    // Here value is the settings field, not the tick's local string. Setting its
                    // countdown to 0 and redrawing with fillData lets isCheckEnable turn true when
                    // tries remain.
                    @Override
                    public void onFinish() {
                        value.setCheckinCountdown(0);
                        fillData();
                    }
                }.start();
            }
        } else {
            nextCheckInInfoTv.setVisibility(View.GONE);
        }
    }

    /**
     * Drops the exit transition, matching the no-animation flag used when the red-packet screen is
     * opened.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    /**
     * A check-in is possible only when the countdown is 0 and at least one try remains. It is
     * false while value is null.
     */
    public boolean isCheckEnable() {
        return value != null && value.getCheckinCountdown() == 0 && value.getCheckinRemain() > 0;
    }

    /**
     * The status bar is made transparent before super.onCreate. The view setup and the banner
     * start before any settings arrive.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        StatusBarHelper.setStatusBarColor(this, Color.TRANSPARENT);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qfq_check_in_3);
        initView();
        randomBroast();
        Intent intent = getIntent();
        if (intent != null) {
            isLatestData = intent.getBooleanExtra("isLatestData", isLatestData);
        }
        // 数据不是最新时重新请求
        if (!isLatestData) {
            UserViewModel.getInstance().login(null, 0);
        }
        UserViewModel.getInstance().getHomeSetting().observe(this, this::onSettingLoaded);
    }

    /**
     * The first value is dropped when the data was not marked as latest; later values, including
     * later changes, each redraw the screen. A disabled check-in closes the activity.
     */
    private void onSettingLoaded(AppCompatHomeSettingModel model) {
        if (!isLatestData) {
            isLatestData = true;
            return;
        }
        if (model != null) {
            value = model;
            if (!value.isCheckinIsOpen()) {
                finish();
                return;
            }
            mRedPackageCheckEnable = value.isDisplayRPBtn();
            fillData();
        }
    }

    /**
     * The disabled branch further down can only be reached if isCheckEnable changes between the
     * two calls. In practice a click either opens the red-packet screen or just closes this one.
     */
    private void onRedPacketClicked(View v) {
        if (!isCheckEnable()) {
            finish();
            return;
        }
        if (mClickRunnable != null) {
            handler.removeCallbacks(mClickRunnable);
        }
        if (isCheckEnable()) {
            sendStatistics(0, "红包签到点击");
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            intent.setClass(this, AppCompatCheckInPacketDialog.class);
            startActivity(intent);
        } else {
            sendStatistics(0, "赚取更多金币点击");
        }
        finish();
    }

    /**
     * Removes every pending handler task, so neither the banner nor the auto-open can run after
     * closing.
     */
    private void onCloseClicked(View v) {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        sendStatistics(0, "关闭按钮点击");
        finish();
    }

    /**
     * Opens the red-packet screen when the countdown is 0. Otherwise it only logs the click and
     * the dialog stays open.
     */
    private void onAutoOpenTimeout() {
        if (value.getCheckinCountdown() == 0) {
            sendStatistics(0, "红包签到点击");
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            intent.setClass(this, AppCompatCheckInPacketDialog.class);
            startActivity(intent);
            finish();
        } else {
            sendStatistics(0, "赚取更多金币点击");
        }
    }

    /**
     * Closes at once when red packets are off and no check-in is possible now. In every other case
     * it goes on with the check-in request.
     */
    private void onNormalCheckInClicked() {
        if (!mRedPackageCheckEnable && !isCheckEnable()) {
            finish();
            return;
        }

        if (mClickRunnable != null) {
            handler.removeCallbacks(mClickRunnable);
        }
        // Stores a "normal_red_package" flag and pre-caches the doubling video before the request,
        // so the video can be ready when the popup offers it.
        QfqPreferencesUtil.putBoolean(this, "normal_red_package", true);
        sendStatistics(0, "普通签到点击");
        if (!AdCacheUtil.isAdCachedType4(this, videoCode)) {
            AdCacheUtil.cacheAdType4(this, videoCode);
        }
        // GET Home/Checkin with checkinType 0.
        AppCompatHttpUtil util = AppCompatHttpUtil.createGet(ApiConfig.getBaseUrl(), "Home/Checkin");
        util.addParam("checkinType", 0);
        util.send(new AppCompatHttpUtil.JsonCallback<JSONObject>(JSONObject.class) {
            @Override
            public void onSuccess(JSONObject response) {
                if (response != null) {
                    int coin = response.optInt("coin");
                    JSONObject jsonObject = response.optJSONObject("mutiple");
                    // The doubling data sits under "mutiple". When it is missing, the multiple is
                    // 0 and the key is empty.
                    int multiple = jsonObject != null ? jsonObject.optInt("mutiple") : 0;
                    String key = jsonObject != null ? jsonObject.optString("key") : "";
                    sendStatistics(coin, "签到成功");
                    String title = qfqNotificationName();
                    //弹窗
                    RewardDialogConfig rewardDialogConfig = new RewardDialogConfig();
                    rewardDialogConfig.setTitle("获得奖励");
                    rewardDialogConfig.setRewardCountValue(coin);
                    rewardDialogConfig.setAdCode(feedAdCode);
                    // The coin description uses the user's current totals from UserViewModel, not
                    // figures from this response.
                    rewardDialogConfig.setCoinDesc(String.format("%d≈%.2f元", UserViewModel.getInstance().getCoin(), UserViewModel.getInstance().getCash()));
                    rewardDialogConfig.setMultipleText("奖励翻倍");
                    rewardDialogConfig.setMultipleCount(multiple);
                    rewardDialogConfig.setMultipleData("double");
                    rewardDialogConfig.setTopClose(true);
                    rewardDialogConfig.setNoCache(true);
                    // The popup returns "double" when the doubling option is chosen; that plays
                    // the video, whose completion claims the doubled reward with key. Any other
                    // result closes the activity.
                    AppCompatAdLoaderUtil.showPopWindow(AppCompatCheckInDialog.this, title, rewardDialogConfig, s -> {
                        if ("double".equals(s)) {
                            showVideo(key, videoCode, feedAdCode);
                            sendStatistics(coin, "普通签到-翻倍奖励点击");
                        } else {
                            finish();
                        }
                    });
                    MMKV mmkv = MMKV.defaultMMKV();
                    // Sets the "need_cache_checkin_feed" flag in the default MMKV store to false
                    // after a successful check-in.
                    mmkv.encode("need_cache_checkin_feed", false);
                } else {
                    ToastUtil.show(getApplicationContext(), "签到失败，请稍后再试");
                    finish();
                }
            }

            @Override
            public void onErrorMessage(String errorMessage) {
                // Shows the server's error message, or a generic failure text when it is empty,
                // and then closes.
                ToastUtil.show(getApplicationContext(), TextUtils.isEmpty(errorMessage) ? "签到失败，请稍后再试" : errorMessage);
                finish();
            }


        });
    }

    /**
     * Clears the banner loop and any pending auto-open, and stops the countdown, so none of them
     * runs against a destroyed activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

    }
}
