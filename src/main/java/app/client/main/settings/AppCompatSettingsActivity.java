/*
 * Settings screen that shows the app version and launcher icon and has a checkbox that switches
 * ads on or off through AdHelper. The checkbox starts from AdHelper.isEnabled(), and each change
 * the user makes is written straight back with AdHelper.setAdEnabled.
 */
package app.client.main.settings;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import java.util.Locale;

import ran3.pnxiet8.xmhekyjf.appcompat.activity.base.AppCompatBaseActivity;

import app.client.main.R;

import app.ad.core.AdHelper;

import app.manifest.AppInfoUtil;
import app.manifest.NotificationIconLoader;

import vip.qqf.common.utils.QfqFunctionUtil;

public class AppCompatSettingsActivity extends AppCompatBaseActivity implements CompoundButton.OnCheckedChangeListener {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdHelper.showAd( this, false, "#00000000", true );
        setContentView(R.layout.activity_qfq_settings);
        noOp();

        // ui
        TextView tvVersionName = findViewById(R.id.tv_version);
        // Prefixes the version name with "v"; for example, a version name of 1.2.0 is shown as
        // v1.2.0.
        tvVersionName.setText(String.format(Locale.getDefault(), "v%s", AppInfoUtil.getVersionName(this)));
        int resId = NotificationIconLoader.getMipmapId(this, "ic_launcher");
        dummyFloat();
        // A zero id from getMipmapId is skipped, so the logo view keeps whatever image the layout
        // gives it.
        if (0 != resId) {
            ((ImageView) findViewById(R.id.iv_logo)).setImageResource(resId);
        }

        QfqFunctionUtil.setClickEvent(findViewById(R.id.iv_back), this::finish);
        dummyBoolean(true);

        // The checked state is set before the listener is registered, so restoring the stored
        // value does not call onCheckedChanged or write it back.
        CheckBox cbAdSwitch = findViewById(R.id.cb_switch);
        cbAdSwitch.setChecked(AdHelper.isEnabled());
        cbAdSwitch.setOnCheckedChangeListener(this);
        dummyBoolean(true);
    }

    public static String dummyString(String s, String s1) {
        return "Okmrne";
    }

    public static void noOp() {
    }

    /**
     * Called only for changes after registration, and writes the new state straight through to
     * AdHelper.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        AdHelper.setAdEnabled(isChecked);
        dummyBoolean(false);
    }

    public static float dummyFloat() {
        return 0.03731495f;
    }
    public static boolean dummyBoolean(boolean flag) {
        return false;
    }
}
