/*
 * Stand-in for SmartRefreshLayout's ClassicsFooter: a line of text that the SmartRefreshLayout
 * stand-in shows at its bottom while loading more.
 */
package com.scwang.smart.refresh.footer;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/** The loading-more indicator. */
public class ClassicsFooter extends TextView {

    public ClassicsFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setText("正在加载...");
    }
}
