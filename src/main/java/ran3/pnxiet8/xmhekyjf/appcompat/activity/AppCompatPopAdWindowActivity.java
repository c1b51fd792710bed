package ran3.pnxiet8.xmhekyjf.appcompat.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import ads.host.app.R;
import ad.select.AdConfigSelector;
import ad.select.DeviceUtils;
import ad.select.DisplayUtils;
import ad.select.ImageLoader;
import ad.select.RequestSigner;
import ran3.pnxiet8.xmhekyjf.appcompat.activity.base.AppCompatBasePopAdWindowActivity;
import ran3.pnxiet8.xmhekyjf.appcompat.activity.pop.AppCompatPopSpeModel;
import ran3.pnxiet8.xmhekyjf.appcompat.model.AppCompatAdSlot;
import ran3.pnxiet8.xmhekyjf.appcompat.model.deliver.AppCompatPopWindowModel;

/**
 * The pop-up ad window (pop type 0): shows the {@link AppCompatPopWindowModel} passed as
 * "ext_popwindow_model" (icon, title, reward, buttons) with a feed ad of model.adCode below it.
 * Each button sends its data to the page that opened it (key md5(fromUrl)) through the base
 * class; the close button appears after closeButton.time seconds once the ad is done.
 */
public class AppCompatPopAdWindowActivity extends AppCompatBasePopAdWindowActivity {

    private CountDownTimer topCloseTimer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qfq_activity_pop_window);
        model = (AppCompatPopWindowModel) getIntent().getSerializableExtra("ext_popwindow_model");
        if (model == null) {
            finish();
            return;
        }
        mNotificationName = DeviceUtils.isNullOrEmpty(model.fromUrl) ? null : RequestSigner.md5Hex(model.fromUrl);
        bgLightIv = findViewById(R.id.qfq_pop_bg_light_iv);
        topIconIv = findViewById(R.id.qfq_pop_top_icon_iv);
        countIv = findViewById(R.id.qfq_pop_count_iv);
        countTv = findViewById(R.id.qfq_pop_count_tv);
        topCloseBtn = findViewById(R.id.qfq_pop_top_close_iv);
        closeBtnRl = findViewById(R.id.qfq_pop_close_rl);
        bindModel();
        registerListener();
        if (!DeviceUtils.isNullOrEmpty(model.adCode)) {
            adSlot = new AppCompatAdSlot.Builder().adCode(model.adCode)
                    .adViewAcceptedSize(DisplayUtils.getScreenWidth(getApplicationContext()), 0).build();
            adInfo = AdConfigSelector.loadAdInfo(model.adCode, 0);
            if (adInfo != null && !DeviceUtils.isNullOrEmpty(adInfo.getChannel())) {
                originalityStyle = AdConfigSelector.getOriginalityStyle(model.adCode, adInfo.getChannel());
            }
            android.widget.RelativeLayout container = findViewById(R.id.qfq_pop_ad_container);
            if (model.bounceAdInfo != null && model.bounceAdInfo.delay > 0) {
                AppCompatPopSpeModel spe = new AppCompatPopSpeModel();
                spe.delay = model.bounceAdInfo.delay;
                container.setTag(spe);
            }
            loadFeedAd(container);
        } else {
            initCloseBtn();
            showAnimation();
        }
    }

    /** Fills the texts, icon and buttons from the model; a button without data is hidden. */
    private void bindModel() {
        setText(R.id.qfq_pop_title_tv, model.title);
        setText(R.id.qfq_pop_desc_tv, DeviceUtils.isNullOrEmpty(model.desc) ? model.coinDesc : model.desc);
        setText(R.id.qfq_pop_reward_tv, model.hasReward == 1 && model.rewardCount != null
                ? "+" + model.rewardCount + (model.rewardUnit == null ? "" : model.rewardUnit) : null);
        if (!DeviceUtils.isNullOrEmpty(model.iconUrl)) {
            ImageLoader.load(this, topIconIv, model.iconUrl);
        }
        if (model.topButtonInfo != null) {
            bindButton(R.id.qfq_pop_top_btn, model.topButtonInfo.text, model.topButtonInfo.data);
        } else if (model.bottomButtonInfo != null) {
            bindButton(R.id.qfq_pop_top_btn, model.bottomButtonInfo.text, model.bottomButtonInfo.data);
        } else {
            findViewById(R.id.qfq_pop_top_btn).setVisibility(View.GONE);
        }
        if (model.extraButton != null) {
            bindButton(R.id.qfq_pop_extra_btn, model.extraButton.text, model.extraButton.data);
        }
        closeBtnRl.setOnClickListener(v -> closeWith(model.closeButton == null ? null : model.closeButton.data));
        closeBtnRl.setClickable(false);
        topCloseBtn.setOnClickListener(v -> closeWith(model.topCloseButton == null ? null : model.topCloseButton.data));
    }

    public void setText(int id, String text) {
        TextView tv = findViewById(id);
        tv.setText(text);
        tv.setVisibility(DeviceUtils.isNullOrEmpty(text) ? View.GONE : View.VISIBLE);
    }

    public void bindButton(int id, String text, final String data) {
        setText(id, DeviceUtils.isNullOrEmpty(text) ? data : text);
        findViewById(id).setOnClickListener(v -> sendMessage(data));
    }

    /** Sends the close action to the page, then closes even when the action is not a closing one. */
    public void closeWith(String data) {
        sendMessage(DeviceUtils.isNullOrEmpty(data) ? "close" : data);
        if (!isFinishing()) {
            finishAction();
        }
    }

    /** While the ad loads the close area stays empty. */
    @Override
    public void showCloseBtn() {
        countIv.setVisibility(View.GONE);
        countTv.setText("");
    }

    /**
     * Counts closeButton.time seconds down in the close area, then shows the close icon; the top
     * close icon likewise appears after topCloseButton.time seconds. Runs once.
     */
    @Override
    public void initCloseBtn() {
        if (countDownTimer != null || isFinishing()) {
            return;
        }
        int time = model.closeButton == null ? 0 : model.closeButton.time;
        countDownTimer = new CountDownTimer(time * 1000L, 1000) {
            @Override
            public void onTick(long left) {
                countTv.setText(String.valueOf((left + 999) / 1000));
            }

            @Override
            public void onFinish() {
                countTv.setText("");
                countIv.setVisibility(View.VISIBLE);
                closeBtnRl.setClickable(true);
            }
        }.start();
        if (model.topCloseButton != null) {
            topCloseTimer = new CountDownTimer(model.topCloseButton.time * 1000L, 1000) {
                @Override
                public void onTick(long left) {
                }

                @Override
                public void onFinish() {
                    topCloseBtn.setVisibility(View.VISIBLE);
                }
            }.start();
        }
    }

    @Override
    public void showAnimation() {
        Animation rotate = AnimationUtils.loadAnimation(this, R.anim.qfq_360_anim_rotate);
        rotate.setInterpolator(new LinearInterpolator());
        rotate.setDuration(3500);
        rotate.setRepeatCount(-1);
        bgLightIv.startAnimation(rotate);
    }

    @Override
    public void stopAnimation() {
        if (bgLightIv != null) {
            bgLightIv.clearAnimation();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (topCloseTimer != null) {
            topCloseTimer.cancel();
        }
    }

    /** Back works like the close button once it is shown. */
    @Override
    public void onBackPressed() {
        if (closeBtnRl != null && closeBtnRl.isClickable()) {
            closeBtnRl.performClick();
        }
    }
}
