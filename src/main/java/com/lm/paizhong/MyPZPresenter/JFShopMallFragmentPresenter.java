/*
 * Presenter for a JF shop fragment with two POST calls through the model: getlist sends its reply
 * to setlist, and getMemberPointsInfo sends its reply to setMemberPointsInfo. Both report failures
 * through setServiceErr, so the message alone does not say which call failed. onViewDestroy asks
 * the model to stop its requests.
 */
package com.lm.paizhong.MyPZPresenter;

import android.app.Activity;

import com.lm.paizhong.BasePackge.BasePresenter;
import com.lm.paizhong.MyPZModel.JFShopMallFragmentModel;
import com.lm.paizhong.MyPZView.JFShopMallFragmentView;
import com.lm.paizhong.Utils.MyStringCallBack;
import com.lm.paizhong.Views.SVPView.SVProgressHUD;

import java.util.Map;

public class JFShopMallFragmentPresenter extends BasePresenter<JFShopMallFragmentModel, JFShopMallFragmentView> {
    /**
     * Skipped when model is null; no callback then reaches the view.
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
     * Independent of getlist: either may be called first, and each builds its own callback.
     */
    public void getMemberPointsInfo(final Activity activity, final SVProgressHUD svProgressHUD, final String url, Map<String, Object> param) {
        if(model !=null){
            model.getOkHttppostString(url,param).execute(new MyStringCallBack(activity,
                    svProgressHUD, url) {
                @Override
                public void ConnectSuccess(String response) {
                    getView().setMemberPointsInfo(response);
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
