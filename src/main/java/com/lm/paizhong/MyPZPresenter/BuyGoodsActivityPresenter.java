/*
 * Sends four kinds of request through the model, and each reports to its own view setter:
 * setAddressList, setBuyOrderInfo, setPayCallBack or setPwdType. Each method builds a RequestCall
 * from the given api and params, executes it with a MyStringCallBack, and forwards the raw
 * response string. Any failure goes to setServiceErr as the exception's toString text. No state is
 * kept between calls, so the caller decides their order. Each method is skipped silently when
 * model is null.
 */
package com.lm.paizhong.MyPZPresenter;

import android.app.Activity;

import com.lm.paizhong.BasePackge.BasePresenter;
import com.lm.paizhong.MyPZModel.BuyGoodsActivityModel;
import com.lm.paizhong.MyPZView.BuyGoodsActivityView;
import com.lm.paizhong.Utils.MyStringCallBack;
import com.lm.paizhong.Views.SVPView.SVProgressHUD;

import java.util.Map;

public class BuyGoodsActivityPresenter extends BasePresenter<BuyGoodsActivityModel, BuyGoodsActivityView> {

    /**
     * When model is null, the method returns without sending anything and no view method is
     * called.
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
     * The response text is passed through unparsed, so the view has to decode it.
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
     * The method itself returns nothing, so the outcome reaches the view only through
     * setPayCallBack or setServiceErr.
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
     * Params are forwarded exactly as given, so anything the server needs must already be in the
     * map.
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
     * Calls model.stopRequest only when a model is set; its effect depends on that model's
     * implementation.
     */
    @Override
    protected void onViewDestroy() {
        if (model != null){
            model.stopRequest();
        }
    }
}
