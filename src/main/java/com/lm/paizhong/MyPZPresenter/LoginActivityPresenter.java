/*
 * Runs the two network calls of LoginActivityView, a login and a message send, each as a model
 * POST of the caller's url and params. Each success passes the unparsed response string to its own
 * view setter. Both failure paths share setServiceErr, so an error there does not say which call
 * failed. onViewDestroy stops the model's requests.
 */
package com.lm.paizhong.MyPZPresenter;

import android.app.Activity;

import com.lm.paizhong.BasePackge.BasePresenter;
import com.lm.paizhong.MyPZModel.LoginActivityModel;
import com.lm.paizhong.MyPZView.LoginActivityView;
import com.lm.paizhong.Utils.MyStringCallBack;
import com.lm.paizhong.Views.SVPView.SVProgressHUD;

import java.util.Map;

public class LoginActivityPresenter extends BasePresenter<LoginActivityModel, LoginActivityView> {
    /**
     * Posts the login params and gives the response body, unparsed, to setLoginCallBack; with no
     * model attached nothing is sent.
     */
    public void gotoLogin(Activity mActivity, SVProgressHUD pZProgressHUD,String url, Map<String, Object> params){
        if (model != null) {
            model.getOkHttppostString(url,params)
                    .execute(new MyStringCallBack(mActivity, pZProgressHUD,url) {
                        @Override
                        public void ConnectSuccess(String s) {
                            getView().setLoginCallBack(s);
                        }

                        @Override
                        public void ServiceFail(Exception e) {
                            if (e.toString()!=null){
                                getView().setServiceErr(e.toString());
                            }
                        }
                    });
        }
    }
    /**
     * Same flow as gotoLogin with setMsg as the success target, and nothing here stops both calls
     * from running at once.
     */
    public void sendMsg(Activity mActivity, SVProgressHUD pZProgressHUD,String url, Map<String, Object> params){
        if (model != null) {
            model.getOkHttppostString(url,params)
                    .execute(new MyStringCallBack(mActivity, pZProgressHUD,url) {
                        @Override
                        public void ConnectSuccess(String s) {
                            getView().setMsg(s);
                        }

                        @Override
                        public void ServiceFail(Exception e) {
                            if (e.toString()!=null){
                                getView().setServiceErr(e.toString());
                            }
                        }
                    });
        }
    }
    @Override
    protected void onViewDestroy() {
        if (model != null) {
            model.stopRequest();
        }
    }
}
