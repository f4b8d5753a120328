/*
 * Works like BuyGoodsActivityPresenter, but with its own model and view types. Four request
 * methods each build a RequestCall from the given api and params through the model and execute it
 * with a MyStringCallBack. On success the raw response string goes to setAddressList,
 * setBuyOrderInfo, setPayCallBack or setPwdType; on failure the exception's toString text goes to
 * setServiceErr. Every method does nothing when model is null, and onViewDestroy calls
 * model.stopRequest under the same check.
 */
package com.lm.paizhong.MyPZPresenter;

import android.app.Activity;

import com.lm.paizhong.BasePackge.BasePresenter;
import com.lm.paizhong.MyPZModel.BuyJFGoodsActivityModel;
import com.lm.paizhong.MyPZView.BuyJFGoodsActivityView;
import com.lm.paizhong.Utils.MyStringCallBack;
import com.lm.paizhong.Views.SVPView.SVProgressHUD;

import java.util.Map;

public class BuyJFGoodsActivityPresenter extends BasePresenter<BuyJFGoodsActivityModel, BuyJFGoodsActivityView> {

    /**
     * When model is null, no request is made and the view is never called back for this method.
     */
    public void getAddressList(final Activity activity, final SVProgressHUD svProgressHUD, final String api, Map<String, Object> params){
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
                    getView().setAddressList(response);
                }
            });

        }
    }
    /**
     * The response string reaches setBuyOrderInfo unparsed; the view is responsible for reading
     * it.
     */
    public void getBuyOrderInfo(final Activity activity, final SVProgressHUD svProgressHUD, final String api, Map<String, Object> params){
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
                    getView().setBuyOrderInfo(response);
                }
            });

        }
    }
    /**
     * The method returns void, so the payment result is delivered only through setPayCallBack or
     * setServiceErr.
     */
    public void gotoPay(final Activity activity, final SVProgressHUD svProgressHUD, final String api, Map<String, Object> params){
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
                    getView().setPayCallBack(response);
                }
            });

        }
    }
    /**
     * The params map is handed over unchanged, so the caller must put every required value in it
     * beforehand.
     */
    public void getPwdType(final Activity activity, final SVProgressHUD svProgressHUD, final String api, Map<String, Object> params){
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
                    getView().setPwdType(response);
                }
            });

        }
    }

    /**
     * Calls model.stopRequest only when a model is set; what that does is up to the model's
     * implementation.
     */
    @Override
    protected void onViewDestroy() {
        if (model != null){
            model.stopRequest();
        }
    }
}
