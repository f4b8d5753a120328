/*
 * Presenter for a collection list screen: getList sends a POST built from url and param through
 * the model, and the callback routes the reply string to setList or the failure text to
 * setServiceErr. onViewDestroy asks the model to stop its requests.
 */
package com.lm.paizhong.MyPZPresenter;

import android.app.Activity;

import com.lm.paizhong.BasePackge.BasePresenter;
import com.lm.paizhong.MyPZModel.CollectionActivityModel;
import com.lm.paizhong.MyPZView.CollectionActivityView;
import com.lm.paizhong.Utils.MyStringCallBack;
import com.lm.paizhong.Views.SVPView.SVProgressHUD;

import java.util.Map;

public class CollectionActivityPresenter extends BasePresenter<CollectionActivityModel, CollectionActivityView> {
    public void getList(final Activity activity, final SVProgressHUD svProgressHUD, final String url, Map<String, Object> param) {
        // With a null model the call is silently dropped and no callback reaches the view.
        if(model !=null){
            model.getOkHttppostString(url,param).execute(new MyStringCallBack(activity,
                    svProgressHUD, url) {
                @Override
                public void ConnectSuccess(String response) {
                    // The response is passed on unparsed; turning it into list items is left to
                    // the view.
                    getView().setList(response);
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
     * Stops the model's requests on view destruction, guarded against a null model.
     */
    @Override
    protected void onViewDestroy() {
        if(model !=null){
            model.stopRequest();
        }

    }
}
