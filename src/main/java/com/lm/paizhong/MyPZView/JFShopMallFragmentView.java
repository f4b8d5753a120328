/*
 * Declares three String callbacks for a fragment, on top of View.
 */
package com.lm.paizhong.MyPZView;

import com.lm.paizhong.BasePackge.View;

public interface JFShopMallFragmentView extends View {
    void setServiceErr(String msg);
    void setlist(String msg);
    void setMemberPointsInfo(String msg);
}
