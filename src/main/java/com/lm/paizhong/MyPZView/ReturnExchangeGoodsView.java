/*
 * Declares three String callbacks, identical to those in ReturnJFGoodsActivityView.
 */
package com.lm.paizhong.MyPZView;

import com.lm.paizhong.BasePackge.View;

public interface ReturnExchangeGoodsView extends View {
    void setServiceErr(String msg);
    void setSubmitOrder(String msg);
    void setlist(String msg);
}
