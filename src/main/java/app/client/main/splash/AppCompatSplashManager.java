/*
 * A single shared manager drives splash ads. init loads the config and watches the process
 * lifecycle: it stamps the time on stop, and on start it may relaunch the splash with a code that
 * alternates between splash2 and splash2_backup. startSplash checks a whitelist and the intercept,
 * then opens the splash activity or fires the launcher intent. loadSplash arms a timeout message,
 * shows the ad and retries once through a backup channel on error. Every outcome ends in finishAd,
 * which clears loading, cancels the timer and hands a result type to the registered listeners
 * once.
 */
package app.client.main.splash;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Set;

import ran3.pnxiet8.xmhekyjf.appcompat.model.AppCompatAdSlot;

import host.compat.app.sdk.AppCompatManager;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.ad.SplashAdLoader;
import app.ad.AdManager;

import app.ad.core.AdHelper;
import lib.base.base.listener.SplashAdListener;

import app.manifest.AppInfoUtil;
import app.manifest.ActivityLaunchUtil;

import vip.qqf.common.QfqStatistics;
import vip.qqf.common.module.loaders.IQfqModule;
import ad.select.DisplayUtils;
import vip.qqf.common.utils.QfqPreferencesUtil;
import vip.qqf.common.utils.QfqStringUtil;

public class AppCompatSplashManager {

    public final static String TAG = AppCompatSplashManager.class.getSimpleName();

