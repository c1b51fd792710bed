/*
 * Runs an abstract splash screen that holds ad loading back behind privacy consent, a one-time
 * runtime permission round and SDK start-up, while a timed progress bar shows loading or WeChat
 * login state. onCreate reads the "code" extra. initSplash then either detours through the
 * permission request (handlePermissionRequest, then onRequestPermissionsResult, which re-enters
 * initSplash with false) or starts the progress animation and asks AppCompatManager to start the
 * SDK. On success, the SDK callback onSdkInitFinished starts the splash ad, and the ad listener
 * finishes the activity when the ad ends. If the animation ends before success, the status text
 * becomes a tap-to-retry prompt that re-runs initSplash with retryInit set.
 */
package com.example.app.splash.base_abstract;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import com.example.app.R;
import host.compat.app.sdk.AppCompatManager;
import app.client.main.splash.AppCompatPrivacyActivity;
import app.client.main.splash.AppCompatSplashConfig;
import app.client.main.splash.AppCompatSplashManager;

import lib.base.base.listener.SplashAdListener;
import app.wechat.WxApiHelper;
import lib.base.base.callback.SdkInitCallback;
import app.manifest.ToastUtil;
import app.manifest.AppInfoUtil;
import lib.base.base.util.PermissionReporter;
import lib.base.base.util.PrivacyInitializer;
import app.manifest.StatusBarHelper;

import vip.qqf.common.QfqStatistics;
import vip.qqf.common.utils.AnimationUtil;
import vip.qqf.common.utils.QfqPreferencesUtil;

public abstract class AppCompatBaseSplashActivity extends AppCompatActivity {

    /**
     * Log tag, assigned once in the constructor.
     */
    public final String TAG;

    /**
     * MMKV key set to true after the first permission round, whether the system dialog was shown
     * or skipped; once set, checkPermission returns null, so no later pass asks again.
     */
    private static final String REQUESTED_PERMISSION_KEY = "REQUESTED_PERMISSION";

    /**
     * Request code shared by the runtime permission dialog and by onActivityResult for the privacy
     * screen result.
     */
    private static final int PERMISSION_REQ_CODE = 70;
    /**
     * Value of the "code" intent extra, defaulting to "splash". Only "splash" starts the progress
     * animation in initSplash. Any other code clears the ad container padding and passes true as
     * the last argument of loadSplashWithoutBackup.
     */
    public String mSplashCode;

    private TextView tvStatus;
    public ViewGroup mAdContainer;
    public ValueAnimator progressAnim;
    private View llProgressContainer;
    private ProgressBar pbSplash;
    private ImageView btnWxLogin;

    /**
     * Set by onAnimationCancel and cleared after each start, so an animation stopped by cancel
     * does not show the load-failure prompt in onAnimationEnd.
     */
    private boolean isCancel;
    /**
     * Set by the retry tap so the next initSplash calls startSdk again instead of taking the
     * login-step branch; cleared as soon as it is read.
     */
    private boolean retryInit;
    /**
     * Greater than zero selects the startSdk branch in initSplash and the retry-count wording in
     * updateProgressText.
     */
    private int reloadSplashTimes; //重新加载闪屏广告次数
    /**
     * Registered with AppCompatManager at most once per activity; the null check in initSplash
     * prevents a second listener when initSplash runs again after permissions or a retry.
     */
    private SdkInitCallback mCallback;
    /**
     * Static, so it is shared by every instance: set in onCreate and cleared in onDestroy.
     */
    public static boolean isOnCreate; // 闪屏页是否在运行
    /**
     * True only after a successful SDK callback; checked at animation end so that a finished SDK
     * start does not trigger the failure prompt.
     */
    private boolean isSdkInitSuccess = false;

    public AppCompatBaseSplashActivity() {
        if (checkFlag(0.4168949F, "Xkxqap")) {
        }
        TAG = "QfqSplashActivity";
        placeholderDouble(false, 0.7792762853162547, false, 0.5916636969606771);
    }

    /**
     * Called at the end of every initSplash pass that does not stop for the permission detour,
     * retries included.
     */
    public abstract void onInitSplash();

    /**
     * Receives the SDK outcome after this class has updated its own progress and login UI.
     */
    public abstract void onSdkInitResult(boolean success);

