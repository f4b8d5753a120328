/*
 * Declares four String callbacks the implementing screen must supply, including setUserInfo and
 * setMsg.
 */
package com.lm.paizhong.MyPZView;

import com.lm.paizhong.BasePackge.View;

public interface ZFBSetActivityView extends View {
    void setServiceErr(String msg);
    void setUserInfo(String msg);
    void setMsg(String msg);
    void setAddAliAmount(String msg);
}
