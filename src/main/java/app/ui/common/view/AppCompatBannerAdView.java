/*
 * Shows a banner ad inside this layout and refreshes it on a timer. loadAd throttles calls by
 * comparing uptime with lastLoadTime and intervalMillis, creates the ad handler once from a slot
 * sized to the screen width, attaches it to this view, and reposts itself on a main-looper Handler
 * after intervalMillis. A lifecycle observer on the host FragmentActivity reloads on resume and
 * drops pending reloads on pause. Window attach and detach add and remove that observer, and
 * detach also cancels timers and releases the ad, while visibility changes go out through the
 * optional AdCallback.
 */
package app.ui.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import ran3.pnxiet8.xmhekyjf.appcompat.model.AppCompatAdSlot;

import app.ui.common.R;

import app.ad.AdManager;
import app.ad.AdViewHandler;
import app.ad.core.AdHelper;
import ad.select.DisplayUtils;

/**
 * 横幅广告
 * 隔段时间轮询加载
 */
public class AppCompatBannerAdView extends RelativeLayout {

    /** banner广告默认的轮播间隔，30秒 */
    private static final long MIN_BANNER_AD_INTERVAL = 30 * 1000L;

    /**
     * Every place that schedules a load first clears all of this handler's messages, so at most
     * one loadAd is pending at a time.
     */
    public final Handler handler;

    /** banner广告 */
    public AdViewHandler bannerAd;

    /** 横幅广告的轮播间隔 */
    public long intervalMillis;

    /** banner广告的广告位id */
    public final String bannerAdCode;

    /** 监听宿主页面的生命周期 */
    public LifecycleEventObserver lifecycleObserver;

    /** 当前广告的展现情况，发生变化时用回调 */
    public AdCallback callback;

    public void setCallback(AdCallback callback) {
        this.callback = callback;
    }

    /** 最后一次加载广告的时间 */
    public long lastLoadTime;

    public AppCompatBannerAdView(Context context) {
        this(context, null);
    }

    public AppCompatBannerAdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AppCompatBannerAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public AppCompatBannerAdView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        handler = new Handler(Looper.getMainLooper());

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.QfqBannerAdView);
        // Interval in milliseconds from XML, defaulting to 30000; the long constant is cast
        // because getInteger takes and returns an int.
        intervalMillis = a.getInteger(R.styleable.QfqBannerAdView_qfq_interval, (int) MIN_BANNER_AD_INTERVAL);
        bannerAdCode = a.getString(R.styleable.QfqBannerAdView_qfq_banner_ad_code);
        boolean autoLoadBannerAd = a.getBoolean(R.styleable.QfqBannerAdView_qfq_auto_load_banner, false);
        a.recycle();

        // Loading from the constructor runs before the view is attached, and does nothing unless
        // the context is a live FragmentActivity.
        if (autoLoadBannerAd) {
            loadAd();
        }
    }

    /**
     * 加载广告
     */
    public void loadAd() {
        // 距上次加载不足轮播间隔时，延后到间隔结束再加载
        long duration = SystemClock.uptimeMillis();
        // A lastLoadTime of 0 means nothing has loaded yet, so the first call passes straight
        // through. Example: interval 30000, last load at uptime 100000, call at 110000; 10000 ms
        // elapsed is under 30000, so the load is reposted 20000 ms later.
        if (lastLoadTime != 0 && duration - lastLoadTime < intervalMillis) {
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(this::loadAd, intervalMillis - (duration - lastLoadTime));
            return;
        }

        Context context = getContext();
        // 需要宿主为FragmentActivity
        if (!(context instanceof FragmentActivity)) {
            return;
        }
        FragmentActivity activity = (FragmentActivity) context;
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        // 初始化banner广告
        if (bannerAd == null) {
            // The slot asks for an ad as wide as the screen in pixels, with height 0.
            int screenWidth = DisplayUtils.getScreenWidth(activity.getApplicationContext());
            AppCompatAdSlot.Builder builder = new AppCompatAdSlot.Builder()
                    .adCode(bannerAdCode).adViewAcceptedSize(screenWidth, 0)
                    .userId(AdHelper.getAppKey());
            AppCompatAdSlot slot = builder.build();
            bannerAd = AdManager.getInstance().loadBanner(slot, activity);

            // 添加生命周期监听
            if (lifecycleObserver == null) {
                // Created once per view. On resume the reload goes through the throttle, so a
                // quick background and foreground cycle does not request an ad before the interval
                // is up.
                lifecycleObserver = (source, event) -> {
                    if (event == Lifecycle.Event.ON_RESUME) {
                        // 从后台回来，需要加载新广告
                        loadAd();
                    } else if (event == Lifecycle.Event.ON_PAUSE) {
                        handler.removeCallbacksAndMessages(null);
                    }
                };
                activity.getLifecycle().addObserver(lifecycleObserver);
            }
        }
        // If no ad handler could be created, the callback hears "hidden" and no refresh is
        // scheduled, so only a later explicit call or a resume retries.
        if (bannerAd == null) {
            if (callback != null) {
                callback.onAdVisibilityChanged(false);
            }
            return;
        }

        // The timestamp is taken before attaching, so the throttle counts from this attempt
        // whether or not the ad shows.
        lastLoadTime = SystemClock.uptimeMillis();
        // The previous ad is released before a new one is attached into this same view.
        bannerAd.release();
        bannerAd.attachAd(this, new AdViewHandler.AdCallback() {

            @Override
            public void onAdShow() {
                if (callback != null) {
                    callback.onAdVisibilityChanged(true);
                }
            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdClosed() {
                if (callback != null) {
                    callback.onAdVisibilityChanged(false);
                }
            }

            // Errors and closing both report the banner as hidden; clicks report nothing.
            @Override
            public void onError(int code, String message) {
                if (callback != null) {
                    callback.onAdVisibilityChanged(false);
                }
            }
        });
        // 定时刷新banner
        handler.removeCallbacksAndMessages(null);
        // The next call comes a full interval after lastLoadTime, so it passes the throttle check.
        handler.postDelayed(this::loadAd, intervalMillis);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only applies once an ad was created. Adding the observer while the activity is already
        // resumed makes the lifecycle replay ON_RESUME to it, which restarts loading after a
        // reattach.
        if (lifecycleObserver != null && getContext() instanceof FragmentActivity) {
            ((FragmentActivity) getContext()).getLifecycle().addObserver(lifecycleObserver);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // bannerAd stays non-null after release, so a later loadAd reuses it instead of building a
        // new slot and observer.
        handler.removeCallbacksAndMessages(null);
        if (lifecycleObserver != null && getContext() instanceof FragmentActivity) {
            ((FragmentActivity) getContext()).getLifecycle().removeObserver(lifecycleObserver);
        }
        if (bannerAd != null) {
            bannerAd.release();
        }
        super.onDetachedFromWindow();
    }

    /**
     * AppCompatBannerAdView是否展示
     */
    public interface AdCallback {
        /**
         * Receives true after onAdShow, and false on close, on error, or when no ad handler could
         * be created.
         */
        void onAdVisibilityChanged(boolean visible);
    }

}
