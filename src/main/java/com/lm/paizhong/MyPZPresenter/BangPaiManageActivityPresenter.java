/*
 * Requests an order-number list through the model and hands the raw response string to
 * setOrderNumList. A failure reaches setServiceErr as the exception's toString text.
 * getOrderNumList is skipped silently when model is null, and onViewDestroy calls
 * model.stopRequest under the same null check.
 */
package com.lm.paizhong.MyPZPresenter;

import android.app.Activity;

import com.lm.paizhong.BasePackge.BasePresenter;
import com.lm.paizhong.MyPZModel.BangPaiManageActivityModel;
import com.lm.paizhong.MyPZView.BangPaiManageActivityView;
import com.lm.paizhong.Utils.MyStringCallBack;
import com.lm.paizhong.Views.SVPView.SVProgressHUD;

import java.util.Map;

public class BangPaiManageActivityPresenter extends BasePresenter<BangPaiManageActivityModel, BangPaiManageActivityView> {

    /**
     * The caller supplies both the api and the params; this presenter adds nothing to the map
     * before sending.
     */
    public void getOrderNumList(final Activity activity, final SVProgressHUD svProgressHUD, final String api, Map<String, Object> params){
        if (model != null){
            model.getOkHttppostString(api,params).execute(new MyStringCallBack(activity,svProgressHUD,api) {
                @Override
                public void ServiceFail(Exception e) {
                    if (e.toString() != null){
                        getView().setServiceErr(e.toString());
                    }
                }
                @Override
                public void ConnectSuccess(String response) {
                    getView().setOrderNumList(response);
                }
            });

        }
    }

    @Override
    protected void onViewDestroy() {
        if (model != null){
            model.stopRequest();
        }
    }
}
