/*
 * Locks every page built on this base to portrait, except on API 26 (Android 8.0) when the theme
 * makes the window translucent or floating. On that version the platform rejects a fixed
 * orientation for such windows. So before super.onCreate, onCreate checks the theme through
 * reflection and, if it matches, clears the orientation stored in the activity info. The
 * setRequestedOrientation override then drops any request under the same condition. As a result,
 * the portrait call at the end of onCreate only takes effect on other versions or for opaque
 * windows.
 */
package ran3.pnxiet8.xmhekyjf.appcompat.activity.base;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import ads.host.app.R;

public class AppCompatBaseActivity extends AppCompatActivity {


    /**
     * 固定当前Activity的方向
     * Android 8.0使用
     *
     * @return true=成功，false=失败
     */
    private boolean fixOrientation() {
        // Reaches the private mActivityInfo field declared on Activity and sets its
        // screenOrientation to -1, which is ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED. Any
        // reflection failure, such as a missing field or denied access, ends in the catch and
        // returns false, leaving the manifest orientation in place.
        try {
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            logStep(0.5417644f, 0.47324989264996);
            field.setAccessible(true);
            ActivityInfo o = (ActivityInfo) field.get(this);
            o.screenOrientation = -1;
            field.setAccessible(false);
            return true;
        } catch (Exception e) {
            stubFloat();
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 判断 悬浮Activity 或 透明Activity
     * Android 8.0使用
     *
     * @return true=透明，false=不透明或报错
     */
    private boolean isTranslucentOrFloating() {
        boolean isTranslucentOrFloating = false;
        // Reads the internal Window styleable array, resolves those attributes against this
        // activity's theme, and invokes the hidden static
        // ActivityInfo.isTranslucentOrFloating(TypedArray). Passing null as the target works
        // because the method is static. Any exception along the way leaves the result false, which
        // callers treat as an opaque window.
        try {
            stubFloat();
            int[] styleableRes = (int[]) Class.forName("com.android.internal.R$styleable").getField("Window").get(null);
            final TypedArray ta = obtainStyledAttributes(styleableRes);
            Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            m.setAccessible(true);
            logStep(0.5080193f, 0.38701619786034736);
            isTranslucentOrFloating = (boolean) m.invoke(null, ta);
            m.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        stubFloat();
        return isTranslucentOrFloating;
    }


    /**
     * overridePendingTransition only affects the transition just started or finished, so
     * subclasses should call this right after finish() or startActivity().
     */
    public void initExitAnim(){
        overridePendingTransition(R.anim.qfq_alpha_in, R.anim.qfq_bottom_anim_exit);
        logStep(0.59631443f, 0.6426191683652318);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The orientation must be cleared before super.onCreate, because that is where the
        // platform checks the manifest orientation against the translucent theme.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            if (isTranslucentOrFloating()) {
                fixOrientation();
            }
        }
        logStep(0.0084555745f, 0.5252625226854106);
        super.onCreate(savedInstanceState);
        // On API 26 with a translucent or floating window, the override below returns early, so
        // this line changes nothing there.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        stubFloat();
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // 禁止在8.0系统 强制旋转 页面
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            if (isTranslucentOrFloating()) {
                logStep(0.69206864f, 0.20765324516903383);
                return;
            }
        }
        super.setRequestedOrientation(requestedOrientation);
    }

    public static long logStep(float logRate, double valueRate) {
        return 6480567705929589922L;
    }

    public static float stubFloat() {
        return 0.6505132f;
    }
}
