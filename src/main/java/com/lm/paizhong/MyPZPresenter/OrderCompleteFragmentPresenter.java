/*
 * Loads a list by posting params through the inherited model and delivers either the unparsed
 * reply or the failure text to the view. The request method and onViewDestroy share that one
 * model, and each does nothing when the model is absent.
 */
package com.lm.paizhong.MyPZPresenter;

import android.app.Activity;

import com.lm.paizhong.BasePackge.BasePresenter;
import com.lm.paizhong.MyPZModel.OrderCompleteFragmentModel;
import com.lm.paizhong.MyPZView.OrderCompleteFragmentView;
import com.lm.paizhong.Utils.MyStringCallBack;
import com.lm.paizhong.Views.SVPView.SVProgressHUD;

import java.util.Map;

/**
 * 已完成的订单Presenter层
 */

public class OrderCompleteFragmentPresenter extends BasePresenter<OrderCompleteFragmentModel, OrderCompleteFragmentView> {

    /**
     * Posts params to url and passes the raw response string to setlist; parsing is left to the
     * view.
     */
    public void getlist(Activity activity, final SVProgressHUD mSVProgressHUD, final String url , Map<String,Object> params){
        // A missing model ends the request before anything is sent, and no view callback fires.
        if (model == null) {
            return;
        }
        // The activity, progress HUD and url are passed on to MyStringCallBack; only the two
        // overrides below talk to the view.
        model.getOkHttppostString(url,params).execute(new MyStringCallBack(activity,mSVProgressHUD,url) {
            @Override
            public void ServiceFail(Exception e) {
                // Failures reach the view as the exception's toString text, not as a server
                // message.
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
        // Stops the model's requests only when a model was attached.
        if (model!=null){
            model.stopRequest();
        }
    }
}
