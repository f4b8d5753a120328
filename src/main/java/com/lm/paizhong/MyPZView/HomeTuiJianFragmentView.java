/*
 * Callback contract for a fragment: three methods take only a String, one also takes a refresh
 * layout.
 */
package com.lm.paizhong.MyPZView;

import com.lm.paizhong.BasePackge.View;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public interface HomeTuiJianFragmentView extends View {
    void setServiceErr(String msg);
    void setScrollDatas(String msg);
    void setQiangPaiData(String msg);
    /**
     * The caller passes its SmartRefreshLayout in, so the implementer works on that exact
     * instance.
     */
    void setTuiJianListData(String msg, SmartRefreshLayout mRefreshLayout);
}
