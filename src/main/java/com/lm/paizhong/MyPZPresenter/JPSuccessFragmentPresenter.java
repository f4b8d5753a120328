/*
 * Fetches a list for JPSuccessFragmentView. The model posts the caller's url and params, and a
 * MyStringCallBack built from the same Activity, progress HUD and url reports back through two
 * overrides. A success hands the unparsed response string to setlist, a failure hands the
 * exception text to setServiceErr, and onViewDestroy stops the model's requests.
 */
package com.lm.paizhong.MyPZPresenter;

import android.app.Activity;

import com.lm.paizhong.BasePackge.BasePresenter;
import com.lm.paizhong.MyPZModel.JPSuccessFragmentModel;
import com.lm.paizhong.MyPZView.JPSuccessFragmentView;
import com.lm.paizhong.Utils.MyStringCallBack;
import com.lm.paizhong.Views.SVPView.SVProgressHUD;

import java.util.Map;

public class JPSuccessFragmentPresenter extends BasePresenter<JPSuccessFragmentModel, JPSuccessFragmentView> {
    public void getlist(Activity mActivity, SVProgressHUD svProgressHUD,String url, Map<String, Object> params){
        // Without a model the call does nothing, so the view then receives neither setlist nor
        // setServiceErr.
        if (model != null) {
            model.getOkHttppostString(url,params)
                    .execute(new MyStringCallBack(mActivity, svProgressHUD,url) {
                        @Override
                        public void ConnectSuccess(String s) {
                            getView().setlist(s);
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
    @Override
    protected void onViewDestroy() {
        if (model != null) {
            model.stopRequest();
        }
    }
}
