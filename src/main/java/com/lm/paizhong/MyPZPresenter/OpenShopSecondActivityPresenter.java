/*
 * Backs OpenShopSecondActivityView with two requests, a fetch of the open-shop info and the
 * gotoPayForOpenShop request, each a model POST of the caller's url and params. A success hands
 * the raw response string to setUserOpenShopInfo or setPayCallBack. A failure of either goes to
 * setServiceErr, and onViewDestroy stops the model's requests.
 */
package com.lm.paizhong.MyPZPresenter;

import android.app.Activity;

import com.lm.paizhong.BasePackge.BasePresenter;
import com.lm.paizhong.MyPZModel.OpenShopSecondActivityModel;
import com.lm.paizhong.MyPZView.OpenShopSecondActivityView;
import com.lm.paizhong.Utils.MyStringCallBack;
import com.lm.paizhong.Views.SVPView.SVProgressHUD;

import java.util.Map;

public class OpenShopSecondActivityPresenter extends BasePresenter<OpenShopSecondActivityModel, OpenShopSecondActivityView> {

    /**
     * Sends nothing when no model is attached; otherwise it mirrors the method of the same name in
     * OpenShopFirstActivityPresenter.
     */
    public void getUserOpenShopInfo(Activity mActivity, SVProgressHUD pZProgressHUD,String url, Map<String, Object> params){
        if (model != null) {
            model.getOkHttppostString(url,params)
                    .execute(new MyStringCallBack(mActivity, pZProgressHUD,url) {
                        @Override
                        public void ConnectSuccess(String s) {
                            getView().setUserOpenShopInfo(s);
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
     * The reply reaches setPayCallBack as an unparsed string, so any parsing of it is up to the
     * view. A failed post surfaces only as text through setServiceErr.
     */
    public void gotoPayForOpenShop(Activity mActivity, SVProgressHUD pZProgressHUD,String url, Map<String, Object> params){
        if (model != null) {
            model.getOkHttppostString(url,params)
                    .execute(new MyStringCallBack(mActivity, pZProgressHUD,url) {
                        @Override
                        public void ConnectSuccess(String s) {
                            getView().setPayCallBack(s);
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
