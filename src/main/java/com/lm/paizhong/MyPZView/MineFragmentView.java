/*
 * Declares seven String callbacks a fragment implements, the most of any interface here besides
 * View's own.
 */
package com.lm.paizhong.MyPZView;

import com.lm.paizhong.BasePackge.View;

public interface MineFragmentView extends View {
    void setServiceErr(String msg);
    void setUserOpenShopInfo(String msg);
    void setOrderNumList(String msg);
    void setJPNum(String msg);
    void setBPNum(String msg);
    /**
     * Shares this setHotGood signature with GoodsDetailOriginalActivityView.
     */
    void setHotGood(String msg);
    void setUserInfo(String msg);
}
