/*
 * Passes url and params straight to MyokHttp.getOkHttppostString and returns its RequestCall for
 * the caller to execute; stopRequest has an empty body.
 */
package com.lm.paizhong.MyPZModel;

import com.lm.paizhong.BasePackge.Model;
import com.lm.paizhong.Utils.MyokHttp;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.Map;

public class StoreDetailActivityModel implements Model {

    @Override
    public RequestCall getOkHttppostString(String url, Map<String, Object> params) {
        return MyokHttp.getOkHttppostString(url,params);
    }

    @Override
    public void  stopRequest(){

    }

}
