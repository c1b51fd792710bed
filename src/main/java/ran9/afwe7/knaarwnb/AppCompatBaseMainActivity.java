package ran9.afwe7.knaarwnb;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.KeyboardUtils;
import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import ran9.afwe7.knaarwnb.ab.ABTestConfig;
import ran9.afwe7.knaarwnb.ad.AppCompatAdLoaderUtil;
import host.compat.app.sdk.AppCompatManager;
import app.client.main.splash.AppCompatSplashManager;
import com.example.app.splash.base_abstract.AppCompatBaseSplashActivity;
import app.core.client.storage.AppCompatBaseDataModel;
import app.core.client.storage.AppCompatHomeSettingModel;
import ran9.afwe7.knaarwnb.storage.app.ThreeDayNoInstallListItemModel;
import ran9.afwe7.knaarwnb.storage.app.ThreeDayNoInstallListModel;
import com.velnelin.app.user.AppCompatCheckInDialog;
import com.velnelin.app.user.VideoRewardTempActivity;
import com.velnelin.app.util.AppCompatHttpUtil;
import app.ui.common.view.AppCompatPager;

import app.ad.AdManager;
import app.ad.core.AdApi;
import app.ad.core.AdHelper;
import app.ad.core.ServiceFactory;
import adsdk.lib.core.ad.api.download.AdDownloadInfo;

import ad.nativebinding.RewardDialogConfig;
import app.activity.ActivityListenerHolder;
import app.abtest.ABTestManager;
import app.dialer.config.ApiConfig;
import app.env.UserViewModel;
import app.manifest.AccessibilityHooks;
import app.manifest.AppInfoUtil;
import app.manifest.PackageCheckUtil;
import app.manifest.ToastUtil;
import app.manifest.WebPageRouter;
import app.webview2.WebPageConfig;
import lib.base.base.listener.SplashAdListener;

import vip.qqf.common.QfqStatistics;
import vip.qqf.common.module.loaders.IQfqModule;
import vip.qqf.common.utils.QfqPreferencesUtil;
import vip.qqf.common.utils.QfqStringUtil;

/**
 * APP 首页的抽象父类
 * 这个 Activity 负责：
 * 1、显示开屏广告
 * 2、初始化 Pager
 * 3、处理登录、三天内未安装，签到等功能。
 */
public abstract class AppCompatBaseMainActivity extends AppCompatActivity implements SplashAdListener {
    private static final String TAG = AppCompatBaseMainActivity.class.getSimpleName();
    private static final int REQ_HOME_SETTINGS = 70;
    private boolean isAdOnShow;
    private boolean isAdFinished;
    private long passTime;
    private boolean autoRefreshSettings = true;
    private long refreshSettingTime;
    /** When the screen last came back; time before it was counted at the pause. */
    private long resumeTime;
    private Runnable refreshSettingRunnable;
    private void clearRefreshRunnable() {
        if (refreshSettingRunnable != null) {
            mHandler.removeCallbacks(refreshSettingRunnable);
        }
    }

    private long exitTime;
    private FinishBroadcast finishBroadcast;
    private ViewGroup container;
    public AppCompatPager qfqPager;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private List<ThreeDayNoInstallListItemModel> notInstallAppList;
    private Runnable installAppRunnable;
    public boolean needSetMemberFlagAfterNewcomerWatchVideo() { return false; }
    private void initPager() {
        AppCompatPager pager = new AppCompatPager(this);
        qfqPager = pager;
        int childCount = container.getChildCount();
        if (childCount > 0) {
            for (int i = 0; i < childCount; i++) {
                View view = container.getChildAt(i);
                if (view instanceof AppCompatPager) {
                    container.removeViewAt(i);
                }
            }
        }
        ViewGroup.LayoutParams vl = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        qfqPager.setLayoutParams(vl);
        container.addView(qfqPager);
        AppCompatManager.getInstance().addCallback(this::onPagerReady);
    }
    public IQfqModule getCurModule() {
        if (qfqPager != null) {
            return qfqPager.getModule(qfqPager.getCurPageIndex());
        }
        return null;
    }
    private void registerFinishReceiver() {
        IntentFilter filter = new IntentFilter("EXIT_APP");
        finishBroadcast = new FinishBroadcast(this);
        registerReceiver(finishBroadcast, filter);
    }

