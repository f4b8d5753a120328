/*
 * Loads a list for its view. The model builds the request from api and the data map, the reply
 * string reaches setlist unparsed, and any exception reaches setServiceErr as its toString text.
 * Calls without a model do nothing.
 */
package com.lm.paizhong.MyPZPresenter;

import android.app.Activity;

import com.lm.paizhong.BasePackge.BasePresenter;
import com.lm.paizhong.MyPZModel.WaitPayOrderFragmentModel;
import com.lm.paizhong.MyPZView.WaitPayOrderFragmentView;
import com.lm.paizhong.Utils.MyStringCallBack;
import com.lm.paizhong.Views.SVPView.SVProgressHUD;

import java.util.Map;

public class WaitPayOrderFragmentPresenter extends BasePresenter<WaitPayOrderFragmentModel, WaitPayOrderFragmentView>{
    /**
     * Whatever the server needs, such as paging keys, must already be in data, since the map is
     * passed through unchanged.
     */
    public void getlist(Activity activity, SVProgressHUD svProgressHUD,String api,Map<String,Object> data) {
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
                    getView().setlist(s);
                }
            });
        }
    }
    @Override
    protected void onViewDestroy() {
        if (model!=null){
            model.stopRequest();
        }
    }
}
