/*
 * Shows a full-screen dialog with a withdraw button and a close icon. showWithdraw displays it
 * only when it is not already showing and, for an Activity context, only while that Activity is
 * alive; it then stores the WithdrawListener. Pressing withdraw notifies the listener and then
 * dismisses. The close icon only dismisses, and outside touches are ignored.
 */
package app.answer.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.videoanswer.happycattle.R;

import vip.qqf.common.utils.QfqFunctionUtil;

/**
 * 可提现弹窗
 */
public class WithdrawDialog extends Dialog {

    public WithdrawListener callback;

    public TextView withdrawButton;

    public ImageView closeButton;

    public WithdrawDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_can_withdrawal);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER;
        getWindow().setAttributes(params);
        setCanceledOnTouchOutside(false);
        withdrawButton = findViewById(R.id.tv_withdrawal);
        closeButton = findViewById(R.id.iv_close);
        QfqFunctionUtil.setClickEvent(withdrawButton, this::onWithdrawClick);
        QfqFunctionUtil.setClickEvent(closeButton, this::closeDialog);
    }

    /**
     * 显示弹窗
     * @param listener 监听器
     */
    public void showWithdraw(WithdrawListener listener) {
        if (isShowing()) {
            return;
        }
        if (getContext() != null && getContext() instanceof Activity) {
            Activity activity = (Activity) getContext();
            if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
                return;
            }
        }
        super.show();
        // The listener is stored after super.show(), so onCreate has already built and wired the
        // views. A withdraw click reads this field.
        this.callback = listener;
    }

    /**
     * 点击提现按钮
     */
    private void onWithdrawClick() {
        // The listener runs before dismiss, so its code sees the dialog still showing.
        callback.onWithdraw();
        dismiss();
    }

    /**
     * 关闭弹窗
     */
    private void closeDialog() {
        dismiss();
    }

    /**
     * 提现监听器
     */
    public interface WithdrawListener {
        void onWithdraw();
    }
}
