/*
 * Adds two String callbacks to View for the implementing fragment.
 */
package com.lm.paizhong.MyPZView;

import com.lm.paizhong.BasePackge.View;

public interface MyOrderFragmentView extends View {
    void setServiceErr(String msg);
    void setList(String msg);
}
