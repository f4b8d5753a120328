/*
 * Declares three String callbacks, sharing setUserOpenShopInfo with the other open-shop views.
 */
package com.lm.paizhong.MyPZView;

import com.lm.paizhong.BasePackge.View;

public interface OpenShopSecondActivityView extends View {
    void setServiceErr(String msg);
    void setUserOpenShopInfo(String msg);
    void setPayCallBack(String msg);
}
