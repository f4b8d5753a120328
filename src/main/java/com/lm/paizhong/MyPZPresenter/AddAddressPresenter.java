/*
 * Sends address requests through the model and routes each outcome to the view. A failure reaches
 * setServiceErr as the exception's toString text. A success passes the raw response string to
 * addMemberAddress or addEditAddress, matching the method that started the call. Both methods do
 * nothing when model is null: no request is sent and no view method runs.
 */
package com.lm.paizhong.MyPZPresenter;

import android.app.Activity;

import com.lm.paizhong.BasePackge.BasePresenter;
import com.lm.paizhong.MyPZModel.AddAddressModel;
import com.lm.paizhong.MyPZView.AddAddressView;
import com.lm.paizhong.Utils.MyStringCallBack;
import com.lm.paizhong.Views.SVPView.SVProgressHUD;

import java.util.Map;

public class AddAddressPresenter extends BasePresenter<AddAddressModel, AddAddressView> {

    /**
     * The params map goes to the model as given. The activity, HUD and api also go to
     * MyStringCallBack, which decides when ServiceFail or ConnectSuccess runs.
     */
    public void addMemberAddress(final Activity activity, final SVProgressHUD svProgressHUD, final String api, Map<String, Object> params){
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
                    getView().addMemberAddress(response);
                }
            });

        }
    }
    /**
     * Follows the same flow as addMemberAddress against whatever api is passed. Only the view
     * method called on success differs.
     */
    public void addEditAddress(final Activity activity, final SVProgressHUD svProgressHUD, final String api, Map<String, Object> params){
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
                    getView().addEditAddress(response);
                }
            });

        }
    }

    /**
     * Does no teardown here; model.stopRequest is not called.
     */
    @Override
    protected void onViewDestroy() {

    }
}
