/*
 * Requests a list by posting params through the model, then hands the view the raw reply or, on
 * failure, the exception text. The request only goes out when a model is attached. onViewDestroy
 * stops that model's requests when the view is torn down.
 */
package com.lm.paizhong.MyPZPresenter;

import android.app.Activity;

import com.lm.paizhong.BasePackge.BasePresenter;
import com.lm.paizhong.MyPZModel.PartakeJPZhongFragmentModel;
import com.lm.paizhong.MyPZView.PartakeJPZhongFragmentView;
import com.lm.paizhong.Utils.MyStringCallBack;
import com.lm.paizhong.Views.SVPView.SVProgressHUD;

import java.util.Map;

/**
 * 正在参与的金币Presenter层
 */
public class PartakeJPZhongFragmentPresenter extends BasePresenter<PartakeJPZhongFragmentModel, PartakeJPZhongFragmentView> {

    /**
     * Posts params to url and hands the raw reply string to setlist; the view does any parsing.
     */
    public void getlist(Activity activity, final SVProgressHUD mSVProgressHUD, final String url , Map<String,Object> params){
        // No model means the method returns before anything is sent, and the view hears nothing.
        if (model == null) {
            return;
        }
        model.getOkHttppostString(url,params).execute(new MyStringCallBack(activity,mSVProgressHUD,url) {
            @Override
            public void ServiceFail(Exception e) {
                // Error text is the exception's toString: its class name, then the message if one
                // exists.
                if (e.toString()!=null){
                    getView().setServiceErr(e.toString());
                }
            }

            @Override
            public void ConnectSuccess(String s) {
                getView().setlist(s);
            }
        });
    }

    @Override
    protected void onViewDestroy() {
        // Checked for null like getlist, so a presenter without a model skips the stop.
        if (model!=null){
            model.stopRequest();
        }
    }
}
