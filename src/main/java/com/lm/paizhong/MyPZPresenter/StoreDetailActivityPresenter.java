/*
 * Fetches store details for its view through the model. The request is built from api and the
 * parameter map and run with a MyStringCallBack. The reply string goes to the view as is, and
 * exception text goes to setServiceErr.
 */
package com.lm.paizhong.MyPZPresenter;

import android.app.Activity;

import com.lm.paizhong.BasePackge.BasePresenter;
import com.lm.paizhong.MyPZModel.StoreDetailActivityModel;
import com.lm.paizhong.MyPZView.StoreDetailActivityView;
import com.lm.paizhong.Utils.MyStringCallBack;
import com.lm.paizhong.Views.SVPView.SVProgressHUD;

import java.util.Map;

public class StoreDetailActivityPresenter extends BasePresenter<StoreDetailActivityModel, StoreDetailActivityView>{
    /**
     * Posts params to api. The response goes to setStoreDetails and errors go to
     * setServiceErr. Without a model nothing is sent and the view gets no callback.
     */
    public void getStoreDetails(Activity activity, SVProgressHUD svProgressHUD, String api, Map<String, Object> params) {
        if (model!=null){
            model.getOkHttppostString(api,params).execute(new MyStringCallBack(activity,svProgressHUD,api) {
                @Override
                public void ServiceFail(Exception e) {
                    // Sends Throwable.toString, the exception class name followed by its message
                    // when there is one.
                    if (e.toString() != null){
                        getView().setServiceErr(e.toString());
                    }
                }

                @Override
                public void ConnectSuccess(String s) {
                    getView().setStoreDetails(s);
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
