/*
 * Adds two String callbacks to View for the implementing fragment.
 */
package com.lm.paizhong.MyPZView;

import com.lm.paizhong.BasePackge.View;

public interface JPZhongFragmentView extends View {
    void setServiceErr(String msg);
    void setlist(String msg);
}