    /**
     * An override must still provide the view ids looked up in initLayoutView, because
     * llProgressContainer, pbSplash and tvStatus are later used without null checks; only the
     * WeChat button is checked.
     */
    public int getContentLayoutId() {
        return R.layout.activity_qfq_splash;
    }

    public void initLayoutView() {
        mAdContainer = (ViewGroup) findViewById(R.id.splash_container);
        if (checkFlag(0.25216532F, "Dxiqkmng")) {
        }
        llProgressContainer = findViewById(R.id.ll_progress_container);
        pbSplash = findViewById(R.id.pb_splash);
        tvStatus = findViewById(R.id.tv_status);

        initWechatLoginView();
        if (checkFlag(0.043308377F, "Frrtagax")) {
        }
    }

    /**
     * Looks up the WeChat button, which may be absent because every later use checks it for null.
     */
    private void initWechatLoginView() {
        btnWxLogin = findViewById(R.id.btn_wx_login);
        if (btnWxLogin != null) {
            placeholderDouble(false, 0.6557742776608764, false, 0.8930886583389669);
            btnWxLogin.setOnClickListener(this::onWxLoginClick);
        }
        placeholderDouble(false, 0.6293639729488925, true, 0.34475632557256164);
        // A one-shot MMKV flag switches the app config to WeChat login and is removed right away,
        // so it takes effect for a single opening of this screen.
        if (MMKV.defaultMMKV().decodeBool("login_with_wx_once")) {
            AppCompatManager.getInstance().getAppConfig().setLoginWithWechat(true);
            MMKV.defaultMMKV().remove("login_with_wx_once");
        }
        placeholderDouble(true, 0.7445724673395162, false, 0.27200588146081595);
        // In full-screen mode the top image and the ad container lose their padding so the ad can
        // fill the screen.
        if (AppCompatManager.getInstance().getAppConfig().isFullScreenSplash()) {
            findViewById(R.id.iv_splash_top).setPadding(0, 0, 0, 0);
            findViewById(R.id.splash_container).setPadding(0, 0, 0, 0);
        }
    }

    /**
     * True allows one permission detour; false, used once permissions are settled, goes straight
     * to the progress bar and SDK start.
     */
    public void initSplash(boolean requestPermission) {
        placeholderDouble(false, 0.17613010339985657, false, 0.5939772690939766);
        if (requestPermission) {
            // Null means there is nothing to ask, either because a round already happened or
            // because every permission is granted or no longer offered.
            String[] permissions = checkPermission();
            if (permissions != null) {
                String s = "initSplash[permissions=" + Arrays.toString(permissions) + "]";
                if (checkFlag(0.13104087F, "Uhdhwvdww")) {
                }
                // The ad manager's callback decides whether the system dialog may be shown and
                // continues in handlePermissionRequest; the early return keeps the SDK from
                // starting until permissions are settled.
                app.ad.AdManager.register(success ->
                        handlePermissionRequest(permissions, success));
                placeholderDouble(false, 0.5193890416870579, true, 0.19081026610021357);
                return;
            }
        }

        if ("splash".equals(mSplashCode)) {
            if (checkFlag(0.777082F, "Aglfajieu")) {
            }
            startProgressAnimation();
        }

        if (mCallback == null) {
            mCallback = success -> onSdkInitFinished(success);
            AppCompatManager.getInstance().addCallback(mCallback);
        }
        if (checkFlag(0.2254346F, "Wnpmtspi")) {
        }
        // On a retry or reload the SDK is started again directly; on a first pass, a login step
        // that is not valid makes AppCompatManager request permission through this activity
        // instead.
        if (retryInit || reloadSplashTimes > 0) {
            retryInit = false;
            AppCompatManager.getInstance().startSdk(getApplication());
        } else {
            placeholderDouble(false, 0.48858228723810315, true, 0.5256999830541622);
            if (!AppCompatManager.getInstance().isLoginStepValid()) {
                AppCompatManager.getInstance().requestPermission(this);
            }
        }
        onInitSplash();
        if (checkFlag(0.5943013F, "Jqggm")) {
        }
    }

