/*
 * Returns the RequestCall from MyokHttp.getOkHttppostString for the given url and params without
 * changing them; stopRequest is empty, so calling it has no effect.
 */
package com.lm.paizhong.MyPZModel;

import com.lm.paizhong.BasePackge.Model;
import com.lm.paizhong.Utils.MyokHttp;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.Map;

public class ReturnExchangeGoodsModel implements Model {

    @Override
    public RequestCall getOkHttppostString(String url, Map<String, Object> params) {
        return MyokHttp.getOkHttppostString(url,params);
    }

    @Override
    public void  stopRequest(){

    }

}
