/*
 * Declares three String callbacks that an add-address screen implements, on top of View.
 */
package com.lm.paizhong.MyPZView;

import com.lm.paizhong.BasePackge.View;

public interface AddAddressView extends View {
    void setServiceErr(String msg);
    void addMemberAddress(String msg);
    void addEditAddress(String msg);
}
