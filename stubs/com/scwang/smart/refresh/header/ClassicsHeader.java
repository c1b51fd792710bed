/*
 * Stand-in for SmartRefreshLayout's ClassicsHeader: a line of text that the SmartRefreshLayout
 * stand-in shows at its top while refreshing.
 */
package com.scwang.smart.refresh.header;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/** The refreshing indicator. */
public class ClassicsHeader extends TextView {

    public ClassicsHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setText("正在刷新...");
    }
}
