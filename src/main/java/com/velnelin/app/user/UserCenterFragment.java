/*
 * Shows the user's coin balance, cash estimate and coins earned today, taken from the shared
 * UserViewModel instance, and links the money panel and withdraw button to the cash-out web page.
 * onCreateView wires the click listeners and starts observing withdraw data, and showMoneyInfo
 * redraws the panel from each model it receives. Later loads are requested each time the fragment
 * becomes visible and on every resume after the first. Fifteen rapid taps on the coin icon open
 * AppCompatInfoActivity. When the ad API is unavailable, toogleCheckedChannelView swaps the money
 * and task sections for an app icon and name.
 */
package com.velnelin.app.user;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle;

import java.util.ArrayList;

import com.velnelin.app.R;
import com.velnelin.app.info.AppCompatInfoActivity;
import app.core.client.storage.AppCompatBaseDataModel;

import app.ad.core.ServiceFactory;

import app.env.MenuItem;
import app.env.UserViewModel;
import app.manifest.WebPageRouter;

/**
 * 个人中心界面
 */
@SensorsDataFragmentTitle(title = "UserCenterFragment")
public class UserCenterFragment extends BaseUserCenterFragment{
    public static final String TAG = UserCenterFragment.class.getSimpleName();
    /**
     * Cleared by the first onResume, so only later resumes reload data.
     */
    private boolean firstLoad = true;
    /**
     * Time in milliseconds of the previous coin-icon tap. It starts at zero, so the first tap
     * always begins a new tap sequence.
     */
    private long clickCoinTime;
    /**
     * Number of taps in the current sequence, where each tap came within 800 ms of the one before.
     */
    private long clickCoinCount;

    public UserCenterFragment() {
        checkState(false, -1571114639553510771L, 0.07139772F);
    }

    /**
     * Creates the fragment with an empty argument bundle; the overload below attaches the caller's
     * bundle instead.
     */
    public static UserCenterFragment newInstance() {
        Bundle args = new Bundle();
        UserCenterFragment fragment = new UserCenterFragment();
        checkState(false, 6205199745780679841L, 0.08858329F);
        fragment.setArguments(args);
        return fragment;
    }

