/*
 * Stand-in for SmartRefreshLayout's RefreshLayout (the served library needs the old support
 * library): the layout type handed to the refresh and load-more listeners. It extends the
 * obfuscated name the app also uses for it.
 */
package com.scwang.smart.refresh.layout.api;

import u842.u344a.u1e58.u6c6.u6c6.u1e58.u27f_2;

/** A layout that refreshes and loads more. */
public interface RefreshLayout extends u27f_2 {
}
