/*
 * Runs two POST requests through the model for the payment-password screen: sendMsg and resetPWD.
 * Each skips silently when no model is set and posts params to the caller's url. Each then passes
 * the raw reply to its own setter, setMsg or resetPWDCallBack. Both send failures to
 * setServiceErr, so an error does not say which of the two requests failed. onViewDestroy stops
 * the model's requests.
 */
package com.lm.paizhong.MyPZPresenter;

import android.app.Activity;

import com.lm.paizhong.BasePackge.BasePresenter;
import com.lm.paizhong.MyPZModel.PaySetActivityModel;
import com.lm.paizhong.MyPZView.PaySetActivityView;
import com.lm.paizhong.Utils.MyStringCallBack;
import com.lm.paizhong.Views.SVPView.SVProgressHUD;

import java.util.Map;

/**
 * 设置支付密码Presenter层
 */

public class PaySetActivityPresenter extends BasePresenter<PaySetActivityModel, PaySetActivityView> {

    /**
     * Posts params to url; the reply string goes to setMsg as received.
     */
    public void sendMsg(Activity activity, final SVProgressHUD mSVProgressHUD, final String url , Map<String,Object> params){
        // A missing model ends the call with no callback, so the view is not told that sendMsg did
        // nothing.
        if (model == null) {
            return;
        }
        model.getOkHttppostString(url,params).execute(new MyStringCallBack(activity,mSVProgressHUD,url) {
            @Override
            public void ServiceFail(Exception e) {
                // The view gets the exception's toString text, class name followed by any message.
                if (e.toString()!=null){
                    getView().setServiceErr(e.toString());
                }
            }

            @Override
            public void ConnectSuccess(String s) {
                getView().setMsg(s);
            }
        });
    }

    /**
     * Posts params to url and forwards the reply unchanged to resetPWDCallBack; whether the reset
     * worked is read from that reply by the view.
     */
    public void resetPWD(Activity activity, final SVProgressHUD mSVProgressHUD, final String url , Map<String,Object> params){
        if (model == null) {
            return;
        }
        model.getOkHttppostString(url,params).execute(new MyStringCallBack(activity,mSVProgressHUD,url) {
            @Override
            public void ServiceFail(Exception e) {
                // Shares the failure path with sendMsg, so the view sees the same error callback
                // for either request.
                if (e.toString()!=null){
                    getView().setServiceErr(e.toString());
                }
            }

            @Override
            public void ConnectSuccess(String s) {
                getView().resetPWDCallBack(s);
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
