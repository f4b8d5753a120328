/*
 * Adds two String callbacks to View for the implementing screen.
 */
package com.lm.paizhong.MyPZView;

import com.lm.paizhong.BasePackge.View;

public interface PaiDanManageActivityView extends View {
    void setServiceErr(String msg);
    void setOrderNumList(String msg);
}
