/*
 * Declares three String callbacks, one of them named with a capital letter.
 */
package com.lm.paizhong.MyPZView;

import com.lm.paizhong.BasePackge.View;

public interface ForgetPwdView extends View {
    void setServiceErr(String msg);
    void sendMessage(String msg);
    void ResetPassword(String msg);
}
