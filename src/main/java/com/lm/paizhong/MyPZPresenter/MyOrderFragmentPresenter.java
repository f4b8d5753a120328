/*
 * Loads an order list for MyOrderFragmentView. The model posts the caller's url and params, the
 * raw response string goes to setList, and a failure goes to setServiceErr as the exception's
 * text. The onViewDestroy override stops the model's requests.
 */
package com.lm.paizhong.MyPZPresenter;

import android.app.Activity;

import com.lm.paizhong.BasePackge.BasePresenter;
import com.lm.paizhong.MyPZModel.MyOrderFragmentModel;
import com.lm.paizhong.MyPZView.MyOrderFragmentView;
import com.lm.paizhong.Utils.MyStringCallBack;
import com.lm.paizhong.Views.SVPView.SVProgressHUD;

import java.util.Map;

public class MyOrderFragmentPresenter extends BasePresenter<MyOrderFragmentModel, MyOrderFragmentView> {
    /**
     * Unlike the JP and PaiDan presenters, the success setter here is setList with a capital L.
     */
    public void getlist(Activity mActivity, SVProgressHUD svProgressHUD,String url, Map<String, Object> params){
        if (model != null) {
            model.getOkHttppostString(url,params)
                    .execute(new MyStringCallBack(mActivity, svProgressHUD,url) {
                        @Override
                        public void ConnectSuccess(String s) {
                            getView().setList(s);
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
