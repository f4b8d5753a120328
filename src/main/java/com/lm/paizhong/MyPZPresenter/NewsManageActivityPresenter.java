/*
 * Serves NewsManageActivityView with two requests, system notes and push messages, each a model
 * POST of the caller's url and params. A success hands the raw response string to setSystemNote or
 * setPushMessage. Both failures go to setServiceErr, which does not say which request failed.
 * onViewDestroy stops the model's requests.
 */
package com.lm.paizhong.MyPZPresenter;

import android.app.Activity;

import com.lm.paizhong.BasePackge.BasePresenter;
import com.lm.paizhong.MyPZModel.NewsManageActivityModel;
import com.lm.paizhong.MyPZView.NewsManageActivityView;
import com.lm.paizhong.Utils.MyStringCallBack;
import com.lm.paizhong.Views.SVPView.SVProgressHUD;

import java.util.Map;

public class NewsManageActivityPresenter extends BasePresenter<NewsManageActivityModel, NewsManageActivityView> {
    /**
     * Sends nothing without a model; otherwise the unparsed response goes to setSystemNote, as in
     * NewsListActivityPresenter.
     */
    public void getSystemNote(Activity mActivity, SVProgressHUD pZProgressHUD,String url, Map<String, Object> params){
        if (model != null) {
            model.getOkHttppostString(url,params)
                    .execute(new MyStringCallBack(mActivity, pZProgressHUD,url) {
                        @Override
                        public void ConnectSuccess(String s) {
                            getView().setSystemNote(s);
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
     * Independent of getSystemNote: the two can run together, and nothing here orders their
     * callbacks, so the view should not rely on one arriving first.
     */
    public void getPushMessage(Activity mActivity, SVProgressHUD pZProgressHUD,String url, Map<String, Object> params){
        if (model != null) {
            model.getOkHttppostString(url,params)
                    .execute(new MyStringCallBack(mActivity, pZProgressHUD,url) {
                        @Override
                        public void ConnectSuccess(String s) {
                            getView().setPushMessage(s);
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
     * Stops requests on an attached model only, since both request methods also skip sending when
     * model is null.
     */
    @Override
    protected void onViewDestroy() {
        if (model != null) {
            model.stopRequest();
        }
    }
}
