package ran3.pnxiet8.xmhekyjf.appcompat.activity;

import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The debug page (page type -1 of PopupRouter.openPageByType): lists the app's package and
 * version, the device and SDK level, and the URL and page config it was opened with.
 */
public class AppCompatTestActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StringBuilder info = new StringBuilder();
        info.append("package: ").append(getPackageName()).append('\n');
        try {
            PackageInfo pi = getPackageManager().getPackageInfo(getPackageName(), 0);
            info.append("version: ").append(pi.versionName).append('\n');
        } catch (Exception e) {
            info.append("version: ?\n");
        }
        info.append("device: ").append(Build.MANUFACTURER).append(' ').append(Build.MODEL).append('\n');
        info.append("sdk: ").append(Build.VERSION.SDK_INT).append('\n');
        info.append("url: ").append(getIntent().getStringExtra("ext_webView_from_url")).append('\n');
        info.append("pageconfig: ").append(getIntent().getStringExtra("ext_webView_pageconfig")).append('\n');
        TextView tv = new TextView(this);
        tv.setTextIsSelectable(true);
        tv.setPadding(24, 24, 24, 24);
        tv.setText(info);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(tv);
        setContentView(scroll);
    }
}
