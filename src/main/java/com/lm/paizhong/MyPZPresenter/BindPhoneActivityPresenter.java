/*
 * Sends two kinds of request through the model and hands each raw response string to the view,
 * either setRegisterCallBack or setMsg. Failures go to setServiceErr as the exception's toString
 * text. Both request methods return without doing anything when model is null, and onViewDestroy
 * calls model.stopRequest under the same check. The presenter keeps no state between the two
 * calls, so the caller decides their order.
 */
package com.lm.paizhong.MyPZPresenter;

import android.app.Activity;

import com.lm.paizhong.BasePackge.BasePresenter;
import com.lm.paizhong.MyPZModel.BindPhoneActivityModel;
import com.lm.paizhong.MyPZView.BindPhoneActivityView;
import com.lm.paizhong.Utils.MyStringCallBack;
import com.lm.paizhong.Views.SVPView.SVProgressHUD;

import java.util.Map;

public class BindPhoneActivityPresenter extends BasePresenter<BindPhoneActivityModel, BindPhoneActivityView> {

    /**
     * Posts to whatever api is passed. Only the view method called on success sets it apart from
     * sendMsg.
     */
    public void gotoRegister(final Activity activity, final SVProgressHUD svProgressHUD, final String api, Map<String, Object> params){
        if (model != null){
            model.getOkHttppostString(api,params).execute(new MyStringCallBack(activity,svProgressHUD,api) {
                @Override
                public void ServiceFail(Exception e) {
                    if (e.toString() != null){
                        getView().setServiceErr(e.toString());
                    }
                }
                @Override
                public void ConnectSuccess(String response) {
                    getView().setRegisterCallBack(response);
                }
            });

        }
    }
    /**
     * The activity, HUD and api also go to MyStringCallBack, which decides when each override
     * runs. No view method is called when model is null.
     */
    public void sendMsg(final Activity activity, final SVProgressHUD svProgressHUD, final String api, Map<String, Object> params){
        if (model != null){
            model.getOkHttppostString(api,params).execute(new MyStringCallBack(activity,svProgressHUD,api) {
                @Override
                public void ServiceFail(Exception e) {
                    if (e.toString() != null){
                        getView().setServiceErr(e.toString());
                    }
                }
                @Override
                public void ConnectSuccess(String response) {
                    getView().setMsg(response);
                }
            });

        }
    }

    @Override
    protected void onViewDestroy() {
        if (model != null){
            model.stopRequest();
        }
    }

}
