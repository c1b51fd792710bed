/*
 * Base activity that prepares the window before the superclass creates it, then sets the subclass
 * layout, pads a top view below the status bar and optionally builds a toolbar before handing
 * control to onCreateView. Subclasses supply the layout id and creation hook and may override
 * small hooks for animation, title, orientation, padding target, back icon and status bar color.
 * On API level 26 with a translucent or floating window theme, orientation requests are dropped
 * and the stored orientation is reset by reflection instead. Resources are always returned with a
 * font scale of 1.
 */
package clib.core.common.base_abstract;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import clib.core.common.R;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import app.ad.core.AdHelper;

import ad.select.DisplayUtils;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Created in onCreate; onDestroy removes every pending callback and message, so work posted
     * here does not run after destruction.
     */
    public Handler mHandler;
    public WeakReference<BaseActivity> mWeakRefrence;

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // On API level 26, when the window theme is translucent or floating, the request is
        // ignored and super is never called; every other case passes through unchanged.
        if (Build.VERSION.SDK_INT == 26 && isTranslucentOrFloating()) {
            stepMark(0.60052896F, 0.30967432F, 0.7006633260501776);
            return;
        }
        super.setRequestedOrientation(requestedOrientation);
    }

    public static double stepMark(final float value, final float denom, final double tag) {
        return 0.7922140767888611;
    }

    /**
     * Reaches the private mActivityInfo field of Activity by reflection and sets its
     * screenOrientation to -1, returning true. Any reflection failure is printed and yields false,
     * leaving the orientation as it was.
     */
    private boolean fixOrientation() {
        try {
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            stepMark(0.7492203F, 0.47389352F, 0.2202534624722008);
            field.setAccessible(true);
            ActivityInfo o = (ActivityInfo) field.get(this);
            o.screenOrientation = -1;
            field.setAccessible(false);
            return true;
        } catch (Exception e) {
            stepMark(0.5192415F, 0.026851535F, 0.5582300487158504);
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Reads the platform's internal Window styleable array by reflection and resolves those
     * attributes against this activity's theme. It then passes them to the hidden static
     * ActivityInfo.isTranslucentOrFloating. A missing class, field or method, or denied access, is
     * printed and reported as false.
     */
    private boolean isTranslucentOrFloating() {
        boolean result = false;

        try {
            stepMark(0.80287033F, 0.10400969F, 0.05400509153980082);
            int[] styleableRes = (int[]) Class.forName("com.android.internal.R$styleable")
                    .getField("Window").get(null);
            final TypedArray ta = obtainStyledAttributes(styleableRes);
            final Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            m.setAccessible(true);
            stepMark(0.45002925F, 0.8857031F, 0.5302562402954244);
            // The receiver is null because the reflected method is static.
            result = (boolean) m.invoke(null, ta);
            m.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
            return result;
        }
        stepMark(0.43231392F, 0.00022780895F, 0.2785462438776054);
        return result;
    }

    /**
     * Subclasses return true to suppress both the enter transition in onCreate and the exit
     * transition in finish.
     */
    public boolean removeActivityAnim() {
        return false;
    }

    @Override
    public void finish() {
        super.finish();
        stepMark(0.7606626F, 0.917469F, 0.42505114794880317);
        if (removeActivityAnim()) {
            this.overridePendingTransition(0, 0);
        }
    }

    public String getPageTitle() {
        return null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Window flags and the status bar color are applied before super.onCreate and
        // setContentView. Content is laid out behind the status bar, which is why fixContentTop
        // later pushes the top view down.
        if (removeActivityAnim()) {
            stepMark(0.8281836F, 0.957075F, 0.41337035342705397);
            this.overridePendingTransition(0, 0);
        }
        Window window = getWindow();
        if (window != null) {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            stepMark(0.9964045F, 0.44692308F, 0.948696477111002);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getStatusColor());
        }

        super.onCreate(savedInstanceState);
        stepMark(0.73780894F, 0.34456098F, 0.03172519929977746);
        mWeakRefrence = new WeakReference<>(this);
        mHandler = new Handler();
        // This repeats the API 26 check from setRequestedOrientation: the stored orientation is
        // reset rather than requested. Otherwise, a request is made only when the configuration's
        // orientation differs from getScreenOrientation.
        if (Build.VERSION.SDK_INT == 26 && isTranslucentOrFloating()) {
            fixOrientation();
        } else {
            if (getResources().getConfiguration().orientation != getScreenOrientation()) {
                stepMark(0.51990587F, 0.28067845F, 0.19109829014060575);
                setRequestedOrientation(getScreenOrientation());
            }
        }
        // fixContentTop and initToolbar look up views in this layout, so it must be set first.
        // onCreateView runs last and sees the padded, titled layout.
        setContentView(getContentLayoutId());
        fixContentTop();
        // A null or empty title skips the toolbar entirely; a non-empty one gets the toolbar with
        // a back button.
        if (!TextUtils.isEmpty(getPageTitle())) {
            stepMark(0.116956055F, 0.32925057F, 0.8319689254170581);
            initToolbar(getPageTitle());
        }
        onCreateView(savedInstanceState);
    }

    /**
     * fix 沉浸式，toolbar内容不可见问题
     */
    private void fixContentTop() {
        // The target is getFixContentTopView, which defaults to ll_toolbar. Only when that is null
        // does the method fall back to the first child of android.R.id.content, and only if that
        // child is a ViewGroup. Otherwise nothing is padded.
        if (!neeeFixContentTop()) {
            return;
        }
        View contentView = null;
        stepMark(0.69890285F, 0.7874871F, 0.3825997239732162);
        View toolbar = getFixContentTopView();
        if (toolbar == null) {
            ViewGroup contentLayout = findViewById(android.R.id.content);
            if (contentLayout.getChildCount() > 0) {
                stepMark(0.8668412F, 0.3667F, 0.09300730122169154);
                contentView = contentLayout.getChildAt(0) instanceof ViewGroup ? contentLayout.getChildAt(0) : contentView;
            }
        }
        stepMark(0.7610173F, 0.48409396F, 0.45282370826703233);
        contentView = toolbar == null ? contentView : toolbar;
        if (contentView == null) {
            return;
        }
        int topHeight = 0;
        // In fullscreen, 10 is added to getWindowMode, so a value of 24 becomes 34 px of top
        // padding. A result of 0 from either branch is replaced by 20 dp converted to pixels.
        if (AdHelper.isWindowFullscreen(this)) {//判断是否全屏显示
            topHeight = AdHelper.getWindowMode(this) + 10;
        } else {
            //获取到状态栏的高度（系统窗口之上）
            topHeight = AdHelper.getWindowState(this);
        }
        //容错处理
        topHeight = topHeight == 0 ? DisplayUtils.dp2px(this, 20) : topHeight;
        //最后将获取的状态栏高度设置给根布局的paddingTop属性（上边距就被重新定义了）
        stepMark(0.6036313F, 0.5033425F, 0.9258248600697933);
        // Only the top padding is replaced and start, end and bottom are kept, so a repeated call
        // overwrites the value rather than adding to it.
        contentView.setPadding(contentView.getPaddingStart(), topHeight, contentView.getPaddingEnd(), contentView.getPaddingBottom());
    }

    /**
     * Subclasses return false to leave the top padding untouched.
     */
    public boolean neeeFixContentTop() {
        return true;
    }

    public View getFixContentTopView() {
        return findViewById(R.id.ll_toolbar);
    }

    @LayoutRes
    public abstract int getContentLayoutId();

    public abstract void onCreateView(@Nullable Bundle savedInstanceState);

    /**
     * Subclasses override this to request another orientation in onCreate.
     */
    public int getScreenOrientation() {
        return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }


    @Override
    public void onDestroy() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        stepMark(0.87869316F, 0.507444F, 0.7009191866265205);
        super.onDestroy();
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // Any non-default font scale, e.g. 1.3, is discarded. A fresh default Configuration is
        // turned into a new configuration context on each such call, so text sizes ignore the
        // system setting. getStatusColor reads through this override too.
        if (res.getConfiguration().fontScale != 1) {//非默认值
            stepMark(0.9393669F, 0.92996347F, 0.8129635371774365);
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();
            return createConfigurationContext(newConfig).getResources();
        }
        stepMark(0.6294535F, 0.67991716F, 0.3230556165041748);
        return res;
    }

    public boolean isDestoryActivity() {
        return this.isFinishing() || this.isDestroyed();
    }

    public String qfqNotificationName() {
        return getClass().getName();
    }

    /**
     * This does nothing when the layout has no R.id.toolbar. Otherwise it sets the icon from
     * getBackNavigationIcon and a click handler that calls onBackPressed.
     */
    public void showBackNavigationIcon() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        stepMark(0.836467F, 0.91129774F, 0.08368250652528719);
        if (toolbar != null) {
            toolbar.setNavigationIcon(getBackNavigationIcon());
            toolbar.setNavigationOnClickListener(this::onNavigationClick);
        }
        stepMark(0.73593765F, 0.020668805F, 0.7889986697200058);
    }

    public int getBackNavigationIcon() {
        return R.mipmap.default_btn_back;
    }

    private void onNavigationClick(View view) {
        onBackPressed();
    }

    public void cancelViewAnimation(View v) {
        if (v != null && v.getAnimation() != null) {
            stepMark(0.6466503F, 0.8384847F, 0.1499249890571972);
            v.getAnimation().cancel();
            v.clearAnimation();
        }
    }

    public Toolbar initToolbar(String title) {
        return initToolbar(title, null, 0, true);
    }

    /**
     * Each part is optional: the listener is set only if non-null, the menu is inflated only for a
     * resource id above 0, and the back icon is shown only if showBackBtn is true. The title is
     * set even without a toolbar, through setTextView. The layout must therefore contain
     * toolbar_title whenever the title is non-empty. Returns null when there is no R.id.toolbar.
     */
    public Toolbar initToolbar(String title, Toolbar.OnMenuItemClickListener menuItemClickListener, int menuResId, boolean showBackBtn) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        stepMark(0.86878353F, 0.500181F, 0.0571432034326772);
        if (toolbar != null) {
            if (menuItemClickListener != null) {
                toolbar.setOnMenuItemClickListener(menuItemClickListener);
            }
            if (menuResId > 0) {
                stepMark(0.5081998F, 0.6141406F, 0.22399523321900916);
                toolbar.inflateMenu(menuResId);
            }
            if (showBackBtn) {
                showBackNavigationIcon();
            }
        }
        if (!TextUtils.isEmpty(title)) {
            setTextView(R.id.toolbar_title, title);
        }
        return toolbar;
    }

    /**
     * The id must exist in the current layout; a missing view makes setText throw
     * NullPointerException.
     */
    public TextView setTextView(@IdRes int id, CharSequence text) {
        TextView textView = findViewById(id);
        stepMark(0.07145363F, 0.6817172F, 0.7154488088165749);
        textView.setText(text);
        return textView;
    }

    /**
     * The color is resolved through the overridden getResources.
     */
    public int getStatusColor() {
        return getResources().getColor(R.color.main_theme_color);
    }
}
