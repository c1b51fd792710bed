/*
 * Hooks SDK startup: create initializes the SDK manager before delegating, and on init success the
 * network loader is always registered, while the ad loader is registered only when app-open is
 * enabled, so QfqSuccessActivity skips ads otherwise.
 */
package vip.qqf.system;

import android.content.Context;

import sdk.system.core.QfqSdkManager;

import vip.qqf.common.QfqBaseInitializer;
import vip.qqf.common.bean.QfqSdkInfo;

public class QfqSystemInitializer extends QfqBaseInitializer<Void> {
    @Override
    public void onQfqSdkInitSuccess(QfqSdkInfo sdkInfo) {

        if (sdkInfo.isAppOpen()) { // 是否开启应用开屏
            QfqSdkManager.getInstance().setAdLoader(sdkInfo.getQfqAdLoader());
        }
        QfqSdkManager.getInstance().setNetworkLoader(sdkInfo.getQfqNetworkLoader());
    }

    @Override
    public Void create(Context context) {

        QfqSdkManager.getInstance().init(context);
        return super.create(context);
    }
}
