/*
 * Connects a view to its model for two requests, one that submits an order and one that loads a
 * list. Each call asks the model to build a request from the api path and the parameter map, runs
 * it with a MyStringCallBack, and passes the reply string unchanged to a view method, so any
 * parsing happens in the view. A model must be attached before either call. onViewDestroy hands
 * teardown to model.stopRequest.
 */
package com.lm.paizhong.MyPZPresenter;

import android.app.Activity;

import com.lm.paizhong.BasePackge.BasePresenter;
import com.lm.paizhong.MyPZModel.ReturnExchangeGoodsModel;
import com.lm.paizhong.MyPZView.ReturnExchangeGoodsView;
import com.lm.paizhong.Utils.MyStringCallBack;
import com.lm.paizhong.Views.SVPView.SVProgressHUD;

import java.util.Map;

public class ReturnExchangeGoodsPresenter extends BasePresenter<ReturnExchangeGoodsModel, ReturnExchangeGoodsView>{
    /**
     * Posts params to api. Success goes to setSubmitOrder and failure to setServiceErr. With
     * no model attached nothing is sent and the view gets no callback.
     */
    public void SubmitOrder(Activity activity, SVProgressHUD svProgressHUD, String api, Map<String, Object> params) {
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
                    getView().setSubmitOrder(s);
                }
            });
        }
    }
    /**
     * Follows the same flow as SubmitOrder, but a reply goes to setlist. Both methods report
     * failures through setServiceErr, so that callback alone does not tell the view which request
     * failed.
     */
    public void getlist(Activity activity,SVProgressHUD svProgressHUD,String api,Map<String,Object> data) {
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
                    getView().setlist(s);
                }
            });
        }
    }
    /**
     * Skipped when no model is attached, so destroying a view that never got a model does not
     * throw here.
     */
    @Override
    protected void onViewDestroy() {
        if (model!=null){
            model.stopRequest();
        }
    }
}
