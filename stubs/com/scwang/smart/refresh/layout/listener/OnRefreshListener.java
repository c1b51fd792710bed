/*
 * Stand-in for SmartRefreshLayout's OnRefreshListener: called when the user pulls the content
 * down from its top.
 */
package com.scwang.smart.refresh.layout.listener;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

/** Starts a refresh. */
public interface OnRefreshListener {

    void onRefresh(RefreshLayout refreshLayout);
}
