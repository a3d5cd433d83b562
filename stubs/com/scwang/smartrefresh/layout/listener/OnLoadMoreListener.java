// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), not served here (2.x is, under com.scwang.smart).
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);
}