    /**
     * Message 46 is the load timer armed by loadSplash; when it fires, the splash is ended with
     * type 4.
     */
    public final Handler timeoutHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 46) {
                finishAd(4);
            }
        }
    };

    /**
     * The static helpers such as startSplash reach state only through this instance.
     */
    public static final AppCompatSplashManager INSTANCE = new AppCompatSplashManager();

    /**
     * Listeners are single-use: finishAd calls each one and removes it, so one must be added again
     * for every splash.
     */
    public final List<SplashAdListener> listeners = new ArrayList<>();

    public AppCompatSplashConfig config;

    /**
     * True from show until finishAd; onForeground skips a relaunch while it is set.
     */
    public boolean loading = false;

    public AdHelper intercept;

    /**
     * System.nanoTime at the last ON_STOP; 0 means no background period is being timed.
     */
    public long lastBackgroundTime = 0;

    /**
     * Only splash2 or splash2_backup is stored here, and only once such an ad has shown.
     */
    public String lastBackgroundSplashCode;

    public AppCompatSplashManager() {
    }

    public static AppCompatSplashManager getInstance() {
        return INSTANCE;
    }

    /**
     * A config cached in preferences overrides the one passed in; if both are missing, a default
     * config is used, so this.config is non-null afterwards. The intercept is taken from the config
     * passed in.
     */
    public final void loadConfig(Context context, AppCompatSplashConfig config) {
        if (config != null) {
            intercept = config.getIntercept();
        }
        String configJson = QfqPreferencesUtil.getString(context, "qfq_splash_config");
        AppCompatSplashConfig cacheConfig = QfqStringUtil.fromJson(configJson, AppCompatSplashConfig.class);
        if (cacheConfig != null) {
            config = cacheConfig;
        }
        if (config == null) {
            config = new AppCompatSplashConfig();
        }
        this.config = config;
    }

    public void init(Application application, AppCompatSplashConfig config) {
        // In other processes neither the config nor the lifecycle observer is set up.
        if (!AppInfoUtil.isMainProcess(application)) {
            return;
        }
        loadConfig(application, config);
        //注册声明周期
        ProcessLifecycleOwner.get()
                .getLifecycle().addObserver(new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
            public void onBackground() {
                // nanoTime is monotonic, so changing the wall clock does not affect the measured
                // absence.
                lastBackgroundTime = System.nanoTime();

            }

            @OnLifecycleEvent(Lifecycle.Event.ON_START)
            public void onForeground() {
                // A relaunch needs the SDK to be initialized, the threshold to be exceeded and no
                // splash load already running.
                if (AppCompatManager.getInstance().isInitialized() && isBackgroundTimeoutExceeded()) {
                    if (!loading) {
                        startSplash(application, getBackgroundSplashCode());
                    }
                }

                // Reset on every start so that the next check measures only the next background
                // period.
                lastBackgroundTime = 0;
            }
        });
    }

    /**
     * app 背景时间是否已经超过配置的时间
     * 如果超过 会重新启动启动页
     *
     * @return 是否已超出
     */
    public boolean isBackgroundTimeoutExceeded() {
        if (config != null && config.isSupportTimeoutStarted()) {
            if (lastBackgroundTime == 0){
                return false;
            }
            // Example: stopped at 1,000,000,000 ns and started at 45,000,000,000 ns gives 44000
            // ms, which beats the 30000 ms default, so the result is true.
            final long backgroundTime = (System.nanoTime() - lastBackgroundTime) / 1000000;
            if (backgroundTime > config.getMaxTimeout()) {
                return true;
            }
        } else {
            return false;
        }
        return false;
    }

    /**
     * 发送Splash Intent
     *
     * @param context context
     */
    public static void sendSplashIntent(Context context, String code) {
        Intent temp = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (temp == null) {
            return;
        }
        temp.putExtra("code", code);
        // A random request code keeps this PendingIntent from matching an earlier one and reusing
        // its code extra.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, new Random(System.nanoTime()).nextInt(), temp, PendingIntent.FLAG_IMMUTABLE);
        try {
            pendingIntent.send();
        } catch (PendingIntent.CanceledException e) {
            e.printStackTrace();
        }
    }

    public static Set<String> getSplashWhiteList() {
        return IQfqModule.splashWhiteList;
    }

    /**
     * 白名单Activity 在此列表不启动启动页
     *
     * @param context context
     * @param code    广告code
     */
    public static void startSplash(Context context, String code) {
        // The whitelist applies only to the background codes; if the top activity is listed,
        // nothing launches and no listener is told.
        if (("splash2".equals(code) || "splash2_backup".equals(code))) {
            ComponentName baseComponentName = ActivityLaunchUtil.getRunningTopComponent(context);
            if (baseComponentName != null) {
                final String className = baseComponentName.getClassName();
                for (String cls : getSplashWhiteList()) {
                    if (cls.equals(className)) {
                        return;
                    }
                }
            }
        }

        AdHelper intercept = getInstance().getIntercept();
        if (intercept != null) {
            // A refusal still calls finishAd(3), so waiting listeners get a result.
            if (!intercept.canShowAd(code)) {
                getInstance().finishAd(3);
                return;
            }
        }

        // With a live task, the configured splash activity opens directly with the code as an
        // extra; otherwise the launcher intent is used.
        if (AppInfoUtil.hasRunningTask(context)) {
            final Bundle bundle = new Bundle();
            bundle.putString("code", code);
            final Intent intent = new Intent(context, getInstance().getConfig().getSplashActivity());
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            intent.putExtras(bundle);
            ActivityLaunchUtil.startActivity(context, intent);
        } else {
            //如果app没有运行，则用sendSplashIntent的形式启动
            sendSplashIntent(context, code);
        }

        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(0, 0);
        }

    }

    public static void launchSplash(Context context) {
        // A null code skips the whitelist check, but the intercept still receives null.
        startSplash(context, null);
    }

    public AppCompatSplashConfig getConfig() {
        return config;
    }

    public AdHelper getIntercept() {
        return intercept;
    }

    public void addAdListener(SplashAdListener listener) {
        if (listener == null) {
            return;
        }
        if (listeners.contains(listener)) {
            return;
        }
        listeners.add(listener);
    }

    public void loadSplashWithoutBackup(AppCompatActivity activity, ViewGroup rootViewGroup, String code, boolean isOtherSplash) {
       loadSplash(activity, rootViewGroup, code, null,isOtherSplash);
    }

    /**
     * Alternates the background code: null gives splash2, splash2 gives splash2_backup, and
     * anything else gives splash2 again.
     */
    public final String getBackgroundSplashCode(){
        if (lastBackgroundSplashCode == null){
            return "splash2" ;
        }else if (lastBackgroundSplashCode.equals("splash2")){
            return "splash2_backup";
        }else {
            return "splash2";
        }
    }

    @SuppressLint("AllowAllHostnameVerifier")
    public final void loadSplash(final AppCompatActivity activity, final ViewGroup rootViewGroup, final String code, final String backupChannel, boolean isOtherSplash) {
        // The ad area is the screen height plus AdHelper.getWindowState(activity) minus the root
        // view's bottom padding; the width is the full screen width.
        final int adViewHeight = DisplayUtils.getScreenHeight(activity.getApplicationContext()) + AdHelper.getWindowState(activity) - rootViewGroup.getPaddingBottom();
        final AppCompatAdSlot adSlot = new AppCompatAdSlot.Builder()
                .adCode(code)
                .adViewAcceptedSize(DisplayUtils.getScreenWidth(activity.getApplicationContext()), adViewHeight)
                .isOtherSplash(isOtherSplash)
                .build();
        SplashAdLoader splashAdLoader;
        // An empty backupChannel marks the first attempt. If message 46 is already pending,
        // another first attempt is running and this call returns. Backup attempts do not restart
        // the timer, so the original deadline still covers them.
        if (TextUtils.isEmpty(backupChannel)) {
            if (timeoutHandler.hasMessages(46)) {
                return;
            }
            // The default 15000 ms applies when there is no config or the configured timeout is 0
            // or less.
            long timeOut = 15 * 1000;
            if (config != null && config.getLoadSplashTimeout() > 0) {
                timeOut = config.getLoadSplashTimeout();
            }
            timeoutHandler.sendEmptyMessageDelayed(46, timeOut);
            splashAdLoader = AdManager.getInstance().createSplashAdLoader(adSlot, activity);
        } else {
            splashAdLoader = AdManager.getInstance().loadSplashAdWithBackup(adSlot, backupChannel, activity);
        }
        // No loader ends the splash as an error; finishAd also removes the timer armed just above.
        if (splashAdLoader == null) {
            finishAd(2);
            return;
        }

        QfqStatistics.create("appSenseVisitor").send();
        boolean shouldCache = true;
        if (config != null) {
            shouldCache = config.isShouldCache();
        }
        // Set before show so that a foreground event during loading cannot start a second splash.
        loading = true;
        splashAdLoader.show(rootViewGroup, new SplashAdLoader.SplashAdListener() {
            @Override
            public void onError(int errorCode, String message, String backupName) {
                Log.e(TAG, "onError:[code=" + errorCode + ", message=" + message + ", message2=" + backupName + "]");
                // There is at most one retry: the backup call passes a non-empty backupChannel, so
                // its own error goes straight to finishAd(2).
                if (TextUtils.isEmpty(backupChannel) && !TextUtils.isEmpty(backupName)) {
                    loadSplashFromBackup(AppCompatSplashManager.this, activity, rootViewGroup, code, backupName,isOtherSplash);
                } else {
                    finishAd(2);
                }
            }

            @Override
            public void onAdShow(String version) {
                // Only background codes are recorded, which drives the next
                // getBackgroundSplashCode choice.
                if (code.equals("splash2") || code.equals("splash2_backup"))
                {
                    lastBackgroundSplashCode = code;
                }
                // Showing stops the timer, but listeners stay registered until skip, timeout or
                // error calls finishAd.
                notifyAdShow(AppCompatSplashManager.this, code, version);
            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onSkip() {
                finishAd(0);
            }

            @Override
            public void onTimeout() {
                finishAd(1);
            }
        }, shouldCache);

    }

    public static void loadSplashFromBackup(AppCompatSplashManager manager, AppCompatActivity activity, ViewGroup rootViewGroup, String code, String backupName,boolean isOtherSplash) {
        manager.loadSplash(activity, rootViewGroup, code, backupName,isOtherSplash);
    }

    /**
     * Clears every message and callback on the handler, not only message 46.
     */
    public final void cancelTimeout() {
        if (!timeoutHandler.hasMessages(46)) {
            return;
        }
        timeoutHandler.removeCallbacksAndMessages(null);
    }

    /**
     * The result types used here are 0 for skip, 1 for the loader's timeout, 2 for an error or no
     * loader, 3 for an intercept refusal and 4 for this manager's timer.
     */
    public final void finishAd(int type) {
        loading = false;
        // the timeout message (4) has already been consumed, nothing to cancel
        if (type != 4) {
            cancelTimeout();
        }
        // Each listener is removed after its call, so a later finishAd reaches only listeners
        // added since.
        Iterator<SplashAdListener> iterator = listeners.iterator();
        while (iterator.hasNext()) {
            iterator.next().onAdFinished(type);
            iterator.remove();
        }
    }

    public static void notifyAdShow(AppCompatSplashManager manager, String code, String version) {
        manager.notifyAdShowInternal(code, version);
    }

    /**
     * The listeners are notified but not removed; only finishAd ends their registration.
     */
    public final void notifyAdShowInternal(String code, String version) {
        cancelTimeout();
        for (SplashAdListener listener : listeners) {
            listener.onAdShow(code, version);
        }
    }

}
