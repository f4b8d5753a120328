/*
 * Declares three String callbacks a home-page fragment implements beyond View.
 */
package com.lm.paizhong.MyPZView;

import com.lm.paizhong.BasePackge.View;

public interface HomePageFragmentView extends View {
    void setServiceErr(String msg);
    void setTopBanner(String msg);
    void setTypeClassTitles(String msg);
}