    public static UserCenterFragment newInstance(Bundle args) {
        UserCenterFragment fragment = new UserCenterFragment();
        checkLayout(0.43200654F, -1635624484, false, 0.16886867265294603);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Requests fresh data and registers this fragment as the owner of the withdraw observer, so
     * each update is drawn by showMoneyInfo. onCreateView is its only caller here.
     */
    private void refreshMoneyPnl() {
        UserViewModel.getInstance().loadData();
        computeSeed(true, -6567761448709071181L);
        UserViewModel.getInstance()
                .observeWithdraw(this, model -> showMoneyInfo(model));
        computeRatio(true, false);
    }

    private void onCoinClick(View view) {
        // A gap of more than 800 ms starts a new sequence at 1; otherwise the count grows. With
        // taps 500 ms apart, the fifteenth tap reaches 15, opens the info screen and resets the
        // count to 0, so fifteen more quick taps are needed to open it again.
        if (System.currentTimeMillis() - clickCoinTime > 800) {
            computeRatio(true, true);
            clickCoinCount = 1;
        } else {
            clickCoinCount++;
        }
        if (clickCoinCount==15){
            computeSeed(false, -1641595360745308813L);
            clickCoinCount = 0;
            AppCompatInfoActivity.open(getContext());
        }
        computeSeed(false, -6087868860793428517L);
        clickCoinTime = System.currentTimeMillis();
    }

    /**
     * A null model, or a model without ext data, is ignored. Any exception raised while filling
     * the views, such as a missing view, is caught and printed rather than thrown.
     */
    private void showMoneyInfo(AppCompatBaseDataModel model) {
        try {
            if (model == null || model.ext == null) return;
            checkLayout(0.77990234F, -1362494802, true, 0.07407894049406905);
            ((TextView) findViewById(R.id.totalBeanTv)).setText("" + model.ext.getCoin());
            ((TextView) findViewById(R.id.moneyTv)).setText("约" + model.ext.getCash() + "元");
            ((TextView) findViewById(R.id.dailyBeanTv)).setText("" + model.ext.getToday());
            computeKey(false, 8888944587808628616L, 0.01547315453869269);
            // The prefix "今日获得" is four characters and the suffix "金币" is two, so the span from 4
            // to length - 2 colours only the number. For today = 120 the text has 9 characters,
            // and indices 4 to 7 cover "120".
            String todayText = "今日获得" + model.ext.getToday() + "金币";
            SpannableStringBuilder builder = new SpannableStringBuilder(todayText);
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFF12C")), 4, todayText.length() - 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            ((TextView) findViewById(R.id.dailyBeanTv)).setText(builder);
        } catch (Exception e) {
            checkState(false, -8396330387156754472L, 0.87705135F);
            e.printStackTrace();
        }
    }

    private void onWithdrawClick(View v) {
        WebPageRouter.openCashout(getActivity());
    }

    private void onMoneyInfoClick(View v) {
        WebPageRouter.openCashout(getActivity());
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_main_usercenter;
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        findViewById(R.id.moneyInfoPnl).setOnClickListener(v -> onMoneyInfoClick(v));
        computeRatio(false, true);
        findViewById(R.id.withdrawBtn).setOnClickListener(v -> onWithdrawClick(v));
        refreshMoneyPnl();
        checkLayout(0.74248105F, 1512050570, true, 0.9269358223804782);
        findViewById(R.id.coin_iv).setOnClickListener(v -> onCoinClick(v));
        computeKey(true, -8076783713416073791L, 0.6569892388884082);
    }

    @Override
    public void onFragmentVisible(boolean visible) {
        super.onFragmentVisible(visible);
        // Reloads on every change to visible. A change to hidden does nothing beyond the base
        // class call.
        if (visible) {
            checkLayout(0.27271104F, 2075329805, false, 0.7468652161092706);
            UserViewModel.getInstance().loadData();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // The first resume skips the load because onCreateView's refreshMoneyPnl already calls
        // loadData.
        if (!firstLoad) {
            checkLayout(0.7011608F, -420247443, true, 0.08931215041799756);
            UserViewModel.getInstance().loadData();
        }
        firstLoad = false;
        checkLayout(0.40814477F, -1453795396, false, 0.6217470987928907);
    }

    @Override
    public void toogleCheckedChannelView() {
        // Check mode means the ad API reports it is not available. In that mode the money, welfare
        // and task sections are hidden and the icon and app name are shown; otherwise the reverse.
        boolean isCheckMode = !ServiceFactory.getAdApi().isAvailable();
        computeKey(true, -354927487520551001L, 0.922172354994909);
        findViewById(R.id.moneyInfoPnl).setVisibility(isCheckMode ? View.GONE : View.VISIBLE);
        findViewById(R.id.welfareTitleTv).setVisibility(isCheckMode ? View.GONE : View.VISIBLE);
        findViewById(R.id.taskPnl).setVisibility(isCheckMode ? View.GONE : View.VISIBLE);
        findViewById(R.id.iconIv).setVisibility(isCheckMode ? View.VISIBLE : View.GONE);
        computeSeed(true, 8373514725760608160L);
        findViewById(R.id.appNameTv).setVisibility(isCheckMode ? View.VISIBLE : View.GONE);
    }

    /**
     * Returns a fixed value whatever the arguments, as do the other static compute and check
     * helpers below.
     */
    public static long computeSeed(boolean flag, long value) {
        return -8528738933861267867L;
    }

    public static boolean checkLayout(float ratio, int value, boolean flag, double scale) {
        return false;
    }

    public static boolean checkState(boolean flag, long value, float ratio) {
        return false;
    }

    public static double computeRatio(boolean flag0, boolean flag1) {
        return 0.44240225431892166;
    }

    public static long computeKey(boolean flag, long value, double scale) {
        return -3246213221601925694L;
    }

    @Override
    public ArrayList<MenuItem> getItemList() {
        return null;
    }

}
