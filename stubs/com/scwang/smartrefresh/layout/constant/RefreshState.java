// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout) written for this project.
package com.scwang.smartrefresh.layout.constant;

/**
 * Only five states here, while the library also has states such as ReleaseToRefresh and
 * RefreshFinish.
 */
public enum RefreshState {
    None, PullDownToRefresh, Refreshing, PullUpToLoad, Loading
}
