package com.lm.paizhong.MyPZPresenter;

import android.app.Activity;

import com.lm.paizhong.BasePackge.BasePresenter;
import com.lm.paizhong.MyPZModel.OrderManageActivityModel;
import com.lm.paizhong.MyPZView.OrderManageActivityView;
import com.lm.paizhong.Utils.MyStringCallBack;
import com.lm.paizhong.Views.SVPView.SVProgressHUD;

import java.util.Map;

/**
 * 订单管理Presenter层
 */

public class OrderManageActivityPresenter extends BasePresenter<OrderManageActivityModel, OrderManageActivityView> {


    /**
     * Posts params to url and passes the raw reply to setOrderNumList without parsing it.
     */
    public void getOrderNumList(Activity activity, final SVProgressHUD mSVProgressHUD, final String url , Map<String,Object> params){
        // No model means no request and no callback.
        if (model == null) {
            return;
        }
        model.getOkHttppostString(url,params).execute(new MyStringCallBack(activity,mSVProgressHUD,url) {
            @Override
            public void ServiceFail(Exception e) {
                if (e.toString()!=null){
                    getView().setServiceErr(e.toString());
                }
            }

            @Override
            public void ConnectSuccess(String s) {
                getView().setOrderNumList(s);
            }
        });
    }

    @Override
    protected void onViewDestroy() {
        // Asks the model to stop requests once the view is destroyed; skipped when no model
        // exists.
        if (model!=null){
            model.stopRequest();
        }
    }
}
