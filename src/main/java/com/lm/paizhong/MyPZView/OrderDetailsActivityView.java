/*
 * Declares six String callbacks an order-details screen implements beyond View; every one takes a
 * single String.
 */
package com.lm.paizhong.MyPZView;

import com.lm.paizhong.BasePackge.View;

public interface OrderDetailsActivityView extends View {
    void setServiceErr(String msg);
    void setOrderDetails(String msg);
    void setQueRenShouhuo(String msg);
    void setReminderShipping(String msg);
    void setOrderCancel(String msg);
    /**
     * Unlike its siblings, this name starts with a lowercase letter after "set".
     */
    void setgotoPay(String msg);
}
