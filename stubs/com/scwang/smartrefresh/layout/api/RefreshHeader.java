// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout) written for this project: the header type named by OnMultiPurposeListener (this stand-in passes null).
package com.scwang.smartrefresh.layout.api;

/**
 * Empty here, while the library's RefreshHeader has view and animation methods such as onFinish.
 */
public interface RefreshHeader {
}
