/*
 * Declares three String callbacks the implementing screen must supply beyond View.
 */
package com.lm.paizhong.MyPZView;

import com.lm.paizhong.BasePackge.View;

public interface MyInfoActivityView extends View {
    void setServiceErr(String msg);
    void setUserInfo(String msg);
    void setupdataUserInfo(String msg);
}
