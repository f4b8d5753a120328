/*
 * Declares five String callbacks for a goods-detail screen; setHotGood also appears in
 * MineFragmentView.
 */
package com.lm.paizhong.MyPZView;

import com.lm.paizhong.BasePackge.View;

public interface GoodsDetailOriginalActivityView extends View {
    void setServiceErr(String msg);
    void setGoodsDetail(String msg);
    void setGoodsOrderNumData(String msg);
    void setRecommendGood(String msg);
    void setHotGood(String msg);
}
