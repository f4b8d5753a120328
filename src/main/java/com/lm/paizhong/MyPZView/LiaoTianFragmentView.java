/*
 * Extends View with two String callbacks the implementing fragment must provide.
 */
package com.lm.paizhong.MyPZView;

import com.lm.paizhong.BasePackge.View;

public interface LiaoTianFragmentView extends View {
    void setServiceErr(String msg);
    void setTIMUserSig(String msg);
}
