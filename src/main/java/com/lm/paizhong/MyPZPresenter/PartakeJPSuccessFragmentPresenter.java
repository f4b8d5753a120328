/*
 * Posts params through the model to load a list and passes the view the unparsed reply on success
 * or the exception text on failure. Both getlist and onViewDestroy rely on the inherited model
 * being set; without it the request is skipped and nothing is stopped.
 */
package com.lm.paizhong.MyPZPresenter;

import android.app.Activity;

import com.lm.paizhong.BasePackge.BasePresenter;
import com.lm.paizhong.MyPZModel.PartakeJPSuccessFragmentModel;
import com.lm.paizhong.MyPZView.PartakeJPSuccessFragmentView;
import com.lm.paizhong.Utils.MyStringCallBack;
import com.lm.paizhong.Views.SVPView.SVProgressHUD;

import java.util.Map;

/**
 * 竞拍金币成功的Presenter层
 */

public class PartakeJPSuccessFragmentPresenter extends BasePresenter<PartakeJPSuccessFragmentModel, PartakeJPSuccessFragmentView> {

    /**
     * Posts params to url and passes the raw reply string to setlist; the view does any parsing.
     */
    public void getlist(Activity activity, final SVProgressHUD mSVProgressHUD, final String url , Map<String,Object> params){
        // A missing model means nothing is sent and no view callback ever runs.
        if (model == null) {
            return;
        }
        model.getOkHttppostString(url,params).execute(new MyStringCallBack(activity,mSVProgressHUD,url) {
            @Override
            public void ServiceFail(Exception e) {
                // The view receives the exception's toString form rather than any server response
                // body.
                if (e.toString()!=null){
                    getView().setServiceErr(e.toString());
                }
            }

            @Override
            public void ConnectSuccess(String s) {
                // The reply string arrives unchanged; turning it into list items is the view's
                // job.
                getView().setlist(s);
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
