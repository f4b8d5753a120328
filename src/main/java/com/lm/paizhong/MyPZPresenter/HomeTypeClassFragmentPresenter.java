/*
 * Presenter for a category fragment: getListData posts param to url through the model and hands
 * the reply string, together with the caller's SmartRefreshLayout, to setListData. Failures go to
 * setServiceErr, and onViewDestroy asks the model to stop its requests.
 */
package com.lm.paizhong.MyPZPresenter;

import android.app.Activity;

import com.lm.paizhong.BasePackge.BasePresenter;
import com.lm.paizhong.MyPZModel.HomeTypeClassFragmentModel;
import com.lm.paizhong.MyPZView.HomeTypeClassFragmentView;
import com.lm.paizhong.Utils.MyStringCallBack;
import com.lm.paizhong.Views.SVPView.SVProgressHUD;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.Map;

public class HomeTypeClassFragmentPresenter extends BasePresenter<HomeTypeClassFragmentModel, HomeTypeClassFragmentView> {
    /**
     * mRefresh must be final since the anonymous callback captures it; the other parameters are
     * used only to build the callback.
     */
    public void getListData(final Activity activity, final SVProgressHUD svProgressHUD, final String url,Map<String, Object> param,final SmartRefreshLayout mRefresh) {
        if(model !=null){
            model.getOkHttppostString(url,param).execute(new MyStringCallBack(activity,
                    svProgressHUD, url) {
                @Override
                public void ConnectSuccess(String response) {
                    getView().setListData(response,mRefresh);
                }

                @Override
                public void ServiceFail(Exception e) {
                    // The refresh layout is not passed on failure, so the view's error path gets
                    // only the message.
                    if (e.toString()!=null){
                        getView().setServiceErr(e.toString());
                    }

                }


            });
        }

    }
    /**
     * Stops the model's requests on view destruction if a model exists.
     */
    @Override
    protected void onViewDestroy() {
        if(model !=null){
            model.stopRequest();
        }

    }
}
