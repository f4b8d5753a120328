/*
 * Runs five server actions for one order: confirm receipt, load details, cancel, remind to ship
 * and start payment. Each is a POST through the shared model. Every method skips the request when
 * no model is set, posts params to the caller's url, and passes the raw reply to its own view
 * setter or the exception text to setServiceErr. Because all five share setServiceErr, the error
 * callback alone does not tell the view which action failed. onViewDestroy stops the model's
 * requests.
 */
package com.lm.paizhong.MyPZPresenter;

import android.app.Activity;

import com.lm.paizhong.BasePackge.BasePresenter;
import com.lm.paizhong.MyPZModel.OrderDetailsActivityModel;
import com.lm.paizhong.MyPZView.OrderDetailsActivityView;
import com.lm.paizhong.Utils.MyStringCallBack;
import com.lm.paizhong.Views.SVPView.SVProgressHUD;

import java.util.Map;

/**
 * 订单详情Presenter层
 */

public class OrderDetailsActivityPresenter extends BasePresenter<OrderDetailsActivityModel, OrderDetailsActivityView> {

    /**
     * Posts params to url and hands the reply string unchanged to setQueRenShouhuo.
     */
    public void QueRenShouhuo(Activity activity, final SVProgressHUD mSVProgressHUD, final String url , Map<String,Object> params){
        // Without a model the method returns with no callback at all, so a view waiting on
        // setQueRenShouhuo is never told.
        if (model == null) {
            return;
        }
        model.getOkHttppostString(url,params).execute(new MyStringCallBack(activity,mSVProgressHUD,url) {
            @Override
            public void ServiceFail(Exception e) {
                // The view gets the exception's toString text, class name plus any message.
                if (e.toString()!=null){
                    getView().setServiceErr(e.toString());
                }
            }

            @Override
            public void ConnectSuccess(String s) {
                getView().setQueRenShouhuo(s);
            }
        });
    }

    /**
     * Posts params to url and delivers the reply string unchanged to setOrderDetails; the view
     * does any parsing.
     */
    public void getOrderDetails(Activity activity, final SVProgressHUD mSVProgressHUD, final String url , Map<String,Object> params){
        if (model == null) {
            return;
        }
        model.getOkHttppostString(url,params).execute(new MyStringCallBack(activity,mSVProgressHUD,url) {
            @Override
            public void ServiceFail(Exception e) {
                // Same failure route as the other four actions, so this error looks the same as
                // theirs to the view.
                if (e.toString()!=null){
                    getView().setServiceErr(e.toString());
                }
            }

            @Override
            public void ConnectSuccess(String s) {
                getView().setOrderDetails(s);
            }
        });
    }

    /**
     * Posts the cancellation params to url; the server's reply goes to setOrderCancel, and the
     * view must judge whether the cancel succeeded.
     */
    public void OrderCancel(Activity activity, final SVProgressHUD mSVProgressHUD, final String url , Map<String,Object> params){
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
                getView().setOrderCancel(s);
            }
        });
    }

    /**
     * Posts params to url and forwards the reply to setReminderShipping; nothing here checks the
     * reply's content.
     */
    public void reminderShipping(Activity activity, final SVProgressHUD mSVProgressHUD, final String url , Map<String,Object> params){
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
                getView().setReminderShipping(s);
            }
        });
    }

    /**
     * Posts payment params to url and passes the reply to setgotoPay; any payment step after that
     * is up to the view.
     */
    public void gotoPay(Activity activity, final SVProgressHUD mSVProgressHUD, final String url , Map<String,Object> params){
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
                getView().setgotoPay(s);
            }
        });
    }

    @Override
    protected void onViewDestroy() {
        // Only an attached model is told to stop, matching the null guard used by each action.
        if (model!=null){
            model.stopRequest();
        }
    }
}