    public static class FinishBroadcast extends BroadcastReceiver {
        public final WeakReference<Activity> activityRef;

        public FinishBroadcast(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && "EXIT_APP".equals(intent.getAction())) {
                Activity activity = activityRef.get();
                if (activity != null) {
                    activity.finish();
                    activity.overridePendingTransition(0, 0);
                }
            }
        }
    }

    private void startRefreshRunnable() {
        clearRefreshRunnable();
        if (refreshSettingRunnable == null) {
            refreshSettingRunnable = this::refreshSettings;
        }
        long delay = 0;
        if (refreshSettingTime != 0) {
            delay = Math.max(0, HTTP_REQ_MIN_INTERVAL - passTime);
        }
        mHandler.postDelayed(refreshSettingRunnable, delay);
    }

    private void unregisterFinishReceiver() {
        if (finishBroadcast != null) {
            unregisterReceiver(finishBroadcast);
        }
    }
    private boolean firstOnResume = true;
    private boolean isPagerShow;
    public boolean needLoadThreeDayNoInstallList() { return false; }
    public void getThreeDayNoInstallList() {
        if (isDestroyed() || isFinishing()) return;
        ServiceFactory.getAdApi()
                .postRequest(null, "GetThreeDayNoInstallList", null, new AdApi.ResponseCallback() {
                    @Override
                    public void onResponse(JSONObject jo) {
                        try {
                            String json = null;
                            if (jo != null) json = jo.toString();
                            AppCompatBaseDataModel<ThreeDayNoInstallListModel> model = QfqStringUtil.fromJson(json, new TypeToken<AppCompatBaseDataModel<ThreeDayNoInstallListModel>>() {}.getType());
                            if (model == null || model.status != 0 || model.model == null) return;
                            List<ThreeDayNoInstallListItemModel> itemList = model.model.list;
                            if (model.model.awakenSeconds == 0) {
                                model.model.awakenSeconds = 3 * 60;
                            }
                            int delayMs = model.model.awakenSeconds * 1000;
                            if (itemList != null && !itemList.isEmpty()) {
                                for (int i = itemList.size() - 1; i >= 0; i--) {
                                    if (PackageCheckUtil.isPackageInstalled(getApplicationContext(), itemList.get(i).Package)) {
                                        itemList.remove(i);
                                    }
                                }
                                if (itemList.size() > 0) {
                                    if (notInstallAppList == null) {
                                        notInstallAppList = new ArrayList<>();
                                    }
                                    notInstallAppList.clear();
                                    notInstallAppList.addAll(itemList);
                                    if (installAppRunnable == null) {
                                        installAppRunnable = () -> installNotInstalledApps(delayMs);
                                    }
                                    mHandler.postDelayed(installAppRunnable, delayMs);
                                }
                            }
                            if (notInstallAppList == null || notInstallAppList.isEmpty()) {
                                mHandler.postDelayed(this::retryLoadListDelayed, delayMs);
                            }
                        } catch (Exception ignore) {
                        }
                    }

                    private void retryLoadListDelayed() {
                        getThreeDayNoInstallList();
                    }

                    private void onInstallResult(int code) {
                        if (code == -1) {
                            mHandler.removeCallbacks(installAppRunnable);
                            mHandler.post(installAppRunnable);
                        }
                    }

                    private void retryLoadList() {
                        getThreeDayNoInstallList();
                    }

                    private void installNotInstalledApps(int delayMs) {
                        if (isDestroyed() || isFinishing()) return;
                        if (!AppInfoUtil.isAppInForeground(getApplicationContext())) {
                            mHandler.postDelayed(installAppRunnable, delayMs);
                            return;
                        }
                        boolean isInstallSuccess = false;
                        try {
                            // 每次最多发起一个安装，处理过的条目从列表中移除
                            Iterator<ThreeDayNoInstallListItemModel> iterator = notInstallAppList.iterator();
                            while (iterator.hasNext() && !isInstallSuccess) {
                                ThreeDayNoInstallListItemModel item = iterator.next();
                                if (!PackageCheckUtil.isPackageInstalled(getApplicationContext(), item.Package)) {
                                    isInstallSuccess = true;
                                    AdDownloadInfo downloadInfo = new AdDownloadInfo();
                                    downloadInfo.appName = item.Name;
                                    downloadInfo.path = item.File_Address;
                                    downloadInfo.pkName = item.Package;
                                    AdHelper.installAd(AppCompatBaseMainActivity.this, downloadInfo, this::onInstallResult);
                                }
                                iterator.remove();
                            }
                            if (!isInstallSuccess && notInstallAppList.isEmpty()) {
                                mHandler.postDelayed(this::retryLoadList, delayMs);
                            } else {
                                mHandler.postDelayed(installAppRunnable, delayMs);
                            }
                        } catch (Exception ignore) {
                        }
                    }

                    @Override
                    public void onErrorResponse(String err) {

                    }
                });
    }
    private void refreshSettings() {
        UserViewModel.getInstance().login(this, REQ_HOME_SETTINGS);
        passTime = 0;
        refreshSettingTime = System.currentTimeMillis();
        startRefreshRunnable();
    }
    private void initAdManager() {
        AppCompatManager.getInstance().bindShareCode(getApplicationContext());
    }
    private void onPagerReady(boolean isSuccess) {
        if (isSuccess) {
            UserViewModel.getInstance().buildMenu(this);
            qfqPager.loadModules(this);
            onPagerShow();
        }
    }
    private void makeWindowTransparent() {
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
    public boolean supportPreventScreenCapture() {
        return true;
    }
    private boolean isScreenShot = true;
    private void setScreenShot(boolean isScreenCapture) {
        isScreenShot = isScreenCapture;
    }
    private int clickTabTimes = 0;

    private void onTabClicked(int position) {
        KeyboardUtils.hideSoftInput(this);
        if (ServiceFactory.getAdApi().isAvailable()) {
            ABTestManager.requestConfig(this::onTabConfigLoaded);
        }
    }
    /**
     * 业务层，加载 Tab 点击插屏广告
     */
    public void loadTabInteractionAd() {

    }
    private void onTabConfigLoaded(ABTestConfig config) {
        if (config != null) {
            int interval = config.getTabClickInterval();
            if (interval > 0) {
                clickTabTimes++;
                if (clickTabTimes >= interval) {
                    clickTabTimes = 0;
                    loadTabInteractionAd();
                }
            }
        }
    }
    /**
     * 创建 Activity,直接将布局文件放到这里.
     *
     * @return 布局文件
     */
    public abstract int getLayoutId();
    /**
     * 入口函数
     *
     * @param savedInstanceState 上一次销毁时存储的数据
     */
    public void onMainActivityCreate(@Nullable Bundle savedInstanceState) {
        setContentView(getLayoutId());
        ViewGroup parent = findViewById(android.R.id.content);
        if (parent.getChildCount() > 0) {
            View view = parent.getChildAt(0);
            if (view instanceof ViewGroup) {
                container = (ViewGroup) view;
            }
        }
        if (container == null) {
            container = parent;
        }
        loadingSplash();
        container.setVisibility(View.INVISIBLE);
        registerFinishReceiver();
    }

    public void showQfqWelcomeAndSignIn() {
        setAutoRefreshSettings(true);
    }
    public void loadingSplash() {
        AppCompatSplashManager.getInstance().addAdListener(this);
        AppCompatSplashManager.launchSplash(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!isTaskRoot()) {
            finish();
            return;
        }
        onMainActivityCreate(savedInstanceState);
    }
    @Override
    public void onAdShow(String adCode, String type) {
        isAdOnShow = true;
        onAdLoaded();
    }

    @Override
    public void onAdFinished(int type) {
        if (!isAdOnShow) {
            onAdLoaded();
        }
        isAdOnShow = false;
        isAdFinished = true;
        if (qfqPager != null) {
            if (qfqPager.getPageSize() > 0) {
                onPagerShow();
            }
            qfqPager.setOnTabSelectedListener(this::onTabClicked);
        }
        if (needLoadThreeDayNoInstallList()) {
            getThreeDayNoInstallList();
        }
        mHandler.postDelayed(this::initAdManager, 200);
        if (shouldCheckRisk()) {
            AdManager.getInstance().init(getApplicationContext(), "YOUR_RISK_APP_KEY");
        }
        if (supportPreventScreenCapture()) {
            AccessibilityHooks.checkScreenStatus(getWindow().getAttributes(), this::setScreenShot);
        }

    }
    public void onAdLoaded() {
        initPager();
        container.setVisibility(View.VISIBLE);
        container.post(this::makeWindowTransparent);
        ActivityListenerHolder.getListener().onActivityState(this, false);
    }
    public void onPagerShow() {
        if (isAdFinished && !isPagerShow) {
            isPagerShow = true;
            QfqPreferencesUtil.putBoolean(getApplicationContext(), "app_first_show", false);
            QfqStatistics.create("app_init_w").params("init_state_w", "进入主页展示").send();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        clearRefreshRunnable();
        passTime += System.currentTimeMillis() - Math.max(refreshSettingTime, resumeTime);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!firstOnResume && container != null && container.getVisibility() != View.VISIBLE && !AppCompatBaseSplashActivity.isOnCreate) {
            loadingSplash();
        }
        firstOnResume = false;
        resumeTime = System.currentTimeMillis();
        if (isPagerShow) {
            if (autoRefreshSettings) {
                startRefreshRunnable();
            }
            UserViewModel.getInstance().loadData();
        }
    }

    @Override
    public void onDestroy() {
        unregisterFinishReceiver();
        if (installAppRunnable != null && mHandler != null) {
            mHandler.removeCallbacks(installAppRunnable);
        }
        super.onDestroy();
    }
    @Override
    public void onWindowAttributesChanged(WindowManager.LayoutParams params) {
        super.onWindowAttributesChanged(params);
        if (supportPreventScreenCapture() && !isScreenShot) {
            if ((params.flags & WindowManager.LayoutParams.FLAG_SECURE) == 0) {
                params.flags |= WindowManager.LayoutParams.FLAG_SECURE;
            }
        }
    }
    public boolean shouldCheckRisk() { return false; }
    protected static final int HTTP_REQ_MIN_INTERVAL = 60_000;

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_HOME_SETTINGS && resultCode == RESULT_OK && data != null) {
            float coin = data.getFloatExtra("count", 0f);
            String unit = data.getStringExtra("unit");
            mHandler.postDelayed(() -> showNewcomerVideo(coin, unit), 2000);
            Intent intent = new Intent(this, VideoRewardTempActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            String data1 = String.format(Locale.ENGLISH, "+%.1f%s", coin, unit);
            intent.putExtra("data", data1);
            startActivity(intent);
            AppCompatCheckInDialog.cacheCheckinFeed(this);
        }
    }

    private void showNewcomerVideo(float coin, String unit) {
        AppCompatHomeSettingModel setting = UserViewModel.getInstance().getHomeSetting().getValue();
        // 1、判断是否有新人免看视频
        if (setting != null && setting.isNoVideo4NewCommer()) {
            // 1.1、新人免看视频，直接领取新人奖励
            postNewcomerReward(coin, unit);
            return;
        }
        // 2、开始看视频，根据后台控制视频是否全屏，加载不同的激励视频。
        boolean showFullScreenVideo = setting != null && setting.isShowFullScreenVideo();
        AppCompatAdLoaderUtil.loadVideoWithFallback(this, showFullScreenVideo,//
                showFullScreenVideo ? "np_fullscreen" : "np_reward",//
                false, (ok, code) -> {
                    if (ok) {
                        // 2.1、看完视频，领取新人奖励
                        postNewcomerReward(coin, unit);
                    } else {
                        UserViewModel.getInstance().loadingLiveData.setValue(true);
                    }
                    // 2.2、按需设置会员标记
                    if (needSetMemberFlagAfterNewcomerWatchVideo()) {
                        AppCompatHttpUtil util = AppCompatHttpUtil.createGet(ApiConfig.getBaseUrl(), "Home/SetMemberFlag");
                        util.addParam("type", 1);
                        util.addParam("value", TextUtils.isEmpty(code) ? "" : code);
                        util.send(new AppCompatHttpUtil.JsonCallback<JSONObject>(JSONObject.class) {

                        });
                    }
                });
    }

    public void postNewcomerReward(float coin, String unit) {
        AppCompatHttpUtil util = AppCompatHttpUtil.create();
        util.setBaseUrl(ApiConfig.getBaseUrl());
        util.setPath("Home/DoFirst");
        util.send(new AppCompatHttpUtil.JsonCallback<JSONObject>(JSONObject.class) {
            @Override
            public void onSuccess(JSONObject data) {
                super.onSuccess(data);
                int coin1 = 0;
                try {
                    coin1 = data.getInt("coin");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                QfqStatistics.create("npWindows")//
                        .params("gold_number", coin1)//
                        .params("first_time", QfqPreferencesUtil.getBoolean(AppCompatBaseMainActivity.this, "is_first_show_newcomer_reward_dialog", true))//
                        .params("np_event", "新人礼完成")//
                        .send();
                RewardDialogConfig config = new RewardDialogConfig();
                config.setTitle("新人奖励");
                config.setAdCode("np_feed");
                config.setTime(3);
                config.setCloseButtonData("inherit");
                config.setVisible(true);
                config.setRewardCount(String.format(Locale.ENGLISH, "%.1f", coin));
                config.setRewardUnit(unit);
                config.setNoCache(true);
                AppCompatAdLoaderUtil.showPopWindow(AppCompatBaseMainActivity.this, "newcomer", config, t -> {
                    UserViewModel.getInstance().loadingLiveData.setValue(true);
                });
                MMKV.defaultMMKV().encode("need_cache_newcommer_feed", false);
            }
            @Override
            public void onFinish(boolean isSuccess) {
                super.onFinish(isSuccess);
                refreshSettingTime = 0; // 刷新成功/失败都重置一下刷新时间
            }
            @Override
            public void onErrorMessage(String message) {
                super.onErrorMessage(message);
                UserViewModel.getInstance().loadingLiveData.setValue(true);
            }
        });
    }

    public void setAutoRefreshSettings(boolean autoRefreshSettings) {
        this.autoRefreshSettings = autoRefreshSettings;
        if (this.autoRefreshSettings) {
            startRefreshRunnable();
        } else {
            clearRefreshRunnable();
        }
    }
    @Override
    public void onBackPressed() {
        if (System.currentTimeMillis() - exitTime > 1000) {
            ToastUtil.show(this, "再按一次退出");
            exitTime = System.currentTimeMillis();
        } else {
            moveTaskToBack(true);
        }
    }

    public boolean switchTab(String id) {
        if (qfqPager != null) {
            int index = qfqPager.getModulePosition(id);
            if (index >= 0 && index < qfqPager.getPageSize()) {
                qfqPager.setCurPage(index);
                return true;
            }
        }
        WebPageConfig config = new WebPageConfig();
        if ("qfq_web_idiom".equals(id)) {
            // 成语
            config.setTitle("猜成语");
            config.setUrl(ApiConfig.getH5BaseUrl() + "game/idiom");
            config.setStatusBarColor("#4e01d3");
            config.setHasRefresh(false);
        } else if ("qfq_web_scrapcard".equals(id)) {
            // 刮刮卡
            config.setTitle("刮刮卡");
            config.setUrl(ApiConfig.getH5BaseUrl() + "game/scratchcard");
            config.setStatusBarColor("#f76a1a");
            config.setHasRefresh(false);
        } else if ("qfq_web_lucky_turntable".equals(id)) {
            // 幸运大轮盘
            config.setUrl(ApiConfig.getH5BaseUrl() + "game/turntable");
            config.setStatusBarColor("#ffffff");
            config.setHasRefresh(false);
        }
        if (!TextUtils.isEmpty(config.getUrl())) {
            WebPageRouter.openPage(this, config);
            return true;
        }
        return false;
    }
}
