/*
 * Fetches update info by posting to the "appupdate" endpoint through the shared AdApi from
 * ServiceFactory, turns the JSON reply into an update model and hands it to the listener.
 */
package app.ad.core;

import org.json.JSONObject;

import ran3.pnxiet8.xmhekyjf.appcompat.inner.entities.AppCompatAppUpdateInfo;

import app.ads.sdk.AdSdkManager;

/**
 * 应用更新检查器实现
 */
public class AppUpdateChecker implements UpdateCheckCallback {

    @Override
    public void checkUpdate(UpdateInfoListener listener) {
        // Without the permission, no request is sent and the listener is never called.
        if (!AdSdkManager.getInstance().isPermissionGranted()) {
            return;
        }

        // 使用API获取更新信息
        ServiceFactory.getAdApi().postRequest(null, "appupdate", null,
                new AdApi.ResponseCallback() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        AppCompatAppUpdateInfo appUpdateInfo = new AppCompatAppUpdateInfo();
                        appUpdateInfo.jsonObjToJavaBean(jsonObject);
                        if (listener != null) {
                            listener.onUpdateInfo(appUpdateInfo.getModel());
                        }
                    }

                    // Errors are dropped, so on failure the listener hears nothing at all.
                    @Override
                    public void onErrorResponse(String error) {
                        // 请求失败时不做处理
                    }
                });
    }
}
