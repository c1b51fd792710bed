/*
 * Shows a full-screen dialog that reports answering progress as current out of total, with a
 * progress bar and the count still remaining. Touching outside the dialog or pressing the cancel
 * view dismisses it. The constructor stores the two counts, and onCreate reads them once to fill
 * the views. show does nothing when the dialog is already showing, or when its Activity context is
 * destroyed or finishing.
 */
package app.answer.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.videoanswer.happycattle.R;

import vip.qqf.common.utils.QfqFunctionUtil;

/**
 * 进度提示弹窗
 */
public class ProgressTipsDialog extends Dialog {

    public TextView progressText;
    public TextView numberText;
    public ProgressBar progressBar;
    public TextView cancelButton;

    /**
     * Both counts are read only in onCreate, so changing them after the dialog has been created
     * does not update the views.
     */
    public int total;
    public int current;
    public ProgressTipsDialog(@NonNull Context context, int themeResId, int current, int total) {
        super(context, themeResId);
        this.current = current;
        this.total = total;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_congratulations_tips);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER;
        getWindow().setAttributes(params);
        setCanceledOnTouchOutside(true);
        progressText = findViewById(R.id.tv_progress);
        numberText = findViewById(R.id.tv_number);
        progressBar = findViewById(R.id.progress);
        cancelButton = findViewById(R.id.tv_cancel);
        // For current 3 and total 10 this shows "3/10" and a remaining count of "7道". Nothing
        // clamps the values, so a current above total gives a negative remainder.
        progressText.setText(current + "/" + total);
        numberText.setText((total - current) + "道");
        // Max is set before progress because setProgress clamps to the current max. With the
        // default max of 100, a current of 150 out of 200 would otherwise stick at 100.
        progressBar.setMax(total);
        progressBar.setProgress(current);
        QfqFunctionUtil.setClickEvent(cancelButton, this::onCancelClick);
    }

    @Override
    public void show() {
        if (isShowing()) {
            return;
        }
        // Only an Activity context is checked. Showing a dialog on a destroyed or finishing
        // Activity's window throws, so the method returns silently instead.
        if (getContext() != null && getContext() instanceof Activity){
            Activity activity = (Activity) getContext();
            if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
                return;
            }
        }
        super.show();
    }

    /**
     * 取消按钮点击
     */
    private void onCancelClick() {
        dismiss();
    }
}
