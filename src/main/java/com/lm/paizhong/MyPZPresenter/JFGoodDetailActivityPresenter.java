/*
 * Presenter for a JF goods detail screen: getlist posts param to url through the model and passes
 * the reply string to setlist, or the failure text to setServiceErr. onViewDestroy asks the model
 * to stop its requests.
 */
package com.lm.paizhong.MyPZPresenter;

import android.app.Activity;

import com.lm.paizhong.BasePackge.BasePresenter;
import com.lm.paizhong.MyPZModel.JFGoodDetailActivityModel;
import com.lm.paizhong.MyPZView.JFGoodDetailActivityView;
import com.lm.paizhong.Utils.MyStringCallBack;
import com.lm.paizhong.Views.SVPView.SVProgressHUD;

import java.util.Map;

public class JFGoodDetailActivityPresenter extends BasePresenter<JFGoodDetailActivityModel, JFGoodDetailActivityView> {
    /**
     * Does nothing without a model, so neither setlist nor setServiceErr is called.
     */
    public void getlist(final Activity activity, final SVProgressHUD svProgressHUD, final String url,Map<String, Object> param) {
        if(model !=null){
            model.getOkHttppostString(url,param).execute(new MyStringCallBack(activity,
                    svProgressHUD, url) {
                @Override
                public void ConnectSuccess(String response) {
                    getView().setlist(response);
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
     * Stops any model requests when the view goes away.
     */
    @Override
    protected void onViewDestroy() {
        if(model !=null){
            model.stopRequest();
        }

    }
}
