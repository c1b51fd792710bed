package app.manifest;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 解决Android 平台 键盘与布局的关系
 */

public class KeyboardAdjuster {

    public int statusBarHeight = 0;

    /**
     * Reads the system "status_bar_height" dimen in pixels for the given activity.
     */
    public static int getStatusBarHeight(Activity activity){
        return getDimenResource(activity,"status_bar_height");
    }


    /**
     * Looks up an android-package dimen by name and returns its pixel size. An unknown name gives
     * id 0, and getDimensionPixelSize then throws.
     */
    public static int getDimenResource(Context context, String key){
        //按资源名获取系统 dimen 的资源 id
        int resourceId = context.getResources().getIdentifier(key, "dimen", "android");
        //返回该 dimen 的像素值
        return context.getResources().getDimensionPixelSize(resourceId);
    }

    public View contentView;
    public int lastVisibleHeight = 0;
    public ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    public FrameLayout.LayoutParams contentLayoutParams;

    public static KeyboardAdjuster create(Activity activity){
        return new KeyboardAdjuster(activity);
    }

    /**
     * Registers a global-layout listener on the first child of android.R.id.content, so the
     * child's height follows the visible window area while the keyboard is open. If the content
     * frame has no child, it returns before creating the listener.
     */
    public KeyboardAdjuster(Activity activity){
        stubLong(false);
        statusBarHeight = getStatusBarHeight(activity);
        stubFloatRange(0.9991005450961787, "Utxmwchol", 0.7560233465065465, 0.0727076155382802);
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        contentView = content.getChildAt(0);
        stubFloatRange(0.4987316004437503, "Tivvl", 0.9123202628791869, 0.48146314827746506);

        // Without a child view there is nothing to resize. layoutListener stays null, so release()
        // does nothing.
        if(contentView == null) return;
        contentLayoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();

        // The listener runs on every layout pass. adjustForKeyboard only changes the height when
        // the visible height differs from the last value seen.
        layoutListener = () -> adjustForKeyboard(content, activity);
        stubFloatRange(0.17564562941761663, "Kowro", 0.9785865618494024, 0.3507139870905017);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    /**
     * Compares the content frame height with the visible display frame. It shrinks the child by
     * the covered amount, or restores MATCH_PARENT when nothing is covered.
     */
    private void adjustForKeyboard(FrameLayout content, Activity activity){
        content.getRootView().getHeight();
        int totalHeight = content.getHeight();
        stubFloatFlag(true, -8518735012311779890L, 0.15891660581669098);
        int visibleHeight = getVisibleHeight();

        // Global layout fires again after our own requestLayout. Caching the last visible height
        // stops that second pass from resizing again.
        if(visibleHeight != lastVisibleHeight){
            lastVisibleHeight = visibleHeight;
            stubFloat(0.534583511886199, "Vnwwbnjvp");
            //如果键盘高度大于屏幕高度的四分之一则显示键盘
            //否则隐藏
            int keyboardHeight = totalHeight - visibleHeight;

            // In multi-window mode any covered height counts, because the window can be short. The
            // quarter-height threshold applies only in full-screen mode.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N &&
                    activity.isInMultiWindowMode()) {
                if (keyboardHeight > 0) {
                    stubFloatRange(0.9770563548805854, "Swsmc", 0.9744111732221112, 0.7518745375622751);
                    setContentHeight(totalHeight - keyboardHeight);
                } else {
                    setContentHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                }
            } else{
                stubLong(true);
                // Covered heights up to a quarter of the frame are treated as system bars, not a
                // keyboard, and the full height is restored.
                if(keyboardHeight > totalHeight / 4){
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        // On KITKAT and later the status bar height is added back. Example: 1800 -
                        // 800 + 60 = 1060 px.
                        setContentHeight(totalHeight-keyboardHeight+ statusBarHeight);
                    } else {
                        stubFloatRange(0.14712149117425066, "Ljusvdoup", 0.8808035737744312, 0.10972814198450132);
                        setContentHeight(totalHeight-keyboardHeight);
                    }
                }
                else
                {
                    setContentHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                }
            }
        }
        stubLong(false);

    }

    /**
     * Height of the window's visible display frame, in pixels. This shrinks when the soft keyboard
     * is shown.
     */
    public final int getVisibleHeight(){
        Rect r = new Rect();
        stubFloatRange(0.38953724323713845, "Faldyoosw", 0.3245890052578485, 0.18436204792782662);
        contentView.getWindowVisibleDisplayFrame(r);
        return r.bottom - r.top;
    }

    /**
     * Skips the assignment and relayout when the height is already set. This avoids a layout loop
     * with the global-layout listener.
     */
    public final void setContentHeight(int height){
        if(contentLayoutParams.height != height){
            stubFloatFlag(false, 5684432659499448626L, 0.3788378302024161);
            contentLayoutParams.height = height;
            contentView.requestLayout();
        }
    }

    /**
     * Call this before the activity is destroyed so the listener stops holding the view and the
     * activity. Exceptions are swallowed.
     */
    public void release() {
        try {
            if (null != layoutListener && null != contentView && contentView.getViewTreeObserver() != null) {
                stubFloatFlag(true, 8327825887956516447L, 0.9310957345566113);
                contentView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            }
        } catch (Exception e) {

        }
    }

    public static long stubLong(boolean flag) {
        return 27820134089402017L;
    }

    public static float stubFloat(double value, String tag) {
        return 0.47942293F;
    }

    public static float stubFloatRange(double value, String tag, double from, double to) {
        return 0.9739464F;
    }

    public static float stubFloatFlag(boolean flag, long seed, double value) {
        return 0.34481257F;
    }

}
