/*
 * Fetches one system note's detail for NewsDetailActivityView. The model posts the caller's url
 * and params, and the raw response string goes to setSystemNoteDetail. Failures reach
 * setServiceErr as the exception's text, and onViewDestroy stops the model's requests.
 */
package com.lm.paizhong.MyPZPresenter;

import android.app.Activity;

import com.lm.paizhong.BasePackge.BasePresenter;
import com.lm.paizhong.MyPZModel.NewsDetailActivityModel;
import com.lm.paizhong.MyPZView.NewsDetailActivityView;
import com.lm.paizhong.Utils.MyStringCallBack;
import com.lm.paizhong.Views.SVPView.SVProgressHUD;

import java.util.Map;

public class NewsDetailActivityPresenter extends BasePresenter<NewsDetailActivityModel, NewsDetailActivityView> {
    /**
     * Which note is fetched is set entirely by url and params from the caller. This method adds
     * nothing to params and sends nothing if no model is attached.
     */
    public void getSystemNoteDetail(Activity mActivity, SVProgressHUD pZProgressHUD,String url, Map<String, Object> params){
        if (model != null) {
            model.getOkHttppostString(url,params)
                    .execute(new MyStringCallBack(mActivity, pZProgressHUD,url) {
                        @Override
                        public void ConnectSuccess(String s) {
                            getView().setSystemNoteDetail(s);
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
