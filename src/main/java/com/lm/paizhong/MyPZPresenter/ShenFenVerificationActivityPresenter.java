/*
 * Drives a verification screen with two requests made through its model: one whose reply goes to
 * VerificationMsg and one that fetches user info. Both build the request from an api path and a
 * parameter map, run it with a MyStringCallBack, and give the view the unparsed reply string. Both
 * also send exception text to setServiceErr. A model has to be attached first, or neither call
 * sends anything.
 */
package com.lm.paizhong.MyPZPresenter;

import android.app.Activity;

import com.lm.paizhong.BasePackge.BasePresenter;
import com.lm.paizhong.MyPZModel.ShenFenVerificationActivityModel;
import com.lm.paizhong.MyPZView.ShenFenVerificationActivityView;
import com.lm.paizhong.Utils.MyStringCallBack;
import com.lm.paizhong.Views.SVPView.SVProgressHUD;

import java.util.Map;

public class ShenFenVerificationActivityPresenter extends BasePresenter<ShenFenVerificationActivityModel, ShenFenVerificationActivityView>{
    /**
     * Posts params to api. The response goes to VerificationMsg and errors go to
     * setServiceErr. Without a model nothing is sent and no callback fires.
     */
    public void VerificationCode(Activity activity, SVProgressHUD svProgressHUD, String api, Map<String, Object> params) {
        if (model!=null){
            model.getOkHttppostString(api,params).execute(new MyStringCallBack(activity,svProgressHUD,api) {
                @Override
                public void ServiceFail(Exception e) {
                    if (e.toString() != null){
                        getView().setServiceErr(e.toString());
                    }
                }

                @Override
                public void ConnectSuccess(String s) {
                    getView().VerificationMsg(s);
                }
            });
        }
    }
    /**
     * Uses the same pattern as VerificationCode, with the reply going to setUserInfo. Since both
     * methods share setServiceErr, an error reaching the view does not show which of the two
     * requests produced it.
     */
    public void getUserInfo(Activity activity, SVProgressHUD svProgressHUD,String api,Map<String,Object> data){
        if (model!=null){
            model.getOkHttppostString(api,data).execute(new MyStringCallBack(activity,svProgressHUD, api) {
                @Override
                public void ServiceFail(Exception e) {
                    if (e.toString() != null){
                        getView().setServiceErr(e.toString());
                    }
                }
                @Override
                public void ConnectSuccess(String s) {
                    getView().setUserInfo(s);
                }
            });
        }
    }
    @Override
    protected void onViewDestroy() {
        if (model!=null){
            model.stopRequest();
        }
    }
}
