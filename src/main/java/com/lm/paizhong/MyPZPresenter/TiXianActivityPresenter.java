/*
 * Backs a withdrawal screen with three model requests: fetching user info, fetching a fee, and
 * submitting a withdrawal. Each one builds its request from an api path and a parameter map, runs
 * it with a MyStringCallBack, and passes the raw reply to its own view method. All three send
 * exception text to the one setServiceErr. Without an attached model, every call is a silent
 * no-op. onViewDestroy passes teardown to model.stopRequest.
 */
package com.lm.paizhong.MyPZPresenter;

import android.app.Activity;

import com.lm.paizhong.BasePackge.BasePresenter;
import com.lm.paizhong.MyPZModel.TiXianActivityModel;
import com.lm.paizhong.MyPZView.TiXianActivityView;
import com.lm.paizhong.Utils.MyStringCallBack;
import com.lm.paizhong.Views.SVPView.SVProgressHUD;

import java.util.Map;

public class TiXianActivityPresenter extends BasePresenter<TiXianActivityModel, TiXianActivityView>{

    /**
     * Sends the reply to setUserInfo. The presenter does not order its three calls; the view
     * decides when each one runs.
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
    /**
     * Sends the reply to setZFBFee. A failure here reaches the same setServiceErr as the other two
     * requests.
     */
    public void getZFBFee(Activity activity, SVProgressHUD svProgressHUD, String api, Map<String, Object> params) {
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
                    getView().setZFBFee(s);
                }
            });
        }
    }
    /**
     * Sends the reply to setZFBWithdrawal. This presenter sends params exactly as the caller built
     * them and adds nothing.
     */
    public void ZFBWithdrawal(Activity activity, SVProgressHUD svProgressHUD, String api, Map<String, Object> params) {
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
                    getView().setZFBWithdrawal(s);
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
