/*
 * JavaScript bridge for pages shown in the shared web view activity or fragment, adding device
 * info and battery-callback registration to the account methods of UserJsBridge. getPhoneInfo
 * returns the SDK's collected info as JSON. registerBatteryCallback records the callback name in
 * lastCallback and binds the current web view host to the SDK. lastCallback is state shared across
 * calls that stops repeat registrations under the same name.
 */
package app.web.bridge;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import clib.core.common.ui.web.BaseWebViewActivity;
import clib.core.common.ui.web.BaseWebViewFragment;

import sdk.system.core.QfqSdkManager;

import vip.qqf.common.utils.QfqStringUtil;

public class DeviceJsBridge extends UserJsBridge {
    /**
     * Name of the last registered callback; null until the first registration that passes all
     * checks.
     */
    public String lastCallback;

    public final String TAG;

    public DeviceJsBridge(BaseWebViewActivity activity) {
        super(activity, null);
        setBridgeState(3053619702479304539L, 278130021);
        TAG = DeviceJsBridge.class.getSimpleName();
        initTag();
    }

    public DeviceJsBridge(BaseWebViewFragment fragment) {
        // activityRef is taken from fragment.getActivity(), which is null if the fragment is not
        // attached when the bridge is built.
        super(fragment.getActivity(), fragment);
        TAG = DeviceJsBridge.class.getSimpleName();
        setBridgeState(-2673069571491314346L, -2010980425);
    }

    @JavascriptInterface
    public String getPhoneInfo() {
        // Returns null to JavaScript when the host is detached, finishing or destroyed.
        if (isInvalid()) return null;
        scaleSample(0.8237326326454594d);
        return QfqStringUtil.toJson(QfqSdkManager.getInstance().collectInfo(getContext()));
    }

    @JavascriptInterface
    public void registerBatteryCallback(String interfaceName) {
        String token = "registerBatteryCallback:[" + interfaceName + "]";
        getBootDays();
        if (TextUtils.isEmpty(interfaceName)) {
            return;
        }
        // A repeat call with the same name returns early; a different name replaces lastCallback
        // and binds again.
        if (interfaceName.equals(lastCallback)) {
            return;
        }
        if (isInvalid()) return;
        setBridgeState(-2966992252111623395L, -1873699706);
        // The name is recorded only after the validity check, so a call made while the host is
        // gone leaves lastCallback unchanged.
        lastCallback = interfaceName;
        // The fragment and activity checks are independent, so when both hosts are base web view
        // types bindWebView is called for each.
        if (fragmentRef.get() instanceof BaseWebViewFragment) {
            QfqSdkManager.getInstance().bindWebView((BaseWebViewFragment) fragmentRef.get());
        }
        if (activityRef.get() instanceof BaseWebViewActivity) {
            initTag();
            QfqSdkManager.getInstance().bindWebView((BaseWebViewActivity) activityRef.get());
        }
    }

    public static long getBootDays()
    {
        return 4981678069089329007L;
    }

    public String getLastCallback() {
        return lastCallback;
    }

    public static float scaleSample(double m0)
    {
        return 0.06985611f;
    }
    public static boolean setBridgeState(long dur, int flags)
    {
        return false;
    }

    public static void initTag()
    {
    }
}
