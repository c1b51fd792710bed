/*
 * Plays a full-screen reward animation. showReward displays the dialog and writes the amount with
 * a leading plus; initPackets then builds ten packet images once and posts playAnimations to the
 * root layout. Each packet's AnimationSet shrinks, fades and drifts the packet toward the upper
 * left, with start offsets staggered so that higher indexes start first. When index 0, which ends
 * last, completes, a throttled step calls the stored OnFinishListener and dismisses. The views and
 * the animation sets live in two parallel lists with matching indexes, and the end listener relies
 * on that.
 */
package app.answer.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.videoanswer.happycattle.R;

import java.util.ArrayList;
import java.util.List;

import vip.qqf.common.utils.QfqFunctionUtil;

public class RewardDialog extends Dialog {

    /**
     * Set in showReward after super.show(), which is before any animation can end. It is called
     * once the last packet finishes.
     */
    public OnFinishListener callback;

    public TextView moneyText;
    /**
     * Parallel to animationSets: entry i of each list belongs to the same packet. Both lists are
     * filled only on the first initPackets call.
     */
    public List<ImageView> packetViews;
    public List<AnimationSet> animationSets;
    public RewardDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_answer_true);
        moneyText = findViewById(R.id.tv_money);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER;
        getWindow().setAttributes(params);
        // Outside touches are ignored, so they cannot close the dialog while the packets are still
        // animating.
        setCanceledOnTouchOutside(false);
    }

    public void showReward(String money, OnFinishListener callback) {
        if (isShowing()) {
            return;
        }
        if (getContext() != null && getContext() instanceof Activity) {
            Activity activity = (Activity) getContext();
            if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
                return;
            }
        }
        // setRewardText runs after super.show() because moneyText is assigned in onCreate, and the
        // first show is what triggers onCreate.
        super.show();
        setRewardText(money);
        this.callback = callback;
    }

    /**
     * 设置奖励文本
     * @param money 奖励金额
     */
    public final void setRewardText(String money) {
        moneyText.setText("+" + money);
        initPackets();
    }

    public final void initPackets() {
        // The root layout is looked up with an id from another package's R class. That id must
        // resolve to a view in dialog_answer_true, or the addView and post calls below fail.
        RelativeLayout root = findViewById(com.kwad.sdk.R.id.root);
        // Packets are created only once. On later calls the existing views and sets are reused and
        // simply replayed.
        if (packetViews == null || packetViews.isEmpty()) {
            packetViews = new ArrayList<>();
            animationSets = new ArrayList<>();
            // All ten views share this single LayoutParams object, which centres each one in the
            // root, so they start stacked on top of each other.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            for (int i = 0; i < 10; i++) {
                ImageView packet = new ImageView(getContext());
                packet.setImageResource(R.mipmap.dialog_answer_true_ic_reward_repacket);
                root.addView(packet, params);
                packetViews.add(packet);
                AnimationSet animationSet = createAnimation(i);
                // Offsets run from 2000 ms for index 0 down to 200 ms for index 9. Index 9
                // therefore starts first and ends at 1200 ms, while index 0 starts last and ends
                // at 3000 ms.
                animationSet.setStartOffset((10 - i) * 200);
                animationSets.add(animationSet);
            }
        }
        // Posting starts the animations on a later main-thread message rather than inside this
        // call.
        root.post(this::playAnimations);
    }

    /**
     * 创建红包动画
     */
    public final AnimationSet createAnimation(int index) {
        AnimationSet animationSet = new AnimationSet(true);
        // Scales from 80% down to 50% of the view's size, pivoting on the view's own top-left
        // corner.
        ScaleAnimation scale = new ScaleAnimation(0.8f, 0.5f, 0.8f, 0.5f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f);
        scale.setDuration(1000);
        scale.setFillAfter(true);
        scale.setInterpolator(new DecelerateInterpolator());
        AlphaAnimation alpha = new AlphaAnimation(1.0f, 0.2f);
        alpha.setDuration(1000);
        alpha.setFillAfter(true);
        alpha.setInterpolator(new LinearInterpolator());
        // Moves the packet left by 32% of the parent's width and up by 37.5% of its height. For a
        // 1080×1920 parent it ends about 346 px left and 720 px up.
        TranslateAnimation translate = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_PARENT, -0.32f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_PARENT, -0.375f);
        translate.setDuration(1000);
        translate.setFillAfter(true);
        translate.setInterpolator(new LinearInterpolator());
        animationSet.addAnimation(scale);
        animationSet.addAnimation(alpha);
        animationSet.addAnimation(translate);
        animationSet.setDuration(1000);
        animationSet.setFillAfter(true);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // index is the loop position passed in from initPackets, so this reads the same
                // packet the set was started on.
                ImageView packet = packetViews.get(index);
                // Clearing the animation drops the fill-after end transform. Setting GONE keeps
                // the view from reappearing at its laid-out centre.
                if (packet.getAnimation() != null && packet.getVisibility() == View.VISIBLE) {
                    packet.clearAnimation();
                    packet.setVisibility(View.GONE);
                }
                // Index 0 has the largest start offset, so its end marks the end of the whole
                // sequence, and only it triggers finishing.
                if (index == 0) {
                    QfqFunctionUtil.throttle("answer_true_animation_end", this::finish, 800);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            private void finish() {
                // The listener runs before dismiss, so it is called while the dialog is still
                // showing.
                callback.onFinish();
                dismiss();
            }
        });
        return animationSet;
    }

    /**
     * 播放所有动画
     */
    private void playAnimations() {
        int count = packetViews.size();
        // Starting from index 9 downward does not change the timing, because each set carries its
        // own start offset.
        for (int i = count - 1; i >= 0; i--) {
            ImageView packet = packetViews.get(i);
            packet.setVisibility(View.VISIBLE);
            packet.startAnimation(animationSets.get(i));
        }
    }

    /**
     * 关闭弹窗
     */
    @Override
    public void dismiss() {
        // This guard lets the end-of-animation path and other callers call dismiss repeatedly
        // without reaching super.dismiss a second time.
        if (!isShowing()) {
            return;
        }
        super.dismiss();
    }

    public interface OnFinishListener {
        void onFinish();
    }

}
