/*
 * Handles two POST requests for registration through the model: sendMsg and gotoRegister. Each
 * skips silently when the model is missing, posts params to the caller's url, and hands the raw
 * reply to its own setter, setMsg or setRegisterCallBack. Both report failures through
 * setServiceErr with the exception text, so the view cannot tell from that callback which request
 * failed. onViewDestroy stops the model's requests.
 */
package com.lm.paizhong.MyPZPresenter;

import android.app.Activity;

import com.lm.paizhong.BasePackge.BasePresenter;
import com.lm.paizhong.MyPZModel.RegisterActivityModel;
import com.lm.paizhong.MyPZView.RegisterActivityView;
import com.lm.paizhong.Utils.MyStringCallBack;
import com.lm.paizhong.Views.SVPView.SVProgressHUD;

import java.util.Map;

/**
 * 注册Presenter层
 */

public class RegisterActivityPresenter extends BasePresenter<RegisterActivityModel, RegisterActivityView> {

    /**
     * Posts params to url; the reply string goes to setMsg as received.
     */
    public void sendMsg(Activity activity, final SVProgressHUD mSVProgressHUD, final String url , Map<String,Object> params){
        // Without a model the method returns at once, and the view is never told the request was
        // skipped.
        if (model == null) {
            return;
        }
        model.getOkHttppostString(url,params).execute(new MyStringCallBack(activity,mSVProgressHUD,url) {
            @Override
            public void ServiceFail(Exception e) {
                // Failure text is the exception's toString: class name followed by the message
                // when present.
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
     * Posts the registration params to url; the reply goes unchanged to setRegisterCallBack, where
     * the view decides whether registration succeeded.
     */
    public void gotoRegister(Activity activity, final SVProgressHUD mSVProgressHUD, final String url , Map<String,Object> params){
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
                getView().setRegisterCallBack(s);
            }
        });
    }

    @Override
    protected void onViewDestroy() {
        if (model!=null){
            // Called only for an attached model, the same condition that lets either request run.
            model.stopRequest();
        }
    }
}
