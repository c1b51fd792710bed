/*
 * Runs an update check when an activity reports its state and acts in the check's callback. A
 * user-triggered check (click true) that finds no APK shows a toast saying the app is already on
 * the latest version, followed by the version name. An update that has an APK and is not marked
 * ignored opens an UpdateDialog.
 */
package app.core.common.activity.update;

import android.app.Activity;
import android.text.TextUtils;

import app.ad.core.ServiceFactory;

import app.activity.ActivityListener;
import app.core.common.dialog.UpdateDialog;

import app.manifest.AppInfoUtil;
import app.manifest.ToastUtil;

public class AdLoader implements ActivityListener {

    public AdLoader() {

    }

    @Override
    public void onActivityState(final Activity activity, boolean click) {
        try {
            ServiceFactory.getUpdateChecker().checkUpdate(update -> {
                // The callback can arrive after the activity is gone, so a null or finishing
                // activity ends it before any UI is touched.
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                if ((update == null || TextUtils.isEmpty(update.getApk()))
                        && click) {
                    ToastUtil.show(activity.getApplicationContext(),
                            "当前已是最新版本" + AppInfoUtil.getVersionName(activity.getApplicationContext()));

                    return;
                }
                if(update != null && update.getIgnore() == 1) {
                    return;
                }
                if (update != null && !TextUtils.isEmpty(update.getApk())) {
                    new UpdateDialog(activity, update).show();
                }

            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
