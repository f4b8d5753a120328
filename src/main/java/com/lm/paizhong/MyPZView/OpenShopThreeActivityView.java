/*
 * Adds setUserOpenShopInfo and setServiceErr as String callbacks to View.
 */
package com.lm.paizhong.MyPZView;

import com.lm.paizhong.BasePackge.View;

public interface OpenShopThreeActivityView extends View {
    void setServiceErr(String msg);
    void setUserOpenShopInfo(String msg);
}
