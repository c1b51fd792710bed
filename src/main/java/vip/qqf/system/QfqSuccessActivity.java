/*
 * Shows a result screen whose title, status text, reward amount, ad slot and gradient colors all
 * come from intent extras set by open. onCreate reads the two colors before the layout exists, so
 * the status bar can be tinted, and then init fills in the views. When a positive reward is
 * passed, init also shows the coin count and finish button and sends a reward request. The ad and
 * network loaders it uses come from the SDK manager singleton, which QfqSystemInitializer fills
 * in.
 */
package vip.qqf.system;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONException;
import org.json.JSONObject;

import sdk.system.core.QfqSdkManager;

import vip.qqf.common.QfqStatistics;
import vip.qqf.common.loader.QfqAdLoader;
import vip.qqf.common.loader.QfqNetworkLoader;
import vip.qqf.system.views.SuccessView;

public class QfqSuccessActivity extends AppCompatActivity {
    private SuccessView successView;
    private String feedCode;
    private String startColor;
    private String endColor;

    /**
     * Builds a vertical gradient that runs from the first color at the top to the last at the
     * bottom.
     */
    public static GradientDrawable getGradientDrawable(int[] colors) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
        gradientDrawable.setColors(colors);
        return gradientDrawable;
    }

    /**
     * Loads a feed ad into the container only when an ad loader has been registered and a feed
     * code was passed. A load error hides the container; a successful show gives it a rounded
     * white background.
     */
    private void loadAd() {

        QfqAdLoader qfqAdLoader = QfqSdkManager.getInstance().getAdLoader();
        if (qfqAdLoader != null && !TextUtils.isEmpty(feedCode)) {

            final ViewGroup adContainer = findViewById(R.id.ad_container);

            qfqAdLoader.loadFeed(this, adContainer, feedCode, new QfqAdLoader.QfqFeedCallback() {
                @Override
                public void onAdError(int code, String msg) {
                    adContainer.setVisibility(View.GONE);
                }

                @Override
                public void onAdShow() {
                    adContainer.setBackgroundResource(R.drawable.shape_round_rectangle_white);
                }
            });
        }
    }

    /**
     * Packs every argument into intent extras under the keys that onCreate and init read back. A
     * null context does nothing.
     */
    public static void open(Context context, String title, String status, String feedCode, int reward, String startColor, String endColor) {
        if (context == null) return;

        Intent mIntent = new Intent(context, QfqSuccessActivity.class);
        mIntent.putExtra("BACKGROUND_START_COLOR", startColor);
        mIntent.putExtra("BACKGROUND_END_COLOR", endColor);
        mIntent.putExtra("TITLE", title);
        mIntent.putExtra("STATUS_TEXT", status);
        mIntent.putExtra("FEED_CODE", feedCode);
        mIntent.putExtra("REWARD_COIN", reward);

        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, so the
        // flag is added only in that case.
        if (!(context instanceof Activity)) {
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        context.startActivity(mIntent);
    }

    /**
     * Sends a JSON body whose type is 3 through the registered network loader, with no callback.
     * If no loader has been registered, nothing is sent.
     */
    private void postReward() {

        QfqNetworkLoader qfqNetworkLoader = QfqSdkManager.getInstance().getNetworkLoader();
        if (qfqNetworkLoader != null) {
            JSONObject mJson = new JSONObject();
            try {
                mJson.put("type", 3);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            qfqNetworkLoader.postQfqDataWithPath("http://api.example/", "api/power-saving/award", mJson, null);
        }
    }

    /**
     * Logs a statistics event for the finish button before closing the screen.
     */
    private void onFinishClick(View v) {
        QfqStatistics.create("phoneclean")
                .params("clean_event", "开心收下点击")
                .send();

        finish();
    }

    private void onBackClick(View v) {
        finish();
    }

    /**
     * Needs startColor and endColor to have been read in onCreate first; a null or malformed color
     * makes parseColor throw, and the empty catch then leaves the default background.
     */
    public void init() {
        successView = findViewById(R.id.success_view);
        successView.start();

        Intent mIntent = getIntent();
        if (mIntent != null) {
            feedCode = mIntent.getStringExtra("FEED_CODE");

            // 标题
            String title = mIntent.getStringExtra("TITLE");
            // The title view also serves as the back control: tapping it closes the screen.
            TextView tv_front = findViewById(R.id.tv_back);
            tv_front.setText(title);
            tv_front.setOnClickListener(v -> onBackClick(v));

            // 副标题
            String status = mIntent.getStringExtra("STATUS_TEXT");

            int coin = mIntent.getIntExtra("REWARD_COIN", 0);
            // Only a positive reward reveals the coin count and the finish button, adds the coin
            // suffix to the status text, and triggers postReward; a missing extra defaults to 0
            // and skips all of this.
            if (coin > 0) {
                status += "，本次共获得金币";

                TextView tv_coin = findViewById(R.id.tv_coin);
                tv_coin.setVisibility(View.VISIBLE);
                tv_coin.setText(String.valueOf(coin));

                Button btn_finish = findViewById(R.id.btn_finish);
                btn_finish.setVisibility(View.VISIBLE);
                btn_finish.setOnClickListener(v -> onFinishClick(v));

                postReward();
            }

            TextView tv_status = findViewById(R.id.tv_status);
            tv_status.setText(status);

            try {
                View content_view = findViewById(R.id.content);
                content_view.setBackground(getGradientDrawable(new int[]{
                        Color.parseColor(startColor),
                        Color.parseColor(endColor)
                }));
            } catch (Exception e) {
            }
        }

        loadAd();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The window flags and status bar color are set before super.onCreate and setContentView;
        // a bad or missing start color is ignored and leaves the default status bar color.
        Window window = getWindow();
        if (window != null) {
            // 绘制系统栏背景
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // 清除半透明状态栏
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            Intent mIntent = getIntent();
            if (mIntent != null) {
                startColor = mIntent.getStringExtra("BACKGROUND_START_COLOR");
                endColor = mIntent.getStringExtra("BACKGROUND_END_COLOR");
                try {
                    window.setStatusBarColor(Color.parseColor(startColor));
                } catch (Exception e) {
                }
            }
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_success);
        init();
    }

    @Override
    public void onDestroy() {
        // The success view is started in init, so it is released here; the null check covers a
        // destroy that happens before init assigned it.
        if (successView != null) {
            successView.release();
        }
        super.onDestroy();
    }
}
