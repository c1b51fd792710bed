package app.core.common.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import ran3.pnxiet8.xmhekyjf.appcompat.inner.entities.AppCompatUpdateInfoModel;

import app.updater.client.service.AppCompatUpdateService;

/**
 * Offers a newer version of the app: "update" starts the APK download service; a mandatory
 * update (must 1) can't be put off or dismissed.
 */
public class UpdateDialog {
    private final AlertDialog dialog;

    public UpdateDialog(Activity activity, AppCompatUpdateInfoModel update) {
        boolean must = update.getMust() == 1;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("发现新版本 " + update.getVersion())
                .setMessage(update.getContent())
                .setCancelable(!must)
                .setPositiveButton("立即更新", (d, which) -> {
                    Intent intent = new Intent(activity, AppCompatUpdateService.class);
                    intent.putExtra("appurl", update.getApk());
                    activity.startService(intent);
                });
        if (!must) {
            builder.setNegativeButton("以后再说", null);
        }
        dialog = builder.create();
    }

    public void show() {
        dialog.show();
    }
}
