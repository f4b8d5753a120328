/*
 * Presenter for a recommendation list screen: getlist posts param to url through the model and
 * passes the reply string to setlist, or the failure text to setServiceErr. onViewDestroy asks the
 * model to stop its requests.
 */
package com.lm.paizhong.MyPZPresenter;

import android.app.Activity;

import com.lm.paizhong.BasePackge.BasePresenter;
import com.lm.paizhong.MyPZModel.HomeTuiJianListActivityModel;
import com.lm.paizhong.MyPZView.HomeTuiJianListActivityView;
import com.lm.paizhong.Utils.MyStringCallBack;
import com.lm.paizhong.Views.SVPView.SVProgressHUD;

import java.util.Map;

public class HomeTuiJianListActivityPresenter extends BasePresenter<HomeTuiJianListActivityModel, HomeTuiJianListActivityView> {
    /**
     * A null model means no request and no callback, so the caller gets no signal either way.
     */
    public void getlist(final Activity activity, final SVProgressHUD svProgressHUD, final String url,Map<String, Object> param) {
        if(model !=null){
            model.getOkHttppostString(url,param).execute(new MyStringCallBack(activity,
                    svProgressHUD, url) {
                @Override
                public void ConnectSuccess(String response) {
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
     * Tear-down hook that calls stopRequest only when a model was attached.
     */
    @Override
    protected void onViewDestroy() {
        if(model !=null){
            model.stopRequest();
        }

    }
}
