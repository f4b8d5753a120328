/*
 * Fetches a count list by posting params through the model. The unparsed reply goes to the view,
 * or the exception text on failure. The request and onViewDestroy both check the model first, so a
 * presenter without one neither sends nor stops anything.
 */
package com.lm.paizhong.MyPZPresenter;

import android.app.Activity;

import com.lm.paizhong.BasePackge.BasePresenter;
import com.lm.paizhong.MyPZModel.PaiDanManageActivityModel;
import com.lm.paizhong.MyPZView.PaiDanManageActivityView;
import com.lm.paizhong.Utils.MyStringCallBack;
import com.lm.paizhong.Views.SVPView.SVProgressHUD;

import java.util.Map;

/**
 * 拍单管理Presenter层
 */

public class PaiDanManageActivityPresenter extends BasePresenter<PaiDanManageActivityModel, PaiDanManageActivityView> {


    /**
     * Posts params to url; the unparsed reply string is handed to setOrderNumList.
     */
    public void getOrderNumList(Activity activity, final SVProgressHUD mSVProgressHUD, final String url , Map<String,Object> params){
        // No model means no request and no view callback, not even setServiceErr.
        if (model == null) {
            return;
        }
        model.getOkHttppostString(url,params).execute(new MyStringCallBack(activity,mSVProgressHUD,url) {
            @Override
            public void ServiceFail(Exception e) {
                // The view sees the exception's toString text, class name plus any message.
                if (e.toString()!=null){
                    getView().setServiceErr(e.toString());
                }
            }

            @Override
            public void ConnectSuccess(String s) {
                // The raw reply string is handed over as received; the view parses it.
                getView().setOrderNumList(s);
            }
        });
    }

    @Override
    protected void onViewDestroy() {
        if (model!=null){
            model.stopRequest();
        }
    }
}
