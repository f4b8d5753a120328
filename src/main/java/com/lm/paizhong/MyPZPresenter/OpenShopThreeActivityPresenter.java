/*
 * Posts the shop-opening form parameters to the caller's url through the model and routes the
 * reply to the view. On success the view gets the raw response string; on failure it gets the
 * exception text. The model must be attached before the call. onViewDestroy asks that same model
 * to stop its requests when the view goes away.
 */
package com.lm.paizhong.MyPZPresenter;

import android.app.Activity;

import com.lm.paizhong.BasePackge.BasePresenter;
import com.lm.paizhong.MyPZModel.OpenShopThreeActivityModel;
import com.lm.paizhong.MyPZView.OpenShopThreeActivityView;
import com.lm.paizhong.Utils.MyStringCallBack;
import com.lm.paizhong.Views.SVPView.SVProgressHUD;

import java.util.Map;

/**
 * 开通店铺第三步Presenter层
 */

public class OpenShopThreeActivityPresenter extends BasePresenter<OpenShopThreeActivityModel, OpenShopThreeActivityView> {

    /**
     * 提交店铺法人信息
     */
    public void getUserOpenShopInfo(Activity activity, final SVProgressHUD mSVProgressHUD, final String url , Map<String,Object> params){
        // With no model the call returns quietly, so the view receives neither setUserOpenShopInfo
        // nor setServiceErr and any progress display the caller started is left to the caller.
        if (model == null) {
            return;
        }
        model.getOkHttppostString(url,params).execute(new MyStringCallBack(activity,mSVProgressHUD,url) {
            @Override
            public void ServiceFail(Exception e) {
                // The view receives the exception's toString form, which is the class name
                // followed by the message when there is one.
                if (e.toString()!=null){
                    getView().setServiceErr(e.toString());
                }
            }

            @Override
            public void ConnectSuccess(String s) {
                getView().setUserOpenShopInfo(s);
            }
        });
    }

    @Override
    protected void onViewDestroy() {
        // Guarded like the request method, so a presenter that never got a model skips the stop
        // call.
        if (model!=null){
            model.stopRequest();
        }
    }
}
