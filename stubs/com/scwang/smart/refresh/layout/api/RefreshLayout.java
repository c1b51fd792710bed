/*
 * Stand-in for SmartRefreshLayout's RefreshLayout (the served library needs the old support
 * library): the layout type handed to the refresh and load-more listeners.
 */
package com.scwang.smart.refresh.layout.api;

/** A layout that refreshes and loads more. */
public interface RefreshLayout {
}
