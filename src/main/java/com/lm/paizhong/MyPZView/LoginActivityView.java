/*
 * Declares three String callbacks that a login screen implements beyond View.
 */
package com.lm.paizhong.MyPZView;

import com.lm.paizhong.BasePackge.View;

public interface LoginActivityView extends View {
    void setServiceErr(String msg);
    void setMsg(String msg);
    void setLoginCallBack(String msg);
}
