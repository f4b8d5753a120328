/*
 * Presenter for a home page fragment with two POST lookups through the model, one for the top
 * banner and one for category titles. Each passes its reply string to its own view setter and any
 * failure to setServiceErr. onViewDestroy asks the model to stop its requests.
 */
package com.lm.paizhong.MyPZPresenter;

import android.app.Activity;

import com.lm.paizhong.BasePackge.BasePresenter;
import com.lm.paizhong.MyPZModel.HomepageFragmentModel;
import com.lm.paizhong.MyPZView.HomePageFragmentView;
import com.lm.paizhong.Utils.MyStringCallBack;
import com.lm.paizhong.Views.SVPView.SVProgressHUD;

import java.util.Map;

public class HomePageFragmentPresenter extends BasePresenter<HomepageFragmentModel, HomePageFragmentView> {
    /**
     * Does nothing when model is null; the view then gets no banner and no error.
     */
    public void getTopBanner(final Activity activity, final SVProgressHUD svProgressHUD, final String url,Map<String, Object> param) {
        if(model !=null){
            model.getOkHttppostString(url,param).execute(new MyStringCallBack(activity,
                    svProgressHUD, url) {
                @Override
                public void ConnectSuccess(String response) {
                    getView().setTopBanner(response);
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
     *  获取分类标题
     */
    public void getTypeClassTitles(final Activity activity, final SVProgressHUD svProgressHUD, final String url,Map<String, Object> param) {
        // Same null guard as getTopBanner; without a model, no titles and no error reach the view.
        if(model !=null){
            model.getOkHttppostString(url,param).execute(new MyStringCallBack(activity,
                    svProgressHUD, url) {
                @Override
                public void ConnectSuccess(String response) {
                    // The titles arrive as the raw response string; splitting them into entries is
                    // up to the view.
                    getView().setTypeClassTitles(response);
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
     * Stops the model's requests on view destruction when a model exists.
     */
    @Override
    protected void onViewDestroy() {
        if(model !=null){
            model.stopRequest();
        }

    }
}
