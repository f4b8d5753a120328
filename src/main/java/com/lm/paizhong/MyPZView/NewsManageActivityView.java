/*
 * Declares three String callbacks; setSystemNote also appears in NewsListActivityView.
 */
package com.lm.paizhong.MyPZView;

import com.lm.paizhong.BasePackge.View;

public interface NewsManageActivityView extends View {
    void setServiceErr(String msg);
    void setSystemNote(String msg);
    void setPushMessage(String msg);
}
