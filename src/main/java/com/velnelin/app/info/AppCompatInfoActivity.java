package com.velnelin.app.info;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.manifest.ActivityLaunchUtil;

import vip.qqf.common.utils.QfqStringUtil;
import vip.qqf.system.PhoneInfo;

/** The hidden info page: the app's package and version and a snapshot of the device. */
public class AppCompatInfoActivity extends AppCompatActivity {

    public static void open(Context context) {
        ActivityLaunchUtil.startActivity(context, new Intent(context, AppCompatInfoActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StringBuilder text = new StringBuilder(getPackageName());
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            text.append("\nversion ").append(info.versionName).append(" (").append(info.versionCode).append(')');
        } catch (Exception e) {
            e.printStackTrace();
        }
        text.append("\nAndroid ").append(Build.VERSION.RELEASE).append(" / API ").append(Build.VERSION.SDK_INT);
        text.append('\n').append(QfqStringUtil.toJson(new PhoneInfo(this)));
        TextView view = new TextView(this);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setTextIsSelectable(true);
        view.setText(text);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(view);
        setContentView(scroll);
    }
}
