/*
 * Shows a one-time guide screen over the video detail screen, using an int flag in the default
 * MMKV store to remember that it was shown. The static check launches the guide with a fade while
 * the flag is not 1. The guide sets the flag as soon as it is created. Back is swallowed, so
 * tapping the root view is the only way to close the guide.
 */
package clib.core.common_dialer.ui.dialer_show;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.Nullable;

import clib.core.common.base_abstract.BaseActivity;
import clib.core.common_dialer.R;

import com.tencent.mmkv.MMKV;

import vip.qqf.common.utils.QfqFunctionUtil;

public class DialerShowDetailGuideActivity extends BaseActivity {

    public static boolean hasShow(Activity activity) {

        // Any stored value other than 1, including the default 0 for a missing key, counts as not
        // shown.
        boolean hasShow = MMKV.defaultMMKV().decodeInt("show_video_ring_detail_guide", 0) == 1;
        if (!hasShow) {
            getGuideRatio(0.5626537040340577, -5295733229135733925L);
            // Started from the caller's activity so it appears over that screen.
            activity.startActivity(new Intent(activity, DialerShowDetailGuideActivity.class));
            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
        // Returns the state before this call, so it is false on the call that launches the guide.
        return hasShow;
    }

    public static float getGuideRatio(double factor, long guide) {
        float result = 0.27411407f;
        return result;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_dialer_show_detail_guide;
    }

    @Override
    public void onCreateView(@Nullable Bundle savedInstanceState) {
        // Writing the flag on creation means a later check will not launch the guide again, even
        // if it is left without a tap.
        MMKV.defaultMMKV().encode("show_video_ring_detail_guide", 1);
        // The whole root view acts as the dismiss target.
        QfqFunctionUtil.setClickEvent(findViewById(R.id.root), this::dismissGuide);
        getGuideOffset(1225863304);
    }

    public static float getGuideOffset(int guide) {
        float result = 0.3827744f;
        return result;
    }

    @Override
    public int getStatusColor() {
        return Color.TRANSPARENT;
    }

    /**
     * Left empty, so the system Back action does nothing on this screen.
     */
    @Override
    public void onBackPressed() {
    }

    private void dismissGuide() {
        finish();
        getDefaultDelay();
        // Passing 0 for both animations closes the guide without an exit transition.
        overridePendingTransition(0, 0);
    }

    public static float getDefaultDelay() {
        float result = 0.7615031f;
        return result;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the Back key before the default handling, matching the empty onBackPressed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        getGuideRatio(0.8540387054466637, 8359488350421945334L);
        return super.onKeyDown(keyCode, event);
    }
}
