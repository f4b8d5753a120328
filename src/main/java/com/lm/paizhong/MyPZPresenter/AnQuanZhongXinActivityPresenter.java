/*
 * Fetches user info through the model and passes the result to the view. The response string goes
 * unparsed to setUserInfo, while a failure reaches setServiceErr as the exception's toString text.
 * getUserInfo does nothing when model is null, and onViewDestroy calls model.stopRequest under the
 * same null check.
 */
package com.lm.paizhong.MyPZPresenter;

import android.app.Activity;

import com.lm.paizhong.BasePackge.BasePresenter;
import com.lm.paizhong.MyPZModel.AnQuanZhongXinActivityModel;
import com.lm.paizhong.MyPZView.AnQuanZhongXinActivityView;
import com.lm.paizhong.Utils.MyStringCallBack;
import com.lm.paizhong.Views.SVPView.SVProgressHUD;

import java.util.Map;

public class AnQuanZhongXinActivityPresenter extends BasePresenter<AnQuanZhongXinActivityModel, AnQuanZhongXinActivityView> {

    /**
     * The method returns nothing, so results arrive only through the two callback overrides.
     */
    public void getUserInfo(final Activity activity, final SVProgressHUD svProgressHUD, final String api, Map<String, Object> params){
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
                    getView().setUserInfo(response);
                }
            });

        }
    }

    @Override
    protected void onViewDestroy() {
        if (model != null){
            model.stopRequest();
        }
    }
}
