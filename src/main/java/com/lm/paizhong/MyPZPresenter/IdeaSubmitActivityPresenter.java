/*
 * Presenter for a feedback screen with two POST calls through the model: getList loads data into
 * setList, and CommitProblem submits what is in param and reports the reply to
 * setCommitProblemCallBack. Both send any failure to setServiceErr, so the message alone does not
 * say which call failed. onViewDestroy asks the model to stop its requests.
 */
package com.lm.paizhong.MyPZPresenter;

import android.app.Activity;

import com.lm.paizhong.BasePackge.BasePresenter;
import com.lm.paizhong.MyPZModel.IdeaSubmitActivityModel;
import com.lm.paizhong.MyPZView.IdeaSubmitActivityView;
import com.lm.paizhong.Utils.MyStringCallBack;
import com.lm.paizhong.Views.SVPView.SVProgressHUD;

import java.util.Map;

public class IdeaSubmitActivityPresenter extends BasePresenter<IdeaSubmitActivityModel, IdeaSubmitActivityView> {
    /**
     * Skipped when model is null; the view then gets neither data nor an error.
     */
    public void getList(final Activity activity, final SVProgressHUD svProgressHUD, final String url,Map<String, Object> param) {
        if(model !=null){
            model.getOkHttppostString(url,param).execute(new MyStringCallBack(activity,
                    svProgressHUD, url) {
                @Override
                public void ConnectSuccess(String response) {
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
     * Same shape as getList; the server's reply to the submission comes back unparsed, so the view
     * must read success or rejection from it.
     */
    public void CommitProblem(final Activity activity, final SVProgressHUD svProgressHUD, final String url,Map<String, Object> param) {
        if(model !=null){
            model.getOkHttppostString(url,param).execute(new MyStringCallBack(activity,
                    svProgressHUD, url) {
                @Override
                public void ConnectSuccess(String response) {
                    getView().setCommitProblemCallBack(response);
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
     * Calls stopRequest on the model when the view is destroyed, guarded against a null model.
     */
    @Override
    protected void onViewDestroy() {
        if(model !=null){
            model.stopRequest();
        }

    }
}
