/*
 * Presenter for a purchase-result screen: getlist posts the given parameters to a URL through the
 * model, then hands the raw reply string to the view's setlist, or the exception text to
 * setServiceErr. onViewDestroy tells the model to stop its requests.
 */
package com.lm.paizhong.MyPZPresenter;

import android.app.Activity;

import com.lm.paizhong.BasePackge.BasePresenter;
import com.lm.paizhong.MyPZModel.BuyOKActivityModel;
import com.lm.paizhong.MyPZView.BuyOKActivityView;
import com.lm.paizhong.Utils.MyStringCallBack;
import com.lm.paizhong.Views.SVPView.SVProgressHUD;

import java.util.Map;

public class BuyOKActivityPresenter extends BasePresenter<BuyOKActivityModel, BuyOKActivityView> {
    /**
     * Does nothing when no model is attached, so the view then gets neither a list nor an error.
     */
    public void getlist(final Activity activity, final SVProgressHUD svProgressHUD, final String url,Map<String, Object> param) {
        if(model !=null){
            model.getOkHttppostString(url,param).execute(new MyStringCallBack(activity,
                    svProgressHUD, url) {
                @Override
                public void ConnectSuccess(String response) {
                    // The reply goes to the view unparsed; any decoding of it is left to the view.
                    getView().setlist(response);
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
     * Runs when the view is destroyed; stopRequest is called only when a model exists.
     */
    @Override
    protected void onViewDestroy() {
        if(model !=null){
            model.stopRequest();
        }

    }
}
