package ran3.pnxiet8.xmhekyjf.appcompat.activity.dialog;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import ads.host.app.R;
import ran3.pnxiet8.xmhekyjf.appcompat.model.deliver.AppCompatPullVideoDialog2Model;
import app.ad.channel.MainHandler;
import ad.select.DeviceUtils;

/**
 * Two-line twin of the coin dialog shown before a pulled video (same layout: the first line in
 * place of the coin line, the second under it). Back does not close it; it closes itself after
 * the configured seconds (3 by default), or at once without a model.
 */
public class AppCompatVideoDialog2Activity extends AppCompatActivity {

    private ImageView circleIv;
    private AppCompatPullVideoDialog2Model model;
    private MainHandler handler;

    @Override
    public void onBackPressed() {
        // 返回键不关闭对话框
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        overridePendingTransition(R.anim.qfq_alpha_in, R.anim.qfq_alpha_out);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qfq_activity_video_dialog1);
        try {
            model = (AppCompatPullVideoDialog2Model) getIntent().getSerializableExtra("ext_pull_video_dialog_2_model");
        } catch (Exception e) {
            model = null;
        }
        if (model == null) {
            finishAction();
            return;
        }
        bindData();
        int count = model.adConfig.time > 0 ? model.adConfig.time : 3;
        handler = new MainHandler();
        handler.postDelayed(this::finishAction, count * 1000L);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (circleIv != null) {
            circleIv.clearAnimation();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    private void bindData() {
        circleIv = findViewById(R.id.qfq_pull_dialog_circle_iv);
        TextView firstTv = findViewById(R.id.qfq_pull_dialog_coin_tv);
        TextView secondTv = findViewById(R.id.qfq_pull_dialog_video_tip_tv);
        TextView totalTv = findViewById(R.id.qfq_pull_dialog_total_coin_tv);
        firstTv.setText(model.text1);
        secondTv.setText(model.text2);
        secondTv.setVisibility(DeviceUtils.isNullOrEmpty(model.text2) ? View.INVISIBLE : View.VISIBLE);
        if (model.accountInfo != null && !DeviceUtils.isNullOrEmpty(model.accountInfo.accountDesc)) {
            totalTv.setText("我的金币 " + model.accountInfo.accountDesc);
        } else {
            totalTv.setVisibility(View.GONE);
        }
        Animation rotate = AnimationUtils.loadAnimation(this, R.anim.qfq_360_anim_rotate);
        rotate.setInterpolator(new LinearInterpolator());
        rotate.setDuration(3500);
        rotate.setRepeatCount(-1);
        circleIv.startAnimation(rotate);
    }

    private void finishAction() {
        finish();
        overridePendingTransition(R.anim.qfq_alpha_in, R.anim.qfq_alpha_out);
    }
}
