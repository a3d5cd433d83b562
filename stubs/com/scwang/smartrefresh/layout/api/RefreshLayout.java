// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), not served here (2.x is, under com.scwang.smart).
package com.scwang.smartrefresh.layout.api;

import android.view.ViewGroup;

/**
 * A pull-to-refresh container as its listeners see it.
 */
public interface RefreshLayout {

    /** Ends the refresh started by a pull down. */
    RefreshLayout finishRefresh();

    RefreshLayout finishRefresh(int delayed);

    /** Ends the load started by a pull up. */
    RefreshLayout finishLoadMore();

    RefreshLayout finishLoadMore(int delayed);

    ViewGroup getLayout();
}
