/*
 * Presenter for a goods detail screen that issues four independent POST requests through the
 * model: detail, order count data, recommended goods and hot goods. Each request gets its own
 * MyStringCallBack built from the same activity, progress HUD and url, and its reply string goes
 * to a matching view setter. All four send failures to the one setServiceErr, so the error text
 * alone does not show which request failed. The presenter enforces no order between the calls and
 * keeps no state beyond the inherited model and view.
 */
package com.lm.paizhong.MyPZPresenter;

import android.app.Activity;

import com.lm.paizhong.BasePackge.BasePresenter;
import com.lm.paizhong.MyPZModel.GoodsDetailOriginalActivityModel;
import com.lm.paizhong.MyPZView.GoodsDetailOriginalActivityView;
import com.lm.paizhong.Utils.MyStringCallBack;
import com.lm.paizhong.Views.SVPView.SVProgressHUD;

import java.util.Map;

public class GoodsDetailOriginalActivityPresenter extends BasePresenter<GoodsDetailOriginalActivityModel, GoodsDetailOriginalActivityView> {
    /**
     * Skipped entirely when no model is attached, which also means no error reaches the view.
     */
    public void getGoodsDetail(final Activity activity, final SVProgressHUD svProgressHUD, final String url, Map<String, Object> param) {
        if(model !=null){
            model.getOkHttppostString(url,param).execute(new MyStringCallBack(activity,
                    svProgressHUD, url) {
                @Override
                public void ConnectSuccess(String response) {
                    // The raw reply string goes straight to the view; no parsing or checking of
                    // the server's status happens here.
                    getView().setGoodsDetail(response);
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
     * Same request-and-dispatch shape as getGoodsDetail; only the view setter for the reply
     * differs.
     */
    public void getGoodsOrderNumData(final Activity activity, final SVProgressHUD svProgressHUD, final String url, Map<String, Object> param) {
        if(model !=null){
            model.getOkHttppostString(url,param).execute(new MyStringCallBack(activity,
                    svProgressHUD, url) {
                @Override
                public void ConnectSuccess(String response) {
                    getView().setGoodsOrderNumData(response);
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
     * The reply goes to setRecommendGood; failures share setServiceErr with the other three calls.
     */
    public void getRecommendGood(final Activity activity, final SVProgressHUD svProgressHUD, final String url, Map<String, Object> param) {
        if(model !=null){
            model.getOkHttppostString(url,param).execute(new MyStringCallBack(activity,
                    svProgressHUD, url) {
                @Override
                public void ConnectSuccess(String response) {
                    getView().setRecommendGood(response);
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
     * The reply goes to setHotGood; the caller picks the endpoint through url.
     */
    public void getHotGood(final Activity activity, final SVProgressHUD svProgressHUD, final String url, Map<String, Object> param) {
        if(model !=null){
            model.getOkHttppostString(url,param).execute(new MyStringCallBack(activity,
                    svProgressHUD, url) {
                @Override
                public void ConnectSuccess(String response) {
                    getView().setHotGood(response);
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
     * Asks the model to stop its requests when the view goes away; nothing is done if the model is
     * null.
     */
    @Override
    protected void onViewDestroy() {
        if(model !=null){
            model.stopRequest();
        }

    }
}
