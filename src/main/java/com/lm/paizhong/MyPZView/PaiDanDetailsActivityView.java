/*
 * Declares three String callbacks the implementing screen must supply beyond View.
 */
package com.lm.paizhong.MyPZView;

import com.lm.paizhong.BasePackge.View;

public interface PaiDanDetailsActivityView extends View {
    void setServiceErr(String msg);
    void setPaiDanDetails(String msg);
    void setPayCallBack(String msg);
}
