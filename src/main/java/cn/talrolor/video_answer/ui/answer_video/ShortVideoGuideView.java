/*
 * Full-screen onboarding overlay that dims the activity except for a rounded hole over a target
 * view. When clicked, it removes itself and replays a tap at the hole's centre. show measures the
 * target after layout, sets the hole through setRect and adds the overlay to the content root
 * once. dismiss stores an MMKV flag that makes later show calls return early.
 */
package cn.talrolor.video_answer.ui.answer_video;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mmkv.MMKV;
import com.videoanswer.happycattle.R;

import app.ad.core.AdHelper;

import ad.select.DisplayUtils;
import vip.qqf.common.utils.QfqFunctionUtil;

public class ShortVideoGuideView extends FrameLayout {

    /**
     * Set to true in show just before the overlay is built, even when a duplicate check then adds
     * nothing. Nothing here resets it.
     */
    public static boolean ringGuideShown;

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    //高亮区域（会镂空显示）
    public RectF highlightRect;

    /**
     * Hole centre, in getGlobalVisibleRect coordinates, used as the tap point. It stays 0 until
     * setRect runs.
     */
    public float centerX;
    public float centerY;

    public ShortVideoGuideView(@NonNull Context context) {
        this(context, null);
    }

    public ShortVideoGuideView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShortVideoGuideView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ShortVideoGuideView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        if (highlightRect != null) {
            int saveFlags = Canvas.ALL_SAVE_FLAG;
            // The offscreen layer lets CLEAR erase only the dim fill, so the activity shows
            // through the hole instead of black being punched into the window.
            int save = canvas.saveLayer(0, 0, getWidth(), getHeight(), paint, saveFlags);

            // Dim first, then clear a rounded rect with 20dp corners. super draws the children
            // last, so the guide layout sits above the mask.
            canvas.drawColor(Color.parseColor("#99000000"));
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            int borderRadius = DisplayUtils.dp2px(getContext(), 20);
            canvas.drawRoundRect(highlightRect, borderRadius, borderRadius, paint);

            paint.setXfermode(null);
            canvas.restoreToCount(save);
        }
        super.dispatchDraw(canvas);
    }


    public void setRect(Rect rect) {
        // Grows the rect by 5 px on every side, changing the caller's Rect in place. For example,
        // (100,200,300,260) becomes (95,195,305,265), giving centre (200,230).
        rect.left -= 5;
        rect.right += 5;
        rect.top -= 5;
        rect.bottom += 5;
        highlightRect = new RectF(rect);
        centerX = highlightRect.left + (highlightRect.right - highlightRect.left) / 2;
        centerY = highlightRect.top + (highlightRect.bottom - highlightRect.top) / 2;
    }

    public final void initView(Context context) {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_short_video_guile, this);
        View viewById = findViewById(R.id.rl_content);
        QfqFunctionUtil.setClickEvent(viewById, () -> onGuideClicked());
        Activity activity = (Activity) context;
        if (activity != null) {
            int statusBarHeight = 0;
            // Top padding comes from AdHelper.getWindowMode plus 10 when isWindowFullscreen is
            // true, otherwise from getWindowState. A result of 0 falls back to 20dp.
            if (AdHelper.isWindowFullscreen(activity)) {
                statusBarHeight = AdHelper.getWindowMode(activity) + 10;
            } else {
                statusBarHeight = AdHelper.getWindowState(activity);
            }
            //如果为0就设置默认值
            if (statusBarHeight == 0) {
                statusBarHeight = DisplayUtils.dp2px(activity, 20);
            }
            viewById.setPadding(0, statusBarHeight, 0, 0);
        }
    }

    private void onGuideClicked() {
        dismiss();
        // The overlay is removed before the tap so the tap reaches the view under the hole. A
        // centerX of 0 means setRect never ran, so no tap is sent.
        if (centerX > 0) {
            //模拟触摸屏幕
            new Thread(() -> performTap()).start();
        }
    }

    /**
     * Runs the shell command "input tap x y" with the stored centre. The process is not awaited,
     * and a failure to start it is only printed.
     */
    private void performTap() {
        try {
            String[] command = {
                    "input",
                    "tap",
                    String.valueOf(centerX),
                    String.valueOf(centerY),
            };

            new ProcessBuilder(command).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public final void dismiss() {
        Context context = getContext();
        // Written on every dismiss, so later show calls return early for as long as MMKV keeps the
        // value.
        MMKV.defaultMMKV().encode("is_ring_list_guide_show", true);
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            ViewGroup view = activity.findViewById(android.R.id.content);
            view.removeView(ShortVideoGuideView.this);
        }
    }

    public static void show(Activity activity, View portraitView) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (portraitView == null)
            return;
        if (MMKV.defaultMMKV().decodeBool("is_ring_list_guide_show")) {
            return;
        }
        // Posting waits for the target's layout so getGlobalVisibleRect reports real bounds. Zero
        // width means the target is not laid out or not visible, and nothing is shown.
        portraitView.post(() -> {
            Rect portraitRect = new Rect();
            portraitView.getGlobalVisibleRect(portraitRect);
            if (portraitRect.width() == 0) {
                return;
            }

            ringGuideShown = true;
            ShortVideoGuideView guideView = new ShortVideoGuideView(portraitView.getContext());
            guideView.setRect(portraitRect);
            guideView.setTag("ShowRingListGuideView");
            ViewGroup rootView = activity.findViewById(android.R.id.content);
            // A view already carrying this tag means an overlay is showing, so the new one is
            // dropped without being added.
            View inflateView = rootView.findViewWithTag("ShowRingListGuideView");
            if (inflateView instanceof ShortVideoGuideView) {
                //避免重复添加
                return;
            }
            rootView.addView(guideView);
        });
    }


}
