/*
 * Adds two String callbacks to View for the implementing settings screen.
 */
package com.lm.paizhong.MyPZView;

import com.lm.paizhong.BasePackge.View;

public interface SettingView extends View {
    void setServiceErr(String msg);
    void setLoginOut(String msg);
}
