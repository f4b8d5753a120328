/*
 * Extends View with two String callbacks the implementing screen must provide.
 */
package com.lm.paizhong.MyPZView;

import com.lm.paizhong.BasePackge.View;

public interface BangPaiManageActivityView extends View {
    void setServiceErr(String msg);
    void setOrderNumList(String msg);
}
