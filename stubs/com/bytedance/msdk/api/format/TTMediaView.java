// Stand-in for the GroMore mediation SDK (com.bytedance.msdk): it does no ad serving.
package com.bytedance.msdk.api.format;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Where a native ad's video goes; a plain FrameLayout, inflated from the app's layouts. */
public class TTMediaView extends FrameLayout {
    public TTMediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
