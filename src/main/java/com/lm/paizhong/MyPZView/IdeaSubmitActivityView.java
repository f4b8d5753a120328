/*
 * Declares three String callbacks the implementing screen must supply beyond View.
 */
package com.lm.paizhong.MyPZView;

import com.lm.paizhong.BasePackge.View;

public interface IdeaSubmitActivityView extends View {
    void setServiceErr(String msg);
    void setCommitProblemCallBack(String msg);
    void setList(String msg);
}