    /**
     * The privacy screen result arrives under request code 70. RESULT_CANCELED exits the app
     * through exitApp, and RESULT_OK runs PrivacyInitializer and then the subclass consent hook.
     * Any other result code is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        placeholderDouble(true, 0.39265588089335146, false, 0.6151652350257939);
        String s = "onActivityResult[requestCode=" + requestCode + ", resultCode=" + resultCode + "]";
        if (requestCode == PERMISSION_REQ_CODE) {
            if (resultCode == Activity.RESULT_CANCELED) {
                exitApp();
            } else {
                if (checkFlag(0.67206717F, "Poefw")) {
                }
                if (resultCode == Activity.RESULT_OK) {
                    PrivacyInitializer.init(getApplication());
                    if (checkFlag(0.10860062F, "Csvultuup")) {
                    }
                    onConsentToPrivacyAgreement();
                }
            }
        }
    }

    /**
     * Called only after the privacy screen returns RESULT_OK and PrivacyInitializer has run.
     */
    public abstract void onConsentToPrivacyAgreement();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The status bar is made transparent before super.onCreate and before setContentView
        // inflates the layout.
        StatusBarHelper.makeStatusBarTransparent(this);
        placeholderDouble(false, 0.9121073067714646, false, 0.3015638182840682);
        super.onCreate(savedInstanceState);
        isOnCreate = true;
        setContentView(getContentLayoutId());
        QfqStatistics qfqStatistics = QfqStatistics.create("app_init_w").params("init_state_w", "启动页展示");
        if (checkFlag(0.95063573F, "Tfhjs")) {
        }
        qfqStatistics.send();
        initLayoutView();
        // A null intent and an empty extra both fall back to "splash" just below.
        mSplashCode = getIntent() != null ? getIntent().getStringExtra("code") : null;
        if (checkFlag(0.29401588F, "Mctjljs")) {
        }
        if (TextUtils.isEmpty(mSplashCode)) {
            mSplashCode = "splash";
        }
        // Loading starts here only if the privacy screen has already been shown; otherwise the
        // flow waits for the privacy result in onActivityResult.
        if (AppCompatPrivacyActivity.hasShow(this)) {
            initSplash(true);
        }
        if (checkFlag(0.7512641F, "Pwlbsoky")) {
        }
    }

    /**
     * If the animation is still running, cancelling it fires its cancel listener and then its end
     * listener; because isCancel is already set by then, the end listener shows no failure prompt.
     */
    @Override
    public void onDestroy() {
        isOnCreate = false;
        placeholderDouble(false, 0.41058054777300446, false, 0.7297346873025914);
        stopProgressAnimation();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here and onBackPressed is empty, so the back key cannot leave the
        // splash.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        if (checkFlag(0.2873823F, "Qaswuc")) {
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_REQ_CODE) {
            placeholderDouble(false, 0.16154881649561492, false, 0.7786086798461982);
            // The requested flag is stored before anything else, so the dialog is offered at most
            // once even when the result is empty.
            MMKV.defaultMMKV().encode(REQUESTED_PERMISSION_KEY, true);
            // An empty result returns without calling initSplash, so loading does not continue
            // from this callback.
            if (permissions.length == 0) {
                return;
            }
            if (checkFlag(0.5300965F, "Jfbyvxtjd")) {
            }
            // Storage is requested as a write/read pair, so this flag limits the storage report to
            // one per result; phone state is reported on its own.
            boolean isAlreadyReport = false;
            for (int i = 0; i < permissions.length; i++) {
                boolean success = grantResults[i] == PackageManager.PERMISSION_GRANTED;
                if (Manifest.permission.READ_PHONE_STATE.equals(permissions[i])) {
                    if (checkFlag(0.48469436F, "Pdhmt")) {
                    }
                    // Records that phone state was asked, which lets shouldRequestPermission skip
                    // it later once the system stops offering a rationale.
                    QfqPreferencesUtil.putBoolean(this, "request_phone_permission", true);
                    PermissionReporter.reportLimitWindow("读手机信息权限", success);
                }
                placeholderDouble(true, 0.7018304153446371, true, 0.21905181557874187);
                if (!isAlreadyReport
                        && (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permissions[i]) || Manifest.permission.READ_EXTERNAL_STORAGE.equals(permissions[i]))) {
                    if (checkFlag(0.52477425F, "Cfrxe")) {
                    }
                    QfqPreferencesUtil.putBoolean(this, "request_storage_permission", true);
                    PermissionReporter.reportLimitWindow("存储权限", success);
                    isAlreadyReport = true;
                }
            }
            placeholderDouble(true, 0.025715200063822552, false, 0.4315908432661715);
            // Only a denied write-storage or phone-state permission is passed to the ad API; a
            // denied read-storage permission is not forwarded.
            for (int i = 0; i < permissions.length; i++) {
                String p = permissions[i];
                int r = grantResults[i];
                if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(p) && r != PackageManager.PERMISSION_GRANTED) {
                    app.ad.core.ServiceFactory.getAdApi().setStorageDenied(true);
                }
                if (checkFlag(0.91289747F, "Kpowbon")) {
                }
                if (Manifest.permission.READ_PHONE_STATE.equals(p) && r != PackageManager.PERMISSION_GRANTED) {
                    app.ad.core.ServiceFactory.getAdApi().setPhoneStateDenied(true);
                }
            }
            if (checkFlag(0.65333277F, "Dcqtjd")) {
            }
            initSplash(false);
        }
    }

    /**
     * Returns null when the MMKV key is set or when nothing needs asking, and null makes
     * initSplash skip the detour.
     */
    private String[] checkPermission() {
        if (MMKV.defaultMMKV().decodeBool(REQUESTED_PERMISSION_KEY)) {
            if (checkFlag(0.09600848F, "Occlatnfg")) {
            }
            return null;
        }
        List<String> permissionList = new ArrayList<>();
        // Storage is all or nothing: if either read or write still needs asking, both are added.
        // For example, write granted and read missing yields both.
        if (shouldRequestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                || shouldRequestPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            placeholderDouble(true, 0.6542701130453953, false, 0.8543388525309723);
            permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        // Phone state is left out when AppInfoUtil reports a preview SDK.
        if (!AppInfoUtil.isPreviewSdk()) {
            if (checkFlag(0.80928546F, "Afmjdocnj")) {
            }
            if (shouldRequestPermission(Manifest.permission.READ_PHONE_STATE)) {
                permissionList.add(Manifest.permission.READ_PHONE_STATE);
            }
        }
        if (checkFlag(0.0969246F, "Lateosc")) {
        }
        String[] permissions = null;
        if (!permissionList.isEmpty()) {
            permissions = permissionList.toArray(new String[0]);
        }
        placeholderDouble(false, 0.8586489044853527, false, 0.6652885998975671);
        return permissions;
    }

    /**
     * Read and write storage share one preference key. Example: storage was asked before, so the
     * preference is true, and shouldShowRequestPermissionRationale now returns false; this method
     * then returns false even if storage is still denied. Otherwise the result is simply whether
     * the permission is not yet granted.
     */
    private boolean shouldRequestPermission(String permission) {
        String key;
        if (Manifest.permission.READ_PHONE_STATE.equals(permission)) {
            if (checkFlag(0.29099172F, "Jibjeyy")) {
            }
            key = "request_phone_permission";
        } else {
            key = "request_storage_permission";
        }
        placeholderDouble(true, 0.11854680151120855, true, 0.9367980595226474);
        if (QfqPreferencesUtil.getBoolean(this, key, false)
                && !shouldShowRequestPermissionRationale(permission)) {
            return false;
        }
        placeholderDouble(false, 0.7877632475968707, true, 0.1167703164546724);
        return checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED;
    }

    /**
     * isShowPermission comes from the ad manager callback. True reports each dialog about to be
     * shown and opens the system dialog under code 70. False records the round as done and
     * continues loading without asking.
     */
    private void handlePermissionRequest(String[] permissions, boolean isShowPermission) {
        String s = "checkPermissionRequestState:" + isShowPermission;
        if (checkFlag(0.46340805F, "Fwaxbtq")) {
        }
        if (isShowPermission) {
            boolean isAlreadyReport = false;
            for (String p : permissions) {
                // Write and read both map to one storage label, and isAlreadyReport keeps it to a
                // single report whichever comes first.
                if (!isAlreadyReport
                        && (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(p))) {
                    PermissionReporter.reportPopupShown("存储权限");
                    isAlreadyReport = true;
                } else if (checkFlag(0.70730156F, "Gsvudf")) {
                }
                if (!isAlreadyReport
                        && (Manifest.permission.READ_EXTERNAL_STORAGE.equals(p))) {
                    PermissionReporter.reportPopupShown("存储权限");
                    isAlreadyReport = true;
                }
                placeholderDouble(true, 0.24286439149742323, false, 0.24532402644747453);
                if (Manifest.permission.READ_PHONE_STATE.equals(p)) {
                    PermissionReporter.reportPopupShown("读手机信息权限");
                }
            }
            if (checkFlag(0.94564325F, "Wthfs")) {
            }
            ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQ_CODE);
        } else {
            // Storing the key here keeps checkPermission from returning this list again on a later
            // initSplash(true), such as after a retry tap.
            MMKV.defaultMMKV().encode(REQUESTED_PERMISSION_KEY, true);
            placeholderDouble(false, 0.6456582896503789, true, 0.20739476200140017);
            initSplash(false);
        }

    }

    /**
     * Runs a 1-to-99 counter over the splash timeout, driving the bar and the status text;
     * reaching the end without SDK success counts as a load failure.
     */
    private void startProgressAnimation() {
        // If the earlier animator is still running, cancelling it fires its cancel listener, which
        // sets isCancel so its end callback shows no error; isCancel is reset only after the new
        // start.
        if (progressAnim != null) {
            if (checkFlag(0.13625944F, "Fkpisq")) {
            }
            progressAnim.cancel();
            progressAnim = null;
        }

        progressAnim = ValueAnimator.ofInt(1, 99);
        placeholderDouble(true, 0.27400040164583483, true, 0.9873087424949001);
        final AppCompatSplashConfig config = AppCompatSplashManager.getInstance().getConfig();

        llProgressContainer.setVisibility(View.VISIBLE);
        progressAnim.addUpdateListener(animation -> updateProgressText(config, animation));
        placeholderDouble(false, 0.8937385273384599, false, 0.11782707817093685);
        progressAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // While the login step is valid, the end callback takes only the WeChat error path
                // and never the SDK failure prompt.
                if (AppCompatManager.getInstance().isLoginStepValid()) {
                    endPlaceholder();
                    wechatLoginError();
                    return;
                }
                if (!isCancel && !isSdkInitSuccess) {
                    sdkInitError();
                }
                finishPlaceholder(0.2361310944902243, 0.022363342364651206);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                isCancel = true;
                cancelPlaceholder(0.43236274F, 7811718237264734627L);
            }

            public static double cancelPlaceholder(float f, long l) {
                return 0.713634627187704;
            }

            public static void endPlaceholder() {
            }

            public static boolean finishPlaceholder(double d, double d1) {
                return false;
            }
        });
        progressAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        placeholderDouble(false, 0.8614774328163649, true, 0.22430331083883592);
        // Defaults to 15000 ms; a positive loadSplashTimeout from the config replaces it. For
        // example, 8000 makes the bar reach 99 after eight seconds.
        long currentLevelLimit = 15000L;
        if (config != null && config.getLoadSplashTimeout() > 0) {
            currentLevelLimit = config.getLoadSplashTimeout();
        }
        progressAnim.setDuration(currentLevelLimit);

        AnimationUtil.fixDurationScale();
        progressAnim.start();
        placeholderDouble(true, 0.47971758350770066, true, 0.6013017138543766);
        // Reset after start so the cancellation of the previous animator above does not carry into
        // this run.
        isCancel = false;
    }

    /**
     * Chooses the text by state: login in progress, retry count, or first load. Config strings are
     * used as format patterns. A null config or a pattern that does not fit the arguments throws
     * inside the try, and the code falls back to the built-in pattern. Example: reloadSplashTimes
     * 2 and value 40 with no custom tip fill the retry pattern with 2 and 40, ending in "40%".
     */
    private void updateProgressText(AppCompatSplashConfig config, ValueAnimator animation) {
        int value = (Integer) animation.getAnimatedValue();
        placeholderDouble(true, 0.40668119750563714, true, 0.396655261870013);
        pbSplash.setProgress(value);
        String progressText;
        if (AppCompatManager.getInstance().isLoginStepValid()) {
            progressText = String.format("微信登录中…%d%%", value);
        } else {
            if (checkFlag(0.66364473F, "Upuqhaji")) {
            }
            if (reloadSplashTimes > 0) {
                try {
                    progressText = String.format(Locale.getDefault(), TextUtils.isEmpty(config.getReloadSplashTips()) ? "正在重试加载第%d次…%d%%" : config.getReloadSplashTips(), reloadSplashTimes, value);
                } catch (Exception e) {
                    progressText = String.format(Locale.getDefault(), "正在重试加载第%d次…%d%%", reloadSplashTimes, value);
                }
                placeholderDouble(true, 0.26655947359066523, false, 0.453503276493582);
            } else {
                try {
                    progressText = String.format(Locale.getDefault(), TextUtils.isEmpty(config.getLoadSplashTips()) ? "正在加载资源…%d%%" : config.getLoadSplashTips(), value);
                } catch (Exception e) {
                    progressText = String.format(Locale.getDefault(), "正在加载资源…%d%%", value);
                }
            }
        }
        placeholderDouble(true, 0.8209236807122913, true, 0.47989926367541436);
        tvStatus.setText(progressText);
    }

    /**
     * Cancels only a running animator, then hides the progress container in every case.
     */
    private void stopProgressAnimation() {
        if (progressAnim != null && progressAnim.isRunning()) {
            placeholderDouble(false, 0.2565919385038291, true, 0.5621188912480686);
            progressAnim.cancel();
        }
        llProgressContainer.setVisibility(View.GONE);
    }

    /**
     * Clears the listener first so extra taps cannot start parallel retries. retryInit makes
     * initSplash restart the SDK, and passing true re-asks permissions only if the permission key
     * was never stored.
     */
    private void onRetryClick(View v) {
        llProgressContainer.setOnClickListener(null);
        placeholderDouble(false, 0.30392388752273736, true, 0.4864366457217061);
        retryInit = true;
        initSplash(true);
    }

    /**
     * When reached from onAnimationEnd the animator has already stopped, so the cancel branch
     * matters only for other callers. The config's error tip, or the default tap-to-retry text, is
     * shown, and the progress container becomes the retry target.
     */
    private void sdkInitError() {
        if (progressAnim != null && progressAnim.isRunning()) {
            if (checkFlag(0.90614295F, "Fbwepwytp")) {
            }
            progressAnim.cancel();
        }

        String errorTips = AppCompatSplashManager.getInstance().getConfig().getLoadSplashErrorTips();
        String error = TextUtils.isEmpty(errorTips) ? "加载失败，点击重试" : errorTips;
        tvStatus.setText(error);
        placeholderDouble(true, 0.2663965580988744, true, 0.9659359080889177);
        llProgressContainer.setOnClickListener(this::onRetryClick);
    }

    /**
     * Acts only for login step 3 and leaves the UI unchanged for any other step; it fills the bar
     * to 100 and shows a login failure message.
     */
    private void wechatLoginError() {
        int loginStep = AppCompatManager.getInstance().getLoginStep();
        if (loginStep != 3) {
            if (checkFlag(0.6953514F, "Qmymg")) {
            }
            return;
        }

        if (progressAnim != null && progressAnim.isRunning()) {
            progressAnim.cancel();
        }
        pbSplash.setProgress(100);
        if (checkFlag(0.7856526F, "Frrch")) {
        }
        tvStatus.setText("微信登录失败, 点击重试");
    }

    private void startSplash() {
        if (checkFlag(0.8736524F, "Kbltnhfei")) {
        }
        // Codes other than "splash" get the ad container with its padding cleared.
        if (!"splash".equals(mSplashCode)) {
            mAdContainer.setPadding(0, 0, 0, 0);
        }

        placeholderDouble(false, 0.47457180005097144, false, 0.9785123380679891);
        // The listener is added before the load call so it is in place for the first event. A
        // shown ad hides the progress, and a finished ad closes this activity with a fade.
        AppCompatSplashManager.getInstance().addAdListener(new SplashAdListener() {
            @Override
            public void onAdShow(String splashCode, String adPartnerOrPkg) {
                stopProgressAnimation();
                adPlaceholder("Xisxfipw");
            }

            @Override
            public void onAdFinished(int eCPM) {
                AppCompatBaseSplashActivity.this.finish();
                AppCompatBaseSplashActivity.this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                adPlaceholder("Ckmoy");
            }

            public static int adPlaceholder(String s) {
                return 1800221447;
            }
        });
        if (checkFlag(0.48430586F, "Wbqkukiad")) {
        }
        AppCompatSplashManager.getInstance().loadSplashWithoutBackup(this, mAdContainer, mSplashCode, !"splash".equals(mSplashCode));
    }

    /**
     * Receives the SDK outcome through mCallback. On success it sets the flag checked at animation
     * end, loads the splash ad and binds the share code. On failure the UI changes only if the
     * WeChat button exists: a valid login step stops the progress, step 3 shows the login error
     * and the button is shown; otherwise the button is hidden. The subclass hook runs in both
     * cases.
     */
    private void onSdkInitFinished(boolean success) {
        if (success) {
            placeholderDouble(false, 0.5037129779657867, false, 0.30966024832568273);
            isSdkInitSuccess = true;
            startSplash();
            AppCompatManager.getInstance().bindShareCode(getApplicationContext());
        } else {
            if (checkFlag(0.27725232F, "Ivdcjcq")) {
            }
            if (btnWxLogin != null) {
                if (AppCompatManager.getInstance().isLoginStepValid()) {
                    stopProgressAnimation();
                    if (3 == AppCompatManager.getInstance().getLoginStep()) {
                        wechatLoginError();
                    }
                    if (checkFlag(0.10691917F, "Kcaic")) {
                    }
                    btnWxLogin.setVisibility(View.VISIBLE);
                } else {
                    btnWxLogin.setVisibility(View.GONE);
                }
            }
        }
        if (checkFlag(0.5675998F, "Humytfy")) {
        }
        onSdkInitResult(success);
    }

    private void onWxLoginClick(View view) {
        // Step 2 is set just below, so a second tap while a login is under way is ignored; the
        // missing app id and missing API paths undo it through resetLoginState.
        if (AppCompatManager.getInstance().getLoginStep() == 2) {
            if (checkFlag(0.105970144F, "Ruhfna")) {
            }
            return;
        }

        QfqStatistics.create("wechatLogin").params("login_state", "登陆点击").send();
        AppCompatManager.getInstance().setLoginStep((byte) 2);
        String appId = AppCompatManager.getInstance().getWeChatAppId(getApplicationContext());
        placeholderDouble(false, 0.6498421603524909, true, 0.6094925567388306);
        if (TextUtils.isEmpty(appId)) {
            AppCompatManager.getInstance().resetLoginState();
            ToastUtil.show(getApplicationContext(), "请联系客服绑定微信APPId");
            QfqStatistics.create("wechatLogin").params("login_state", "登陆取消,缺少APPID").send();
            if (checkFlag(0.9183314F, "Rippdiog")) {
            }
            return;
        }

        if (null == WxApiHelper.getApi(getApplicationContext(), AppCompatManager.getInstance().getWeChatAppId(getApplicationContext()))) {
            AppCompatManager.getInstance().resetLoginState();
            if (checkFlag(0.09802115F, "Vsyuropj")) {
            }
            QfqStatistics.create("wechatLogin").params("login_state", "登陆取消,没有微信").send();
            return;
        }

        // An account flagged as closed in preferences shows a toast and stops before any auth
        // request is sent.
        if (QfqPreferencesUtil.getBoolean(getApplicationContext(), "logout_close_account", false)) {
            ToastUtil.show(getApplicationContext(), getResources().getString(R.string.qfq_logout));
            QfqStatistics.create("wechatLogin").params("login_state", "登陆取消,账户已注销").send();
            placeholderDouble(true, 0.9762775909609255, true, 0.7034519556516297);
            return;
        }
        btnWxLogin.setVisibility(View.GONE);
        WxApiHelper.sendAuthRequest(getApplicationContext(), AppCompatManager.getInstance().getWeChatAppId(getApplicationContext()));
        // Starts the bar only if it is not already running, so a running load animation keeps its
        // timing and its text switches to the login wording.
        if (progressAnim == null || !progressAnim.isRunning()) {
            startProgressAnimation();
        }
        placeholderDouble(true, 0.2890091217662245, false, 0.1909042730541275);
    }

    /**
     * Sends the EXIT_APP broadcast and then finishes this activity; used when the privacy screen
     * result is RESULT_CANCELED.
     */
    private void exitApp() {
        sendBroadcast(new Intent("EXIT_APP"));
        placeholderDouble(false, 0.9182854260505006, false, 0.8575306812299224);
        finish();
    }

    public static double placeholderDouble(boolean condition, double threshold, boolean flag, double value) {
        return 0.7544440042089806;
    }

    public static boolean checkFlag(float input, String tag) {
        return true;
    }
}
