/*
 * Loads a list through the model by posting params to the caller's url. The view gets the unparsed
 * reply on success or the exception text on failure. getlist and onViewDestroy share the inherited
 * model and both do nothing when it is missing.
 */
package com.lm.paizhong.MyPZPresenter;

import android.app.Activity;

import com.lm.paizhong.BasePackge.BasePresenter;
import com.lm.paizhong.MyPZModel.PartakeMyPaiDanFragmentModel;
import com.lm.paizhong.MyPZView.PartakeMyPaiDanFragmentView;
import com.lm.paizhong.Utils.MyStringCallBack;
import com.lm.paizhong.Views.SVPView.SVProgressHUD;

import java.util.Map;

/**
 * 参与我的拍单Presenter层
 */

public class PartakeMyPaiDanFragmentPresenter extends BasePresenter<PartakeMyPaiDanFragmentModel, PartakeMyPaiDanFragmentView> {

    /**
     * Posts params to url and passes the raw reply string to setlist; the view does any parsing.
     */
    public void getlist(Activity activity, final SVProgressHUD mSVProgressHUD, final String url , Map<String,Object> params){
        // Without a model no request is made and the view receives no callback, not even an error.
        if (model == null) {
            return;
        }
        model.getOkHttppostString(url,params).execute(new MyStringCallBack(activity,mSVProgressHUD,url) {
            @Override
            public void ServiceFail(Exception e) {
                if (e.toString()!=null){
                    // The exception's toString text, class name plus any message, is what the view
                    // shows as the error.
                    getView().setServiceErr(e.toString());
                }
            }

            @Override
            public void ConnectSuccess(String s) {
                getView().setlist(s);
            }
        });
    }


    @Override
    protected void onViewDestroy() {
        // Stops requests only on an attached model, matching the guard in getlist.
        if (model!=null){
            model.stopRequest();
        }
    }
}
