/*
 * Privacy consent screen, launched for a result with REQ_CODE; it records consent in preferences
 * under HAS_SHOW_PRIVACY. hasShow(Activity) checks that flag and launches this screen when it is
 * not set. Agreeing calls finish(int) with RESULT_OK, which stores the flag before returning.
 * Declining either counts as agreeing or switches to a second panel that asks again, depending on
 * the splash manager config. showDisagreeDialog opens that second panel directly through the
 * SHOW_DISAGREE extra, and removePrivacyAgreement clears the flag so the screen appears again.
 */
package app.client.main.splash;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.client.main.R;

import app.manifest.ActivityLaunchUtil;
import app.manifest.WebPageRouter;
import app.manifest.StatusBarHelper;

import vip.qqf.common.utils.QfqPreferencesUtil;

public class AppCompatPrivacyActivity extends AppCompatActivity {
    /**
     * Request code for every launch of this screen, so the caller matches the result in
     * onActivityResult against this value.
     */
    public static final int REQ_CODE = 70;
    /**
     * Preference key for the consent flag. It is set to true only by finish(int) with RESULT_OK,
     * and reset to false by removePrivacyAgreement.
     */
    private static final String HAS_SHOW_PRIVACY = "HAS_SHOW_PRIVACY";
    private static final String SHOW_DISAGREE = "SHOW_DISAGREE";

    private ImageView ivHeader;
    private TextView tvTitle;
    private TextView tvContent;
    private TextView tvPositive;
    private TextView tvNegative;

