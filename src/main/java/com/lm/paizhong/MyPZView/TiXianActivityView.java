/*
 * Declares four String callbacks the implementing screen must supply, sharing setUserInfo with
 * several other views.
 */
package com.lm.paizhong.MyPZView;

import com.lm.paizhong.BasePackge.View;

public interface TiXianActivityView extends View {
    void setServiceErr(String msg);
    void setUserInfo(String msg);
    void setZFBFee(String msg);
    void setZFBWithdrawal(String msg);
}
