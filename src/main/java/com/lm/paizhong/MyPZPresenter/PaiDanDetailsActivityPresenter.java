/*
 * Loads an auction's details and starts its payment, each as a POST through the model with the
 * reply passed to the view untouched. Both requests send failures to setServiceErr with the
 * exception text. Successes go to different setters, setPaiDanDetails and setPayCallBack. Neither
 * call does anything without a model, and onViewDestroy stops the model's requests.
 */
package com.lm.paizhong.MyPZPresenter;

import android.app.Activity;

import com.lm.paizhong.BasePackge.BasePresenter;
import com.lm.paizhong.MyPZModel.PaiDanDetailsActivityModel;
import com.lm.paizhong.MyPZView.PaiDanDetailsActivityView;
import com.lm.paizhong.Utils.MyStringCallBack;
import com.lm.paizhong.Views.SVPView.SVProgressHUD;

import java.util.Map;

/**
 * 竞拍详情Presenter层
 */

public class PaiDanDetailsActivityPresenter extends BasePresenter<PaiDanDetailsActivityModel, PaiDanDetailsActivityView> {

    /**
     * Posts params to url; the reply string goes to setPaiDanDetails as received.
     */
    public void getPaiDanDetails(Activity activity, final SVProgressHUD mSVProgressHUD, final String url , Map<String,Object> params){
        // Without a model the method returns before the HUD and url are handed to any callback, so
        // no view method runs.
        if (model == null) {
            return;
        }
        model.getOkHttppostString(url,params).execute(new MyStringCallBack(activity,mSVProgressHUD,url) {
            @Override
            public void ServiceFail(Exception e) {
                if (e.toString()!=null){
                    getView().setServiceErr(e.toString());
                }
            }

            @Override
            public void ConnectSuccess(String s) {
                getView().setPaiDanDetails(s);
            }
        });
    }

    /**
     * Posts payment params to url; the success reply goes to setPayCallBack, not to a setter named
     * after this method.
     */
    public void gotoPay(Activity activity, final SVProgressHUD mSVProgressHUD, final String url , Map<String,Object> params){
        if (model == null) {
            return;
        }
        model.getOkHttppostString(url,params).execute(new MyStringCallBack(activity,mSVProgressHUD,url) {
            @Override
            public void ServiceFail(Exception e) {
                // The error text shared by both requests is the exception's toString: class name,
                // then any message.
                if (e.toString()!=null){
                    getView().setServiceErr(e.toString());
                }
            }

            @Override
            public void ConnectSuccess(String s) {
                getView().setPayCallBack(s);
            }
        });
    }

    @Override
    protected void onViewDestroy() {
        if (model!=null){
            model.stopRequest();
        }
    }
}
