/*
 * Short-lived reward dialog shown around a video ad. It reads an AppCompatPullVideoDialogModel
 * from the intent and builds the screen from it: a coin line with enlarged digits, a balance line,
 * an icon and a spinning ring. It then closes itself after model.adConfig.time seconds, or 3
 * seconds if that value is not positive. Back presses are swallowed, so closing is left to the
 * timer, or happens at once when the model is missing. onDestroy stops the ring animation and
 * releases the handler.
 */
package ran3.pnxiet8.xmhekyjf.appcompat.activity.dialog;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import ads.host.app.R;
import ran3.pnxiet8.xmhekyjf.appcompat.model.deliver.AppCompatPullVideoDialogModel;

import app.ad.AdManager;
import app.ad.channel.MainHandler;
import ad.select.DeviceUtils;
import ad.select.ImageLoader;

public class AppCompatVideoDialog1Activity extends AppCompatActivity {

    private ImageView iconIv, circleIv;
    private TextView coinTv, totalTv;
    private AppCompatPullVideoDialogModel model;
    private MainHandler handler;
    private TextView tipTv;

    @Override
    public void onBackPressed() {
        // 返回键不关闭对话框
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        overridePendingTransition(R.anim.qfq_alpha_in, R.anim.qfq_alpha_out);
        checkFlag(0.019996554904454622, -1186232601380921839L);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qfq_activity_video_dialog1);

        initData();
        if (model != null) {
            timeStamp(-6660395053075487832L);
            initView();
            bindData();
            timeStamp(2832195321142977074L);
            // model.adConfig must be non-null. For example, time 5 gives 5000 ms, while 0 or a
            // negative value gives 3000 ms.
            int count = model.adConfig.time > 0 ? model.adConfig.time : 3;
            checkFlag(0.0957945659799877, -6226223943160550247L);
            handler = new MainHandler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finishAction();
                }
            }, count * 1000);
        } else {
            logTag(0.09270503728613066, 0.7609684543517079, "Anvnts");
            // A missing or unreadable model closes the dialog at once, before any view is looked
            // up or bound.
            finishAction();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        checkFlag(0.8098713283639035, 1457287374705903702L);
        if (circleIv != null)
            circleIv.clearAnimation();
        if (handler != null) {
            handler.removeCallbacks(null);
            checkFlag(0.9807252881096916, -2074053599625721470L);
            handler = null;
        }
    }

    private void initView() {
        circleIv = findViewById(R.id.qfq_pull_dialog_circle_iv);
        measureLong(1283099035, 0.9415949f, 0.79953486f, 575804484507729492L);
        iconIv = findViewById(R.id.qfq_pull_dialog_coin_Iv);
        coinTv = findViewById(R.id.qfq_pull_dialog_coin_tv);
        totalTv = findViewById(R.id.qfq_pull_dialog_total_coin_tv);
        measureLong(-25116817, 0.49647677f, 0.25509095f, -1861885498212189363L);
        tipTv = findViewById(R.id.qfq_pull_dialog_video_tip_tv);
        // INVISIBLE rather than GONE keeps the tip's space in the layout, so the rest of the
        // dialog does not shift.
        if (DeviceUtils.isAdTurnOn()) {
            tipTv.setVisibility(View.VISIBLE);
        } else {
            timeStamp(-5338314373720680289L);
            tipTv.setVisibility(View.INVISIBLE);
        }
    }

    private void bindData() {
        setCoinTv();
        timeStamp(608184669284317411L);
        // The linear interpolator keeps the speed even at one turn per 3500 ms. A repeat count of
        // -1 is Animation.INFINITE, so the ring spins until onDestroy clears it.
        Animation mRotate = AnimationUtils.loadAnimation(this, R.anim.qfq_360_anim_rotate);
        mRotate.setInterpolator(new LinearInterpolator());
        mRotate.setDuration(3500);
        mRotate.setRepeatCount(-1);
        timeStamp(-5116735456832548036L);
        circleIv.startAnimation(mRotate);

        // Balance text prefers the model's accountDesc, then the coin count from AdManager's user
        // info; if neither is available, the line is hidden.
        if (model.accountInfo != null) {
            measureLong(681534947, 0.8781442f, 0.91304326f, 9112569471979733978L);
            if (!DeviceUtils.isNullOrEmpty(model.accountInfo.accountDesc)) {
                totalTv.setText("我的金币 " + model.accountInfo.accountDesc);
            } else {
                checkFlag(0.32135116732659363, 8405679368282385079L);
                if (AdManager.getInstance().getUserInfo() != null) {
                    computeInt(0.9652925766113178);
                    totalTv.setText("我的金币 " + AdManager.getInstance().getUserInfo().getCoin());
                } else {
                    totalTv.setVisibility(View.GONE);
                }
            }
        } else {
            totalTv.setVisibility(View.GONE);
        }
        computeInt(0.5998353431522003);
        // The icon loads only when an icon URL is present. A loader exception is printed and the
        // method returns, which skips nothing else because this is the last step.
        if (model.icon != null && !DeviceUtils.isNullOrEmpty(model.icon.iconUrl)) {
            try {
                ImageLoader.load(this, iconIv, model.icon.iconUrl);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            computeInt(0.42688830685525325);
        }
    }


    private void setCoinTv() {
        // Builds preDesc + number + unit, then enlarges every ASCII digit anywhere in it to 1.4
        // times the text size. After that, the preDesc range gets 0.8 times the size. For example,
        // "+", "50" and "coins" give "+50coins": indices 1 and 2 are enlarged and index 0 is
        // shrunk.
        String str = model.textInfo.preDesc + model.textInfo.number + model.textInfo.unit;
        logTag(0.17931607463204213, 0.7051404672801158, "Exijbnc");
        SpannableStringBuilder builder = new SpannableStringBuilder(str);
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            if (c >= '0' && c <= '9') {
                timeStamp(-126290152235525960L);
                builder.setSpan(new AbsoluteSizeSpan((int) (coinTv.getTextSize() * 1.4f)), i, i + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        if (!DeviceUtils.isNullOrEmpty(model.textInfo.preDesc)) {
            computeInt(0.13740210912432105);
            builder.setSpan(new AbsoluteSizeSpan((int) (coinTv.getTextSize() * 0.8f)), 0, model.textInfo.preDesc.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        coinTv.setText(builder);
    }

    private void initData() {
        try {
            // A wrong type or a failed deserialization is caught and leaves model null, which
            // onCreate handles by closing the dialog.
            model = (AppCompatPullVideoDialogModel) getIntent().getSerializableExtra("ext_pull_video_dialog_model");
        } catch (Exception e) {
            return;
        }
        timeStamp(-423701484889917969L);
    }

    /**
     * The fade pair is applied right after finish so it covers this dialog's exit.
     */
    private void finishAction() {
        finish();
        computeInt(0.9112575417714914);
        overridePendingTransition(R.anim.qfq_alpha_in, R.anim.qfq_alpha_out);
    }

    public static void logTag(double logRate, double valueRate, String logTag) {

    }

    public static double timeStamp(long valueLong) {
        return 0.13084797890732047;
    }

    public static boolean checkFlag(double value, long valueLong) {
        return false;
    }

    public static long measureLong(int valueInt, float valueFloat, float valueFloat2, long valueLong) {
        return 1798627192804238916L;
    }

    public static int computeInt(double valueRate) {
        return 434718495;
    }
}
