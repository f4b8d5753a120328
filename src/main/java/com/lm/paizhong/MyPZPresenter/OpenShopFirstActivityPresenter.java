/*
 * Backs OpenShopFirstActivityView with two requests, a fetch of the user's open-shop info and an
 * update of the user's info. Both are posted through the model with the caller's url and params.
 * Each success passes the raw response string to its own setter, both failures share
 * setServiceErr, and onViewDestroy stops the model's requests.
 */
package com.lm.paizhong.MyPZPresenter;

import android.app.Activity;

import com.lm.paizhong.BasePackge.BasePresenter;
import com.lm.paizhong.MyPZModel.OpenShopFirstActivityModel;
import com.lm.paizhong.MyPZView.OpenShopFirstActivityView;
import com.lm.paizhong.Utils.MyStringCallBack;
import com.lm.paizhong.Views.SVPView.SVProgressHUD;

import java.util.Map;

public class OpenShopFirstActivityPresenter extends BasePresenter<OpenShopFirstActivityModel, OpenShopFirstActivityView> {

    /**
     * Same flow and name as the method in MineFragmentPresenter and
     * OpenShopSecondActivityPresenter. The response goes unparsed to setUserOpenShopInfo, and
     * nothing is sent without a model.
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
     * Posts the update and gives the response to setupdataMyInfo. It does not reload the open-shop
     * info, so the caller must call getUserOpenShopInfo again for fresh data.
     */
    public void updataMyInfo(Activity mActivity, SVProgressHUD pZProgressHUD,String url, Map<String, Object> params){
        if (model != null) {
            model.getOkHttppostString(url,params)
                    .execute(new MyStringCallBack(mActivity, pZProgressHUD,url) {
                        @Override
                        public void ConnectSuccess(String s) {
                            getView().setupdataMyInfo(s);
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
