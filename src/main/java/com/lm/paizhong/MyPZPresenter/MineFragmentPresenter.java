/*
 * Gathers the data shown by MineFragmentView through six independent request methods. Each is a
 * model POST whose url and params come from the caller, so the endpoint is chosen outside this
 * presenter. Each success reaches the view as an unparsed string through its own setter. No method
 * waits for, orders or cancels another, the only shared state is the inherited model and view, and
 * onViewDestroy stops the model's requests.
 */
package com.lm.paizhong.MyPZPresenter;

import android.app.Activity;

import com.lm.paizhong.BasePackge.BasePresenter;
import com.lm.paizhong.MyPZModel.MineFragmentModel;
import com.lm.paizhong.MyPZView.MineFragmentView;
import com.lm.paizhong.Utils.MyStringCallBack;
import com.lm.paizhong.Views.SVPView.SVProgressHUD;

import java.util.Map;

/**
 * Presenter for MineFragmentView with six requests that all take the same flow: post url with
 * params, then pass the raw response string to one setter. Every failure arrives at the shared
 * setServiceErr. The view therefore cannot tell from that callback which of the six requests
 * failed.
 */
public class MineFragmentPresenter extends BasePresenter<MineFragmentModel, MineFragmentView> {
    /**
     * Posts to the caller's url and forwards the response string to setUserInfo;
     * MyInfoActivityPresenter has a method of the same name and shape that feeds its own view.
     */
    public void getUserInfo(Activity mActivity, SVProgressHUD pZProgressHUD,String url, Map<String, Object> params){
        // A missing model makes the call do nothing, so neither the success setter nor
        // setServiceErr fires; the other five methods share this guard.
        if (model != null) {
            model.getOkHttppostString(url,params)
                    .execute(new MyStringCallBack(mActivity, pZProgressHUD,url) {
                        @Override
                        public void ConnectSuccess(String s) {
                            getView().setUserInfo(s);
                        }
                        @Override
                        public void ServiceFail(Exception e) {
                            // Failures from any of the six methods arrive here as the exception's
                            // toString text, not as the exception object.
                            if (e.toString()!=null){
                                getView().setServiceErr(e.toString());
                            }
                        }
                    });
        }
    }
    /**
     * Hands the response string from the posted url straight to setOrderNumList; any parsing is
     * left to the view.
     */
    public void getOrderNumList(Activity mActivity, SVProgressHUD pZProgressHUD,String url, Map<String, Object> params){
        if (model != null) {
            model.getOkHttppostString(url,params)
                    .execute(new MyStringCallBack(mActivity, pZProgressHUD,url) {
                        @Override
                        public void ConnectSuccess(String s) {
                            getView().setOrderNumList(s);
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
     * Posts url and params and passes the unparsed response to setJPNum, with the progress HUD and
     * url going to MyStringCallBack as in the other methods.
     */
    public void getJPNum(Activity mActivity, SVProgressHUD pZProgressHUD,String url, Map<String, Object> params){
        if (model != null) {
            model.getOkHttppostString(url,params)
                    .execute(new MyStringCallBack(mActivity, pZProgressHUD,url) {
                        @Override
                        public void ConnectSuccess(String s) {
                            getView().setJPNum(s);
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
     * Identical to getJPNum except that the success string goes to setBPNum.
     */
    public void getBPNum(Activity mActivity, SVProgressHUD pZProgressHUD,String url, Map<String, Object> params){
        if (model != null) {
            model.getOkHttppostString(url,params)
                    .execute(new MyStringCallBack(mActivity, pZProgressHUD,url) {
                        @Override
                        public void ConnectSuccess(String s) {
                            getView().setBPNum(s);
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
     * Forwards the response to setUserOpenShopInfo; both OpenShop presenters carry a method of the
     * same name with the same flow for their own views.
     */
    public void getUserOpenShopInfo(Activity mActivity, SVProgressHUD pZProgressHUD,String url, Map<String, Object> params){
        if (model != null) {
            model.getOkHttppostString(url,params)
                    .execute(new MyStringCallBack(mActivity, pZProgressHUD,url) {
                        @Override
                        public void ConnectSuccess(String s) {
                            getView().setUserOpenShopInfo(s);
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
     * Posts url and params and delivers the raw response to setHotGood.
     */
    public void getHotGood(Activity mActivity, SVProgressHUD pZProgressHUD,String url, Map<String, Object> params){
        if (model != null) {
            model.getOkHttppostString(url,params)
                    .execute(new MyStringCallBack(mActivity, pZProgressHUD,url) {
                        @Override
                        public void ConnectSuccess(String s) {
                            getView().setHotGood(s);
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
     * Every request method above only sends when model is set, so skipping stopRequest for a null
     * model leaves nothing running from this presenter.
     */
    @Override
    protected void onViewDestroy() {
        if (model != null) {
            model.stopRequest();
        }
    }
}
