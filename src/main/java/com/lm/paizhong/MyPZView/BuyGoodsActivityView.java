/*
 * Declares five String callbacks for a buy-goods screen; BuyJFGoodsActivityView repeats these
 * exact five signatures.
 */
package com.lm.paizhong.MyPZView;

import com.lm.paizhong.BasePackge.View;

public interface BuyGoodsActivityView extends View {
    void setServiceErr(String msg);
    void setAddressList(String msg);
    void setBuyOrderInfo(String msg);
    void setPayCallBack(String msg);
    void setPwdType(String msg);
}
