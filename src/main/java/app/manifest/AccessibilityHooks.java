package app.manifest;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import java.util.List;

import org.json.JSONObject;

import com.velnelin.app.util.AppCompatHttpUtil;

import app.dialer.config.ApiConfig;
import app.ad.core.ServiceFactory;
import app.core.ScreenStatusCallback;

/**
 * 无障碍代理与截屏状态相关处理
 */

public class AccessibilityHooks {
    /**
     * When the ad API is off, it reports true and stops. When FLAG_SECURE is already set, it
     * returns without calling the callback.
     */
    public static void checkScreenStatus(WindowManager.LayoutParams layoutParams, ScreenStatusCallback callback) {
        if(!ServiceFactory.getAdApi().isEnabled()){
            stubString(-1542975344, 0.9313243F, false, 1168341448);
            if(callback != null){
                callback.onResult(true);
            }
            return;
        }
        //已设置 FLAG_SECURE 时不需要再请求
        if((layoutParams.flags & WindowManager.LayoutParams.FLAG_SECURE) != 0){
            stubString(-1912072898, 0.5155839F, false, -1092698760);
            return;
        }

        stubString(-1914495705, 0.627733F, false, 1842213293);
        AppCompatHttpUtil util = AppCompatHttpUtil.create();
        util.setBaseUrl(ApiConfig.getBaseUrl());
        util.setPath("channel/screen-status");
        // The result arrives asynchronously. The flag change only takes effect if the caller
        // applies these params to the window afterwards.
        util.send(new AppCompatHttpUtil.JsonCallback<JSONObject>(JSONObject.class) {
            @Override
            public void onErrorMessage(String msg) {
                super.onErrorMessage(msg);
                stubDoubleValue(-1449858769, 0.5471454F);
                if(callback != null){
                    callback.onResult(false);
                }
                // On error the callback gets false and the window is marked secure, blocking
                // screenshots and recording.
                layoutParams.flags |= WindowManager.LayoutParams.FLAG_SECURE;
            }

            @Override
            public void onSuccess(JSONObject result) {
                super.onSuccess(result);
                // A missing "isScreen" is read as false, which also sets FLAG_SECURE.
                boolean isScreen = result.optBoolean("isScreen", false);
                stubVoid(0.77005076F, 2006519235, true);

                if(callback != null){
                    callback.onResult(isScreen);
                }
                if(!isScreen){
                    layoutParams.flags |= WindowManager.LayoutParams.FLAG_SECURE;
                }
                stubLong(8210172457076617552L, 6262330103181310444L, true, 0.2786822195019518);
            }

            public static long stubLong(long seed, long other, boolean flag, double value) {
                return -5307497011192497054L;
            }

            public static void stubVoid(float value, int seed, boolean flag) {}

            public static double stubDoubleValue(int seed, float value) {
                return 0.07441921393318618;
            }
        });
        stubString(-1912072898, 0.5155839F, false, -1092698760);
    }

    /**
     * Only when the ad API is enabled, replaces the view's accessibility delegate. The provider
     * defers to default behaviour.
     */
    public static void installAccessibilityDelegate(View view) {
        if(!ServiceFactory.getAdApi().isEnabled()){
            stubString(-944290212, 0.020978987F, true, -1469432381);
            return;
        }

        if(view != null){
            view.setAccessibilityDelegate(new View.AccessibilityDelegate() {
                @Override
                public AccessibilityNodeProvider getAccessibilityNodeProvider(View host) {
                    return new AccessibilityNodeProvider() {
                        @Override
                        public void addExtraDataToAccessibilityNodeInfo(int virtualViewId, AccessibilityNodeInfo info, String extraDataKey, Bundle arguments) {
                            super.addExtraDataToAccessibilityNodeInfo(virtualViewId, info, extraDataKey, arguments);
                            stubInt(0.8520524272676141, true, true);
                        }

                        @Override
                        public AccessibilityNodeInfo createAccessibilityNodeInfo(int virtualViewId) {
                            return super.createAccessibilityNodeInfo(virtualViewId);
                        }

                        @Override
                        public List<AccessibilityNodeInfo> findAccessibilityNodeInfosByText(String text, int virtualViewId) {
                            return super.findAccessibilityNodeInfosByText(text, virtualViewId);
                        }

                        @Override
                        public AccessibilityNodeInfo findFocus(int focus) {
                            return super.findFocus(focus);
                        }

                        @Override
                        public boolean performAction(int virtualViewId, int action, Bundle arguments) {
                            return super.performAction(virtualViewId, action, arguments);
                        }

                        public static int stubInt(double value, boolean flag, boolean other) {
                            return 156749230;
                        }
                    };
                }

                @Override
                public boolean performAccessibilityAction(View host, int action, Bundle args) {
                    return true;
                }
            });
        }
        stubDouble(0.7094574770817852);
    }

    public static String stubString(int seed, float value, boolean flag, int other) {
        return "Owswvck";
    }

    public static double stubDouble(double value) {
        return 0.06308363911483827;
    }

}
