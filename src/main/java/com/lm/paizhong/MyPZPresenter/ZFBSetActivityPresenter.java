/*
 * Serves a settings screen with three model requests: fetching user info, sending a message, and
 * adding an amount. Each builds its request from api and a data map, runs it with a
 * MyStringCallBack, and routes the unparsed reply to its own view method. All three share
 * setServiceErr for exception text. A model must be attached first, or nothing is sent.
 * onViewDestroy passes teardown to model.stopRequest.
 */
package com.lm.paizhong.MyPZPresenter;

import android.app.Activity;

import com.lm.paizhong.BasePackge.BasePresenter;
import com.lm.paizhong.MyPZModel.ZFBSetActivityModel;
import com.lm.paizhong.MyPZView.ZFBSetActivityView;
import com.lm.paizhong.Utils.MyStringCallBack;
import com.lm.paizhong.Views.SVPView.SVProgressHUD;

import java.util.Map;

public class  ZFBSetActivityPresenter extends BasePresenter<ZFBSetActivityModel, ZFBSetActivityView>{
    /**
     * The reply goes to setUserInfo. The view can use it to fill the screen before the other
     * calls.
     */
    public void getUserInfo(Activity activity, SVProgressHUD svProgressHUD,String api,Map<String,Object> data){

        if (model!=null){
            model.getOkHttppostString(api,data).execute(new MyStringCallBack(activity,svProgressHUD, api) {
                @Override
                public void ServiceFail(Exception e) {
                    if (e.toString() != null){
                        getView().setServiceErr(e.toString());
                    }
                }
                @Override
                public void ConnectSuccess(String s) {
                    getView().setUserInfo(s);
                }
            });
        }
    }
    /**
     * The reply goes to setMsg. The presenter does not make this call a condition for
     * addAliAmount; any ordering is up to the view.
     */
    public void sendMsg(Activity activity, SVProgressHUD svProgressHUD,String api,Map<String,Object> data){

        if (model!=null){
            model.getOkHttppostString(api,data).execute(new MyStringCallBack(activity,svProgressHUD, api) {
                @Override
                public void ServiceFail(Exception e) {
                    if (e.toString() != null){
                        getView().setServiceErr(e.toString());
                    }
                }
                @Override
                public void ConnectSuccess(String s) {
                    getView().setMsg(s);
                }
            });
        }
    }
    /**
     * The reply goes to setAddAliAmount. A failure here looks the same in setServiceErr as a
     * failure of the other two requests.
     */
    public void addAliAmount(Activity activity, SVProgressHUD svProgressHUD,String api,Map<String,Object> data){

        if (model!=null){
            model.getOkHttppostString(api,data).execute(new MyStringCallBack(activity,svProgressHUD, api) {
                @Override
                public void ServiceFail(Exception e) {
                    if (e.toString() != null){
                        getView().setServiceErr(e.toString());
                    }
                }
                @Override
                public void ConnectSuccess(String s) {
                    getView().setAddAliAmount(s);
                }
            });
        }
    }
    /**
     * Guarded so a presenter without a model can be destroyed. Otherwise it calls
     * model.stopRequest.
     */
    @Override
    protected void onViewDestroy() {
        if (model!=null){
            model.stopRequest();
        }
    }
}
