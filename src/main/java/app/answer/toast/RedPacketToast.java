/*
 * Shows a centred, long-duration toast with a custom layout and a fixed message, but only when
 * AdConfigManager's cached popup flag is on. One shared Toast is created on first use and reused,
 * with a freshly inflated view set on each call. Any exception while building or showing the toast
 * is swallowed.
 */
package app.answer.toast;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.videoanswer.happycattle.R;

import app.answer.settings.callback.AdConfigManager;

public class RedPacketToast {

    public static final RedPacketToast INSTANCE = new RedPacketToast();
    public static RedPacketToast getInstance() {
        return INSTANCE;
    }

    /**
     * Created from the context of the first showToast call that gets past the flag check, then
     * kept for later calls.
     */
    public Toast toast;

    /**
     * 显示
     */
    public void showToast(Context context) {
        // The flag is set only by AdConfigManager.refresh, so nothing is shown until a refresh
        // response has turned it on.
        if (!AdConfigManager.getInstance().isAdPopupEnabled()) {
            return;
        }
        try {
            if (toast == null) {
                toast = new Toast(context);
                toast.setGravity(Gravity.CENTER, 0, 0);
            }
            // 设置时长 自定义
            toast.setDuration(Toast.LENGTH_LONG);
            // 获取自定义布局
            View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_video_toast, null);
            // 设置文本
            TextView title = inflate.findViewById(R.id.tv_message);
            title.setText("观看视频即可领取红包");
            // 设置自定义布局
            toast.setView(inflate);
            // 弹出Toast
            toast.show();
        } catch (Exception e) {
        }
    }



}
