package com.lm.paizhong.MyPZPresenter;

import android.app.Activity;

import com.lm.paizhong.BasePackge.BasePresenter;
import com.lm.paizhong.MyPZModel.SettingModel;
import com.lm.paizhong.MyPZView.SettingView;
import com.lm.paizhong.Utils.MyStringCallBack;
import com.lm.paizhong.Views.SVPView.SVProgressHUD;

import java.util.Map;

/**
 * Presenter for SettingView. The response string reaches the view unparsed.
 */
public class SettingPresenter extends BasePresenter<SettingModel, SettingView>{
    /**
     * Posts params to api. The response goes to setLoginOut and errors go to setServiceErr.
     * Without a model nothing is sent and the view hears nothing back.
     */
    public void LoginOut(Activity activity, SVProgressHUD svProgressHUD, String api, Map<String, Object> params) {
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
                    getView().setLoginOut(s);
                }
            });
        }
    }
    @Override
    protected void onViewDestroy() {
        // Skipped when no model is attached.
        if (model!=null){
            model.stopRequest();
        }
    }
}
