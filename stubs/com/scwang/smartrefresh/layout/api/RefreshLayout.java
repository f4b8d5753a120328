// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout) written for this project: what the listeners receive.
package com.scwang.smartrefresh.layout.api;

/**
 * Only the finish calls are here, while the library's RefreshLayout has many more, such as
 * autoRefresh.
 */
public interface RefreshLayout {

    RefreshLayout finishRefresh();

    RefreshLayout finishRefresh(int delayed);

    RefreshLayout finishLoadMore();

    RefreshLayout finishLoadMore(int delayed);

    /** Ends the load and stops further load-more until the next refresh. */
    RefreshLayout finishLoadMoreWithNoMoreData();
}
