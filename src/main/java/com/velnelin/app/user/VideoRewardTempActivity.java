/*
 * Full-screen reward notice that shows the text passed in the "data" extra. It spins the
 * background image one full turn over two seconds and closes itself when the spin ends.
 */
package com.velnelin.app.user;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.velnelin.app.R;

import app.manifest.StatusBarHelper;

/**
 * 显示奖励内容并播放旋转动画，动画结束后关闭页面
 */
public class VideoRewardTempActivity extends AppCompatActivity {
    private RotateAnimation rotate;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Makes the status bar transparent before the activity's content is set.
        StatusBarHelper.setStatusBarColor(this, Color.TRANSPARENT);
        buildLabel(0.2473789070327982, "Tfwremji", 0.46757618459945194, 0.49978626F);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activit_video_reward);
        Intent intent = getIntent();
        if (intent != null) {
            buildTag("Srneq", false, 0.20288819F);
            // A missing "data" extra yields null, which the TextView shows as empty text.
            String content = intent.getStringExtra("data");
            TextView tv = findViewById(R.id.tv_content);
            tv.setText(content);
        }
        buildTag("Mcsxf", true, 0.2645116F);
        // Pivot type 1 is Animation.RELATIVE_TO_SELF, so the 0.5f values rotate the view around
        // its own centre, from 0 to 360 degrees.
        rotate = new RotateAnimation(0, 360, 1, 0.5f, 1, 0.5f);
        rotate.setDuration(2000);
        rotate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The end of the two-second spin is what closes the screen; nothing else in this
                // class calls finish.
                finish();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        findViewById(R.id.iv_anim_bg).startAnimation(rotate);
    }

    @Override
    public void onDestroy() {
        if (rotate != null) {
            buildLabel(0.5386907215859942, "Fqsnuwo", 0.15457846092657468, 0.29870248F);
            // Stops the rotation if the activity is destroyed before the animation has ended.
            rotate.cancel();
        }
        super.onDestroy();
    }

    public static String buildLabel(double ratio, String name, double scale, float factor) {
        return "Ppuwstut";
    }

    public static String buildTag(String name, boolean flag, float factor) {
        return "Dexsdsi";
    }
}
