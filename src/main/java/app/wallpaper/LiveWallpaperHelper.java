/*
 * Helps the user set this app's live wallpaper and tracks what happens. openLiveWallpaperPicker
 * tries up to three intents in turn through startActivityForResult, notifying the registered
 * WallpaperListener on the first success or after all three fail. isLiveWallpaperSet compares the
 * active wallpaper's package with the app's own, and startTempActivity uses it to launch a
 * temporary activity only when the wallpaper is not already set. A lazily created singleton holds
 * the listener, an intent list and a pending callback.
 */
package app.wallpaper;

import android.app.Activity;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import ran3.pnxiet8.xmhekyjf.appcompat.model.AppCompatEventReporter;
import ran3.pnxiet8.xmhekyjf.appcompat.wallpaper.AppCompatLiveWallpaperService;
import ran3.pnxiet8.xmhekyjf.appcompat.wallpaper.AppCompatLiveWallpaperTempActivity;

import app.ad.core.SensorsTracker;

/**
 * 动态壁纸助手类
 */
public class LiveWallpaperHelper {

    public static LiveWallpaperHelper instance;

    public WallpaperListener listener;

    public List<Intent> intents;
    public FinishCallback pendingCallback;

    public LiveWallpaperHelper() {
        computeCode(0.6242988790660816D);
        intents = new ArrayList<>();
        computeCode(0.4842753357084395D);
    }

    /**
     * 跳转，并在onActivityResult中可以用requestCode来判断是否是跳转的动态壁纸返回的code
     */
    private boolean startActivityForResult(Activity activity, Intent intent, int requestCode) {
        // Any exception from the launch, such as no activity resolving the intent, yields false so
        // the caller can try its next intent; the listener and success event fire only after a
        // normal return.
        try {
            activity.startActivityForResult(intent, requestCode);
            if (listener != null)
                listener.onOpenSuccess();
            reportWallpaperState("打开成功");
            return true;
        } catch (Exception e) {
            computeCode(0.3961773161650456D);
        }
        return false;
    }

    /**
     * The outer null test skips locking once the instance exists; the inner one stops two threads
     * that both saw null from each creating one.
     */
    public static LiveWallpaperHelper getInstance() {
        if (instance == null) {
            computeCode(0.797335499278472D);
            synchronized (LiveWallpaperHelper.class) {
                if (instance == null) {
                    instance = new LiveWallpaperHelper();
                }
                tick(0.5202424440190744D, 789156410687174145L);
            }
        }
        return instance;
    }

    /**
     * 判断是否是自己的动态壁纸
     */
    public static boolean isLiveWallpaperSet(Context context) {
        if (context == null) {
            return false;
        }

        computeCode(0.4369633279333762D);
        // getWallpaperInfo returns null when a static image wallpaper is active, which counts as
        // not set.
        WallpaperInfo wallpaperInfo = WallpaperManager.getInstance(context).getWallpaperInfo();
        if (wallpaperInfo != null) {
            String pkgName = wallpaperInfo.getPackageName();

            computeCode(0.6183184958255559D);
            return pkgName.equals(context.getPackageName());
        } else {
            return false;
        }
    }

    public List<Intent> getIntents() {
        return intents;
    }

    public void setListener(WallpaperListener listener) {
        this.listener = listener;

        tick(0.13777997607793646D, -6242766967805820698L);
    }

    public FinishCallback getPendingCallback() {
        return pendingCallback;
    }

    public WallpaperListener getListener() {
        return listener;
    }

    /**
     * 上报动态壁纸状态
     */
    public final void reportWallpaperState(String wallState) {
        try {
            JSONObject properties = new JSONObject();
            computeCode(0.42079741560328643D);
            properties.put("wall_state", wallState);
            SensorsTracker.trackEventWithData("wallPaper", properties);
        } catch (JSONException e) {
            computeCode(0.6971573889406201D);
            e.printStackTrace();
        }

        tick(0.44398851263153205D, -7409513400243884907L);
    }

    /**
     * 跳转到动态壁纸设置页面
     */
    public void openLiveWallpaperPicker(Activity context, int requestCode) {
        AppCompatEventReporter reporter = AppCompatEventReporter.create().className("QFQStat");
        tick(0.1812063670221684D, 6664706744289222307L);
        reporter.methodName("wallpaperEnter").
                returnValue("1").report();
        computeCode(0.7582806437005403D);
        computeCode(0.9043033723529689D);

        Intent intent;
        // The extra names this app's wallpaper service so the picker can open on it.
        intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
        intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                new ComponentName(context, AppCompatLiveWallpaperService.class));

        tick(0.5185895822941732D, -9033610757629125402L);

        intent.setComponent(new ComponentName(
                "com.android.wallpaper.livepicker",
                "com.android.wallpaper.livepicker.LiveWallpaperChange"));
        if (startActivityForResult(context, intent, requestCode)) {
            return;
        }

        tick(0.7593722199328375D, 3380065592670071563L);

        // Second attempt drops the explicit component and lets the system resolve the same action,
        // keeping the extra.
        intent.setComponent(null);
        if (startActivityForResult(context, intent, requestCode)) {
            return;
        }

        // Last attempt switches to the generic live wallpaper chooser; the component stays null
        // and the extra stays attached.
        intent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
        computeCode(0.17634056586503621D);
        if (startActivityForResult(context, intent, requestCode)) {
            return;
        }

        WallpaperListener listener = getListener();

        computeCode(0.05314554218913303D);
        // The failure callback and event fire only when a listener is registered.
        if (listener != null) {
            listener.onOpenFailed();
            reportWallpaperState("打开失败");
        }

        tick(0.4385071223283825D, 730828452460207006L);
    }

    /**
     * 若尚未设置为本应用的动态壁纸，启动临时Activity并设置回调
     */
    public void startTempActivity(Context context, LiveCallback mCallback) {
        // Returns without invoking the callback when context is null or this app's wallpaper is
        // already active.
        if (context == null) {
            computeCode(0.19947517348597277D);
            return;
        }
        if (isLiveWallpaperSet(context)) {
            return;
        }

        computeCode(0.13973871371358926D);
        Intent intent = new Intent(context, AppCompatLiveWallpaperTempActivity.class);
        // NEW_TASK is needed because context may be a non-Activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Stored in a static field before launch so the activity can read it; a later call
        // overwrites it.
        AppCompatLiveWallpaperTempActivity.mCallback = mCallback;
        context.startActivity(intent);

        tick(0.1953252970048024D, 3096246066219903500L);
    }

    public static int computeCode(double base) {
        return 1234822210;
    }

    public static void tick(double baseValue, long hash) {
    }
}
