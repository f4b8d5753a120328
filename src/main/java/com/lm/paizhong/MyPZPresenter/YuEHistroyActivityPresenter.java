/*
 * Loads one list for its view. The model builds a request from api and the data map, the reply
 * reaches setlist without parsing, and failures reach setServiceErr. A missing model makes the
 * call a no-op.
 */
package com.lm.paizhong.MyPZPresenter;

import android.app.Activity;

import com.lm.paizhong.BasePackge.BasePresenter;
import com.lm.paizhong.MyPZModel.YuEHistroyActivityModel;
import com.lm.paizhong.MyPZView.YuEHistroyActivityView;
import com.lm.paizhong.Utils.MyStringCallBack;
import com.lm.paizhong.Views.SVPView.SVProgressHUD;

import java.util.Map;

/**
 * getlist sits on the class declaration line. It sends the data map unchanged, so the caller
 * supplies all keys.
 */
public class YuEHistroyActivityPresenter extends BasePresenter<YuEHistroyActivityModel, YuEHistroyActivityView>{  public void getlist(Activity activity,SVProgressHUD svProgressHUD,String api,Map<String,Object> data) {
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
     * Skipped without a model. Otherwise teardown is handed to model.stopRequest.
     */
    @Override
    protected void onViewDestroy() {
        if (model!=null){
            model.stopRequest();
        }
    }
}
