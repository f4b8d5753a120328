/*
 * Adds two String callbacks to View for the implementing screen.
 */
package com.lm.paizhong.MyPZView;

import com.lm.paizhong.BasePackge.View;

public interface JFGoodDetailActivityView extends View {
    void setServiceErr(String msg);
    void setlist(String msg);
}
