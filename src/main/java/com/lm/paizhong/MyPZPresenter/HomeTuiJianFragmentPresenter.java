/*
 * Presenter for a recommendation fragment that fetches three kinds of data by POST through the
 * model: scroll data, the recommendation list and the QiangPai data. Each reply string is handed
 * to its own view setter, and every failure goes to setServiceErr. The list call also carries the
 * caller's SmartRefreshLayout through to the view, so the view receives it together with the data.
 * onViewDestroy asks the model to stop its requests.
 */
package com.lm.paizhong.MyPZPresenter;

import android.app.Activity;

import com.lm.paizhong.BasePackge.BasePresenter;
import com.lm.paizhong.MyPZModel.HomeTuiJianFragmentModel;
import com.lm.paizhong.MyPZView.HomeTuiJianFragmentView;
import com.lm.paizhong.Utils.MyStringCallBack;
import com.lm.paizhong.Views.SVPView.SVProgressHUD;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.Map;

public class HomeTuiJianFragmentPresenter extends BasePresenter<HomeTuiJianFragmentModel, HomeTuiJianFragmentView> {
    /**
     * With no model, no request is made and the view gets no callback.
     */
    public void getScrollDatas(final Activity activity, final SVProgressHUD svProgressHUD, final String url,Map<String, Object> param) {
        if(model !=null){
            model.getOkHttppostString(url,param).execute(new MyStringCallBack(activity,
                    svProgressHUD, url) {
                @Override
                public void ConnectSuccess(String response) {
                    getView().setScrollDatas(response);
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
    //获取首页拍拍智推数据
    public void getTuiJianListData(final Activity activity, final SVProgressHUD svProgressHUD, final String url, Map<String, Object> param, final SmartRefreshLayout mRefresh) {
        // mRefresh has to be final because the anonymous callback captures it and passes it on in
        // ConnectSuccess.
        if (model != null) {
            model.getOkHttppostString(url, param).execute(new MyStringCallBack(activity,
                    svProgressHUD, url) {
                @Override
                public void ConnectSuccess(String response) {
                    // The refresh layout goes to the view unchanged with the reply; the presenter
                    // does not touch its state itself.
                    getView().setTuiJianListData(response, mRefresh);
                }

                @Override
                public void ServiceFail(Exception e) {
                    if (e.toString() != null) {
                        // The refresh layout is not passed on failure, so the error path gets only
                        // the message.
                        getView().setServiceErr(e.toString());
                    }

                }


            });
        }


    }

    //获取抢拍池
    public void getQiangPaiChi(final Activity activity, final SVProgressHUD svProgressHUD, final String url, Map<String, Object> param) {
        // The reply goes to setQiangPaiData; the method is skipped when the model is null.
        if (model != null) {
            model.getOkHttppostString(url, param).execute(new MyStringCallBack(activity,
                    svProgressHUD, url) {
                @Override
                public void ConnectSuccess(String response) {
                    getView().setQiangPaiData(response);
                }

                @Override
                public void ServiceFail(Exception e) {
                    if (e.toString() != null) {
                        getView().setServiceErr(e.toString());
                    }

                }


            });
        }


    }

    /**
     * Asks the model to stop its requests when the view is destroyed.
     */
    @Override
    protected void onViewDestroy() {
        if (model != null) {
            model.stopRequest();
        }

    }

}
