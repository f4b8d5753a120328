/*
 * Fetches a count list by posting params through the model. The view gets the raw reply, or the
 * exception text when the request fails. The request needs an attached model and is skipped
 * otherwise. onViewDestroy stops that model's requests when the view is destroyed.
 */
package com.lm.paizhong.MyPZPresenter;

import android.app.Activity;

import com.lm.paizhong.BasePackge.BasePresenter;
import com.lm.paizhong.MyPZModel.PratakePaiDanManageActivityModel;
import com.lm.paizhong.MyPZView.PratakePaiDanManageActivityView;
import com.lm.paizhong.Utils.MyStringCallBack;
import com.lm.paizhong.Views.SVPView.SVProgressHUD;

import java.util.Map;

/**
 * 参与中拍单管理Presenter层
 */

public class PratakePaiDanManageActivityPresenter extends BasePresenter<PratakePaiDanManageActivityModel, PratakePaiDanManageActivityView> {

    /**
     * Posts params to url and passes the raw reply to setOrderNumList without parsing it.
     */
    public void getOrderNumList(Activity activity, final SVProgressHUD mSVProgressHUD, final String url , Map<String,Object> params){
        // With no model the method returns before sending anything, and neither setOrderNumList
        // nor setServiceErr is called.
        if (model == null) {
            return;
        }
        model.getOkHttppostString(url,params).execute(new MyStringCallBack(activity,mSVProgressHUD,url) {
            @Override
            public void ServiceFail(Exception e) {
                // The error passed on is the exception's toString text, class name plus any
                // message.
                if (e.toString()!=null){
                    getView().setServiceErr(e.toString());
                }
            }

            @Override
            public void ConnectSuccess(String s) {
                getView().setOrderNumList(s);
            }
        });
    }

    @Override
    protected void onViewDestroy() {
        // Only an attached model is asked to stop, so this matches the guard in getOrderNumList.
        if (model!=null){
            model.stopRequest();
        }
    }
}
