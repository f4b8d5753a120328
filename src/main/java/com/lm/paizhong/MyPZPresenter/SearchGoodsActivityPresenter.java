/*
 * Runs a goods search for its view. getGoodsList asks the model for a request built from api and
 * the data map, then hands the raw reply to setGoodsList or the exception text to setServiceErr.
 * Nothing is sent while no model is attached.
 */
package com.lm.paizhong.MyPZPresenter;

import android.app.Activity;

import com.lm.paizhong.BasePackge.BasePresenter;
import com.lm.paizhong.MyPZModel.SearchGoodsActivityModel;
import com.lm.paizhong.MyPZView.SearchGoodsActivityView;
import com.lm.paizhong.Utils.MyStringCallBack;
import com.lm.paizhong.Views.SVPView.SVProgressHUD;

import java.util.Map;

public class SearchGoodsActivityPresenter extends BasePresenter<SearchGoodsActivityModel, SearchGoodsActivityView>{
    /**
     * Teardown goes to model.stopRequest and is skipped when no model is set.
     */
    @Override
    protected void onViewDestroy() {
        if (model!=null){
            model.stopRequest();
        }
    }
    public void getGoodsList(Activity activity, SVProgressHUD svProgressHUD,String api,Map<String,Object> data){
        if (model!=null){
            model.getOkHttppostString(api,data).execute(new MyStringCallBack(activity,svProgressHUD,api) {
                @Override
                public void ServiceFail(Exception e) {
                    // Passes Throwable.toString, so the view gets the class name and message
                    // together rather than just the message.
                    if (e.toString() != null){
                        getView().setServiceErr(e.toString());
                    }
                }

                @Override
                public void ConnectSuccess(String s) {
                    getView().setGoodsList(s);
                }
            });
        }
    }

}
