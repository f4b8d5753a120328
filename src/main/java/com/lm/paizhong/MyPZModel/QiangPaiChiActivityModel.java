/*
 * Builds a RequestCall by passing url and params unchanged to MyokHttp.getOkHttppostString for the
 * caller to execute; stopRequest is empty and does nothing.
 */
package com.lm.paizhong.MyPZModel;

import com.lm.paizhong.BasePackge.Model;
import com.lm.paizhong.Utils.MyokHttp;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.Map;

public class QiangPaiChiActivityModel implements Model {

    @Override
    public RequestCall getOkHttppostString(String url, Map<String, Object> params) {
        return MyokHttp.getOkHttppostString(url,params);
    }

    @Override
    public void  stopRequest(){

    }

}