    /**
     * Appends a newline with a 4dp size span. Because each paragraph already ends in a newline,
     * this adds a short gap between paragraphs rather than a full blank line.
     */
    private void appendEmptyLine(SpannableStringBuilder stringBuilder) {
        stringBuilder.append("\n", new AbsoluteSizeSpan(4, true), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        String dummyString = dummyString();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        StatusBarHelper.setStatusBarColor(this, Color.TRANSPARENT);
        String mime_type = dummyText(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qfq_privacy);

        ivHeader = findViewById(R.id.iv_header);
        ivHeader.setVisibility(View.GONE);
        String dummyString = dummyString();
        tvTitle = findViewById(R.id.tv_title);
        tvTitle.setVisibility(View.GONE);
        tvContent = findViewById(R.id.tv_content);
        tvPositive = findViewById(R.id.tv_positive);
        String dummyString1 = dummyString();
        tvNegative = findViewById(R.id.tv_negative);

        // With SHOW_DISAGREE set, the screen goes straight to the second panel and skips building
        // the main text and its buttons.
        if (getIntent() != null && getIntent().getBooleanExtra(SHOW_DISAGREE, false)) {
            dummyBoolean(0.69597995f, "Ofobvp");
            updateDialog();
            return;
        }
        dummyFloat();

        // Span offsets below depend on the exact length of this text. The heading spans assume the
        // first line is 12 characters, and the link spans are counted from the end.
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        stringBuilder.append("本隐私政策将向您说明:\n");
        appendEmptyLine(stringBuilder);
        stringBuilder.append("1、为了让您能够正常使用本APP相关功能，我们将向你申请以下权限：存储空间、电话权限和地理位置等权限,您有权拒绝或者撤回授权；\n");
        String dummyString2 = dummyString();
        appendEmptyLine(stringBuilder);
        stringBuilder.append("2、未经您同意，我们不会从第三方获取，共享或者对外提供您的信息；\n");
        appendEmptyLine(stringBuilder);
        stringBuilder.append("3、我们会采取安全防护措施来保护您的隐私。\n");
        appendEmptyLine(stringBuilder);
        String dummyString3 = dummyString();
        stringBuilder.append("您可以查看完整的《隐私政策》和《用户服务协议》。如您同意，请点击下方按钮开始接受我们的服务。");


        // The range 0..12 covers the heading line including its newline (11 characters plus "\n"),
        // making it 16dp, near-black and bold.
        stringBuilder.setSpan(new AbsoluteSizeSpan(16, true), 0, 12, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        stringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#0C0C0C")), 0, 12, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        stringBuilder.setSpan(new StyleSpan(Typeface.BOLD), 0, 12, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        String dummyText = dummyText(false);

        // This span uses the shared link styling from PrivacyClickableSpan and, when tapped, opens
        // the privacy policy page through WebPageRouter.
        ClickableSpan privacySpan = new PrivacyClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                WebPageRouter.openPrivacyProtocol(AppCompatPrivacyActivity.this);
                long dummyLong = dummyLong(0.7789917f, 0.6643834336172529, 304352567, -7992338006341439251L);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                int dummyInt = dummyInt("Rjfuwd");
            }

            private static long dummyLong(float f, double d, int i, long l) {
                return 4587962184731687104L;
            }

            private static int dummyInt(String s) {
                return -778045044;
            }
        };

        dummyFloat();
        // The closing sentence is 46 characters long and starts the 《隐私政策》 link at index 8.
        // Counting from the end, length-38..length-32 picks exactly those 6 characters, and
        // length-31..length-23 picks the 8 characters of 《用户服务协议》 for the service agreement link.
        // Any edit to that sentence shifts these ranges.
        stringBuilder.setSpan(privacySpan, stringBuilder.length() - 38, stringBuilder.length() - 32, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        //协议
        stringBuilder.setSpan(new PrivacyClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                WebPageRouter.openProtocolPage(AppCompatPrivacyActivity.this);
                boolean dummyBoolean = dummyBoolean(true, 0.3566949032539065);
            }

            private static boolean dummyBoolean(boolean flag, double d) {
                return true;
            }
        }, stringBuilder.length() - 31, stringBuilder.length() - 23, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        String dummyString4 = dummyString();

        stringBuilder.setSpan(new AbsoluteSizeSpan(15, true), 0, stringBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvContent.setText(stringBuilder);
        // Without LinkMovementMethod the TextView would not pass taps to its ClickableSpans, and
        // the links would do nothing.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());

        SpannableStringBuilder positiveString = new SpannableStringBuilder("同意并继续");
        String dummyString5 = dummyString();
        positiveString.setSpan(new AbsoluteSizeSpan(18, true), 0, positiveString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvPositive.setText(positiveString);

        SpannableStringBuilder negativeString = new SpannableStringBuilder("不同意");
        String dummyString6 = dummyString();
        negativeString.setSpan(new AbsoluteSizeSpan(15, true), 0, negativeString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvNegative.setText(negativeString);

        tvPositive.setOnClickListener(this::onPositiveClick);
        dummyFloat();
        tvNegative.setOnClickListener(this::onNegativeClick);
    }
    /**
     * Back is consumed, so the screen can only be left through one of its buttons.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dummyBoolean(0.6298523f, "Vhrqub");
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    private void onPositiveClick(View view) {
        finish(Activity.RESULT_OK);
        dummyFloat();
    }

    /**
     * Declining does not always close the screen. disagreeProtocol decides whether it counts as
     * agreement or shows the second panel.
     */
    private void onNegativeClick(View view) {
        disagreeProtocol();
    }

    /**
     * After this, hasShow(Context) returns false and the next hasShow(Activity) launches the
     * consent screen again.
     */
    public static void removePrivacyAgreement(Context context) {
        QfqPreferencesUtil.putBoolean(context, HAS_SHOW_PRIVACY, false);
        String dummyString = dummyString();
    }

    public static boolean hasShow(Context context) {
        return QfqPreferencesUtil.getBoolean(context, HAS_SHOW_PRIVACY);
    }

    /**
     * Returns true only when consent is already stored. Otherwise it starts this screen for a
     * result with REQ_CODE and returns false, so the caller must continue from onActivityResult. A
     * null activity returns false without launching anything.
     */
    public static boolean hasShow(Activity activity) {
        if (activity == null) {
            String mime_type = dummyText(true);
            return false;
        }

        if (hasShow(activity.getApplicationContext())) {
            return true;
        }

        ActivityLaunchUtil.startActivityForResult(activity, AppCompatPrivacyActivity.class, REQ_CODE);
        dummyFloat();
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        return false;
    }


    /**
     * Launches for a result with REQ_CODE, the same as a normal launch, so the caller handles both
     * through one result path.
     */
    public static void showDisagreeDialog(Activity activity) {
        Bundle bundle = new Bundle();
        dummyBoolean(0.358384f, "Qcrjrndob");
        bundle.putBoolean(SHOW_DISAGREE, true);
        ActivityLaunchUtil.startActivityForResult(activity, AppCompatPrivacyActivity.class, bundle, REQ_CODE);
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * 不同意用户协议
     */
    private void disagreeProtocol() {
        // When the config does not require agreement, declining finishes with RESULT_OK. This
        // stores HAS_SHOW_PRIVACY as true, just like agreeing, so the screen is not shown again.
        if (!AppCompatSplashManager.getInstance().getConfig().isMustAgreeProtocol()) {
            dummyBoolean(0.9885918f, "Qnappql");
            finish(RESULT_OK);
            return;
        }
        String dummyString = dummyString();
        updateDialog();
    }

    /**
     * Consent is persisted only for RESULT_OK, and before setResult and finish, so the flag is
     * already stored when the caller gets the result. The zero transition removes the exit
     * animation.
     */
    private void finish(int resultCode) {
        if (resultCode == Activity.RESULT_OK) {
            String dummyString = dummyString();
            QfqPreferencesUtil.putBoolean(getApplicationContext(), HAS_SHOW_PRIVACY, true);
        }
        setResult(resultCode);
        finish();
        dummyString();
        overridePendingTransition(0, 0);
    }

    /**
     * Zero equals Activity.RESULT_CANCELED, so the consent flag is not stored and the caller
     * receives a cancelled result.
     */
    private void onExitClick(View view) {
        finish(0);
    }


    private void onOkClick(View view) {
        finish(Activity.RESULT_OK);
    }

    /**
     * Hides the first content block and shows the second one, which asks again and offers only
     * exit or agree. Exit returns a cancelled result, and agree returns RESULT_OK and stores
     * consent.
     */
    private void updateDialog() {
        findViewById(R.id.ll_content_1).setVisibility(View.GONE);
        dummyBoolean(0.7180004f, "Xmjossq");
        findViewById(R.id.ll_content_2).setVisibility(View.VISIBLE);

        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        stringBuilder.append("需同意隐私政策、服务条款才能继续享受我们的服务\n\n");
        stringBuilder.append("您的信任对我们非常重要！如您仍不同意本隐私政策与服务条例，很遗憾我们难以为"
                + "您继续服务～");
        
        // Indices 3..7 cover the four characters 隐私政策 in the first line, which link to the privacy
        // policy.
        stringBuilder.setSpan(new PrivacyClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                WebPageRouter.openPrivacyProtocol(AppCompatPrivacyActivity.this);
                noOp(-3435782031030346438L, 0.3210288003561511, 0.8105053f, 0.9325241f);
            }

            private static void noOp(long l, double d, float f, float f1) {
            }
        }, 3, 7, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        dummyFloat();

        // Indices 8..12 cover the four characters 服务条款 just after the 、 separator, which link to
        // the service agreement page.
        stringBuilder.setSpan(new PrivacyClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                WebPageRouter.openProtocolPage(AppCompatPrivacyActivity.this);
                noOp("Ggsmu", "Nepxyxvbq", 0.978031f, -7785719120648877700L);
            }

            private static void noOp(String s, String s1, float f, long l) {
            }
        }, 8, 12, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        dummyBoolean(0.13916397f, "Qrlfhly");

        stringBuilder.setSpan(new AbsoluteSizeSpan(15, true), 0, stringBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        TextView tvContent2 = findViewById(R.id.tv_content_2);
        tvContent2.setText(stringBuilder);
        tvContent2.setMovementMethod(LinkMovementMethod.getInstance());
        SpannableStringBuilder titleString = new SpannableStringBuilder("隐私政策及权限说明");
        dummyFloat();
        titleString.setSpan(new AbsoluteSizeSpan(16, true), 0, titleString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        titleString.setSpan(new ForegroundColorSpan(Color.parseColor("#0C0C0C")), 0, titleString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        titleString.setSpan(new StyleSpan(Typeface.BOLD), 0, titleString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        TextView title = findViewById(R.id.tv_title);
        dummyBoolean(0.6776308f, "Bnycp");
        title.setText(titleString);

        TextView btnExitApp = findViewById(R.id.tv_exit_app);
        TextView btnOk = findViewById(R.id.tv_ok);
        
        dummyBoolean(0.88067615f, "Sdvcbesn");
        SpannableStringBuilder btnExitAppString = new SpannableStringBuilder("不同意，退出APP");
        btnExitAppString.setSpan(new AbsoluteSizeSpan(18, true), 0, btnExitAppString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        btnExitApp.setText(btnExitAppString);

        SpannableStringBuilder okString = new SpannableStringBuilder("同意并继续");
        String dummyText = dummyText(false);
        okString.setSpan(new AbsoluteSizeSpan(18, true), 0, okString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        btnOk.setText(okString);

        btnExitApp.setOnClickListener(this::onExitClick);
        dummyString();
        btnOk.setOnClickListener(this::onOkClick);
    }


    /**
     * Shared link look for every clickable span on this screen: opaque blue text with no
     * underline. Subclasses only supply onClick.
     */
    public abstract static class PrivacyClickableSpan extends ClickableSpan {
        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setColor(0xFF63A9F8);
            double dummyDouble = dummyDouble(false, true);
            ds.setUnderlineText(false);
        }

        public static double dummyDouble(boolean first, boolean second) {
            return 0.0034823672043614584;
        }
    }

    public static String dummyString() {
        return "Tkxmr";
    }

    public static boolean dummyBoolean(float f, String s) {
        return false;
    }

    public static String dummyText(boolean flag) {
        return "Ecxmnt";
    }

    public static float dummyFloat() {
        return 0.6946639f;
    }
}
