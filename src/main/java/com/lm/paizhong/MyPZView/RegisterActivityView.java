/*
 * Declares three String callbacks, identical to those in BindPhoneActivityView.
 */
package com.lm.paizhong.MyPZView;

import com.lm.paizhong.BasePackge.View;

public interface RegisterActivityView extends View {
    void setServiceErr(String msg);
    void setMsg(String msg);
    void setRegisterCallBack(String msg);
}
