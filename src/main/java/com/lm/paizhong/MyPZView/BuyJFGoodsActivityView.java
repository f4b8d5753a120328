/*
 * Repeats BuyGoodsActivityView's five String callbacks unchanged, so one implementer could satisfy
 * both.
 */
package com.lm.paizhong.MyPZView;

import com.lm.paizhong.BasePackge.View;

public interface BuyJFGoodsActivityView extends View {
    void setServiceErr(String msg);
    void setAddressList(String msg);
    void setBuyOrderInfo(String msg);
    void setPayCallBack(String msg);
    void setPwdType(String msg);
}
