// Stand-in for the GDT ad SDK's NativeExpressADView (com.qq.e, not served): a placeholder ad view.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

import com.qq.e.comm.StubAds;

/**
 * An express ad's view. render puts the placeholder in, sized as the ADSize asked, and answers on
 * the main looper with render success and exposure; a click on it reports the click.
 */
public class NativeExpressADView extends FrameLayout {
    private final ADSize size;
    private final NativeExpressAD.NativeExpressADListener listener;

    NativeExpressADView(Context context, ADSize size, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.size = size;
        this.listener = listener;
    }

    public void render() {
        removeAllViews();
        addView(StubAds.placeholder(getContext(), v -> listener.onADClicked(this)),
                new LayoutParams(toPixels(size.getWidth()), toPixels(size.getHeight())));
        StubAds.post(() -> {
            listener.onRenderSuccess(this);
            listener.onADExposure(this);
        });
    }

    /** dp to pixels; -1 (full width) and -2 (automatic height) are MATCH_PARENT and WRAP_CONTENT. */
    private int toPixels(int dp) {
        return dp > 0 ? Math.round(dp * getResources().getDisplayMetrics().density) : dp;
    }
}
