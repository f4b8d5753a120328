/*
 * Declares three String callbacks; RegisterActivityView declares the same three signatures.
 */
package com.lm.paizhong.MyPZView;

import com.lm.paizhong.BasePackge.View;

public interface BindPhoneActivityView extends View {
    void setServiceErr(String msg);
    void setMsg(String msg);
    void setRegisterCallBack(String msg);
}
