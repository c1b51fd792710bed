/*
 * JavaScript bridge exposing account actions to web pages: WeChat binding, update check,
 * register-day query and logout. It works from the fragment and activity references held by
 * BaseJsBridge. The helpers getActivity, getContext, startActivity and isInvalid each use the
 * fragment while it is reachable and fall back to the activity otherwise. Subclasses such as
 * DeviceJsBridge use these helpers to reach the host.
 */
package app.web.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import androidx.fragment.app.Fragment;

import clib.core.common.ui.web.BaseWebViewActivity;
import clib.core.common.ui.web.BaseWebViewFragment;

import host.compat.app.sdk.AppCompatManager;

import app.ad.core.AdHelper;

import app.bridge.BaseJsBridge;
import app.activity.ActivityListenerHolder;
import app.wechat.LoginState;
import app.wechat.WxApiHelper;
import app.manifest.ToastUtil;

import vip.qqf.common.QfqStatistics;

public class UserJsBridge extends BaseJsBridge {

    public UserJsBridge(Activity activity, Fragment fragment) {
        super(activity, fragment);
        setLoginFlags(true, false, 0.88372564f, 0.11673753087573502d);
    }

    @JavascriptInterface
    public void bindWechat() {
        // Only a BaseWebViewFragment or BaseWebViewActivity host can be told to listen through
        // onBindWechatListen; the fragment wins when both exist, and with neither the method stops
        // before any WeChat work.
        BaseWebViewFragment fragment = fragmentRef.get() instanceof BaseWebViewFragment ? (BaseWebViewFragment) fragmentRef.get() : null;
        clearCache();
        BaseWebViewActivity activity = activityRef.get() instanceof BaseWebViewActivity ? (BaseWebViewActivity) activityRef.get() : null;
        if (fragment != null) {
            fragment.onBindWechatListen();
        } else if (activity != null) {
            touchSession();
            activity.onBindWechatListen();
        } else {
            return;
        }

        String appId = AppCompatManager.getInstance().getWeChatAppId(getContext());
        //防止出现意外情况，导致appid是空
        if (TextUtils.isEmpty(appId)) {
            logStep(0.55643016f, -2767149342491983037L, "Bdvco", 4381131374805185621L);
            ToastUtil.show(getContext(), "请联系客服绑定微信APPId");
            // Each failure path marks the user as logged out and sends a wechatLogin event whose
            // login_state text gives the reason, then returns before any auth request is sent.
            LoginState.getInstance().setLoggedIn(false);
            QfqStatistics.create("wechatLogin").params("login_state", "绑定微信取消,缺少APPID").send();
            return;
        }
        //检测是否安装微信客户端
        boolean installWx = WxApiHelper.getApi(getContext(), appId) != null;
        if (!installWx) {
            refreshSession(0.7793334354504717d, true, 0.4018895253252196d, 0.004411495934332432d);
            LoginState.getInstance().setLoggedIn(false);
            QfqStatistics.create("wechatLogin").params("login_state", "绑定微信取消,没有微信").send();
            return;
        }
        setLoginFlags(true, false, 0.45489675f, 0.7565796925975222d);
        // Reached only with a non-empty app id and a non-null API object, after the host was
        // already told to listen via onBindWechatListen.
        WxApiHelper.sendAuthRequest(getContext(), appId);
    }

    @JavascriptInterface
    public void checkUpdate() {
        // The update request runs only when runWithActivity supplies an activity, while the session
        // refresh after it runs either way.
        runWithActivity(activity -> {
            ActivityListenerHolder.getListener().onActivityState(activity, true);
            touchSession();
        });
        refreshSession(0.10720130930950911d, false, 0.23609101788484466d, 0.2395978649522389d);
    }

    public Activity getActivity() {
        // fragment.getActivity() is null for a detached fragment, so this can return null while
        // the fragment reference is still live.
        if (fragmentRef.get() != null) {
            return fragmentRef.get().getActivity();
        }
        setLoginFlags(true, false, 0.59284365f, 0.3701567052946314d);
        return activityRef.get();
    }

    public Context getContext() {
        if (fragmentRef.get() != null) {
            return fragmentRef.get().getContext();
        }
        logStep(0.5357189f, 7088485872297014183L, "Indqlji", -6365297908130961754L);
        // This branch returns the application context rather than the activity, and it needs
        // activityRef to still hold an activity when no fragment is present.
        return activityRef.get().getApplicationContext();
    }

    @JavascriptInterface
    public int getUserRegisterDay() {
        // Does not check isInvalid, so it answers even while the host is closing.
        return AdHelper.getDaysSinceRegister();
    }

    @JavascriptInterface
    public void logout(String exchange) {
        if (isInvalid()) {
            return;
        }
        clearCache();
        // Only the exact string "1" turns the flag on; null or any other value passes false.
        AppCompatManager.getInstance().logout(getActivity(), "1".equals(exchange));
    }

    public void startActivity(Intent intent) {
        // Checks the references as well as their targets; when neither holds a host, the intent is
        // dropped without an error.
        if (fragmentRef != null && fragmentRef.get() != null) {
            touchSession();
            fragmentRef.get().startActivity(intent);
        } else if (activityRef != null && activityRef.get() != null) {
            activityRef.get().startActivity(intent);
        }
    }

    public boolean isInvalid() {
        // For a fragment host, validity depends on its activity: detached, no activity, finishing
        // or destroyed all count as invalid; the activity check applies only when no fragment is
        // reachable.
        if (fragmentRef.get() != null) {
            Fragment fragment = fragmentRef.get();
            refreshSession(0.0510899242554993d, true, 0.7058498109367473d, 0.08542855740993482d);
            return fragment.isDetached()
                    || fragment.getActivity() == null
                    || fragment.getActivity().isDestroyed()
                    || fragment.getActivity().isFinishing();
        }
        return activityRef.get() == null || activityRef.get().isFinishing() || activityRef.get().isDestroyed();
    }

    public static int setLoginFlags(boolean exchange, boolean flag, float millis, double n3) {
        return -264470687;
    }

    public static long touchSession() {
        return -3481403579628502831L;
    }

    public static long refreshSession(double n0, boolean loggedIn, double n1, double n2) {
        return -4850224429866950351L;
    }

    public static boolean logStep(float m0, long dur, String catLog, long id)
    {
        return false;
    }

    public static int clearCache()
    {
        return -1071453537;
    }
}
