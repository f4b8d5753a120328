/*
 * Runs list and delete requests through the model and forwards the results to the view. Each
 * method builds the call with model.getOkHttppostString and executes it with a MyStringCallBack. A
 * failure reaches setServiceErr as the exception's toString text, and a success passes the raw
 * response string on. When the view is destroyed, onViewDestroy calls model.stopRequest if a model
 * is set.
 */
package com.lm.paizhong.MyPZPresenter;

import android.app.Activity;

import com.lm.paizhong.BasePackge.BasePresenter;
import com.lm.paizhong.MyPZModel.AddressManageActivityModel;
import com.lm.paizhong.MyPZView.AddressManageActivityView;
import com.lm.paizhong.Utils.MyStringCallBack;
import com.lm.paizhong.Views.SVPView.SVProgressHUD;

import java.util.Map;

public class AddressManageActivityPresenter extends BasePresenter<AddressManageActivityModel, AddressManageActivityView> {

    /**
     * Does nothing when model is null: no request is sent and the view gets no callback, so
     * whatever list the view already shows stays unchanged.
     */
    public void getListData(final Activity activity, final SVProgressHUD svProgressHUD, final String api, Map<String, Object> params){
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
                    getView().setListData(response);
                }
            });

        }
    }
    /**
     * The response goes unparsed to setDelAddressCallBack, so the view has to interpret the delete
     * result. The same null-model guard applies.
     */
    public void delAddress(final Activity activity, final SVProgressHUD svProgressHUD, final String api, Map<String, Object> params){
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
                    getView().setDelAddressCallBack(response);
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
