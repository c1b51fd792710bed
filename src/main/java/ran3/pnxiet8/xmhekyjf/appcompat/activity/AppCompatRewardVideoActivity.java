package ran3.pnxiet8.xmhekyjf.appcompat.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import ads.host.app.R;
import app.reward.RewardVideoAd;
import app.reward.RewardVideoAdImpl;
import ran3.pnxiet8.xmhekyjf.appcompat.model.AppCompatAdInfo;

/**
 * The self-run reward video that RewardVideoAdImpl starts (extras "adInfo", "code"). It shows the
 * ad's description for {@link #PLAY_SECONDS} seconds in place of the video and reports to
 * RewardVideoAdImpl.rewardListener: onAdShow when it starts, onAdClicked on a tap, onVideoComplete
 * when the time is up (the close button then appears) and onAdClose when closed. Without ad info
 * it reports onError and finishes.
 */
public class AppCompatRewardVideoActivity extends AppCompatActivity {
    /** How long the ad plays before the reward is earned. */
    public static final int PLAY_SECONDS = 15;

    private CountDownTimer timer;
    private boolean complete;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppCompatAdInfo adInfo = (AppCompatAdInfo) getIntent().getSerializableExtra("adInfo");
        if (adInfo == null) {
            RewardVideoAd.RewardVideoListener l = RewardVideoAdImpl.rewardListener;
            if (l != null) {
                l.onError(-1, "no ad info");
            }
            finish();
            return;
        }
        setContentView(R.layout.qfq_activity_reward_video);
        TextView descTv = findViewById(R.id.qfq_reward_video_desc_tv);
        final TextView countTv = findViewById(R.id.qfq_reward_video_count_tv);
        final View closeTv = findViewById(R.id.qfq_reward_video_close_tv);
        descTv.setText(adInfo.getDesc() != null ? adInfo.getDesc() : adInfo.getAdModuleName());
        descTv.setOnClickListener(v -> {
            if (RewardVideoAdImpl.rewardListener != null) {
                RewardVideoAdImpl.rewardListener.onAdClicked();
            }
        });
        closeTv.setOnClickListener(v -> close());
        timer = new CountDownTimer(PLAY_SECONDS * 1000L, 1000) {
            @Override
            public void onTick(long left) {
                countTv.setText(((left + 999) / 1000) + "s");
            }

            @Override
            public void onFinish() {
                complete = true;
                countTv.setText("");
                closeTv.setVisibility(View.VISIBLE);
                if (RewardVideoAdImpl.rewardListener != null) {
                    RewardVideoAdImpl.rewardListener.onVideoComplete();
                }
            }
        };
        if (RewardVideoAdImpl.rewardListener != null) {
            RewardVideoAdImpl.rewardListener.onAdShow();
        }
        timer.start();
    }

    private void close() {
        if (RewardVideoAdImpl.rewardListener != null) {
            RewardVideoAdImpl.rewardListener.onAdClose();
        }
        finish();
    }

    /** Back closes only once the reward is earned. */
    @Override
    public void onBackPressed() {
        if (complete) {
            close();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
    }
}
