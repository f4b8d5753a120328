/*
 * Handles two requests for MyInfoActivityView, an update of the user info and a fetch of it, both
 * posted through the model with the caller's url and params. Each success passes the raw response
 * string to its own setter, both failures go to setServiceErr, and onViewDestroy stops the model's
 * requests.
 */
package com.lm.paizhong.MyPZPresenter;

import android.app.Activity;

import com.lm.paizhong.BasePackge.BasePresenter;
import com.lm.paizhong.MyPZModel.MyInfoActivityModel;
import com.lm.paizhong.MyPZView.MyInfoActivityView;
import com.lm.paizhong.Utils.MyStringCallBack;
import com.lm.paizhong.Views.SVPView.SVProgressHUD;

import java.util.Map;

public class MyInfoActivityPresenter extends BasePresenter<MyInfoActivityModel, MyInfoActivityView> {
    /**
     * Posts the update params and gives the response string to setupdataUserInfo. The presenter
     * does not fetch the user info again afterwards, so any refresh after an update must come from
     * the caller through getUserInfo.
     */
    public void updataUserInfo(Activity mActivity, SVProgressHUD pZProgressHUD,String url, Map<String, Object> params){
        if (model != null) {
            model.getOkHttppostString(url,params)
                    .execute(new MyStringCallBack(mActivity, pZProgressHUD,url) {
                        @Override
                        public void ConnectSuccess(String s) {
                            getView().setupdataUserInfo(s);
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
     * Sends nothing when no model is attached; otherwise the response string goes unparsed to
     * setUserInfo.
     */
    public void getUserInfo(Activity mActivity, SVProgressHUD pZProgressHUD,String url, Map<String, Object> params){
        if (model != null) {
            model.getOkHttppostString(url,params)
                    .execute(new MyStringCallBack(mActivity, pZProgressHUD,url) {
                        @Override
                        public void ConnectSuccess(String s) {
                            getView().setUserInfo(s);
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
