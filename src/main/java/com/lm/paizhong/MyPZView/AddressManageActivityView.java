/*
 * Lists the String callbacks an address-manage screen must implement beyond View.
 */
package com.lm.paizhong.MyPZView;

import com.lm.paizhong.BasePackge.View;

public interface AddressManageActivityView extends View {
    void setServiceErr(String msg);
    void setListData(String msg);
    void setDelAddressCallBack(String msg);
}
