/*
 * Stand-in for SmartRefreshLayout's OnLoadMoreListener: called when the user pulls the content
 * up past its end.
 */
package com.scwang.smart.refresh.layout.listener;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

/** Starts loading the next page. */
public interface OnLoadMoreListener {

    void onLoadMore(RefreshLayout refreshLayout);
}
