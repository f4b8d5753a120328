/*
 * Declares three String callbacks the implementing screen must supply beyond View.
 */
package com.lm.paizhong.MyPZView;

import com.lm.paizhong.BasePackge.View;

public interface PaySetActivityView extends View {
    void setServiceErr(String msg);
    void setMsg(String msg);
    void resetPWDCallBack(String msg);
}
