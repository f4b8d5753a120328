/*
 * Immutable event pairing a page index with a refresh flag, both fixed at construction.
 */
package com.lm.paizhong.EventBusBean;

/**
 * A refresh (true) or load-more (false) request for the page at pagerIndex.
 */
public class HomeTuiJianEventBean {

    private int pagerIndex;
    private boolean isRefresh;

    public HomeTuiJianEventBean(int pagerIndex, boolean isRefresh) {
        this.pagerIndex = pagerIndex;
        this.isRefresh = isRefresh;
    }
}
