/*
 * Presenter for a password-recovery flow with two POST calls that share one pattern: sendMessage
 * reports its reply through the view's sendMessage, and ResetPassword through the view's
 * ResetPassword. Both send any request failure to setServiceErr, so the view can't tell from that
 * call alone which of the two requests failed. onViewDestroy asks the model to stop its requests.
 */
package com.lm.paizhong.MyPZPresenter;

import android.app.Activity;

import com.lm.paizhong.BasePackge.BasePresenter;
import com.lm.paizhong.MyPZModel.ForgetPwdModel;
import com.lm.paizhong.MyPZView.ForgetPwdView;
import com.lm.paizhong.Utils.MyStringCallBack;
import com.lm.paizhong.Views.SVPView.SVProgressHUD;

import java.util.Map;

public class ForgetPwdPresenter extends BasePresenter<ForgetPwdModel, ForgetPwdView> {
    /**
     * Nothing is sent when the model is null; the view then receives no callback at all.
     */
    public void sendMessage(final Activity activity, final SVProgressHUD svProgressHUD, final String url,Map<String, Object> param) {
        if(model !=null){
            model.getOkHttppostString(url,param).execute(new MyStringCallBack(activity,
                    svProgressHUD, url) {
                @Override
                public void ConnectSuccess(String response) {
                    getView().sendMessage(response);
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
     * Same flow as sendMessage, with a different view method for the reply; url and param decide
     * which server action runs.
     */
    public void ResetPassword(final Activity activity, final SVProgressHUD svProgressHUD, final String url,Map<String, Object> param) {
        if(model !=null){
            model.getOkHttppostString(url,param).execute(new MyStringCallBack(activity,
                    svProgressHUD, url) {
                @Override
                public void ConnectSuccess(String response) {
                    getView().ResetPassword(response);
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
     * Guarded on model so a presenter without a model can be torn down without error.
     */
    @Override
    protected void onViewDestroy() {
        if(model !=null){
            model.stopRequest();
        }

    }
}
