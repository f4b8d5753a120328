/*
 * Extends View with two callbacks, one of which also receives a refresh layout.
 */
package com.lm.paizhong.MyPZView;

import com.lm.paizhong.BasePackge.View;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public interface HomeTypeClassFragmentView extends View {
    void setServiceErr(String msg);
    /**
     * Hands the implementer the SmartRefreshLayout together with the String data.
     */
    void setListData(String msg, SmartRefreshLayout mRefreshLayout);
}
