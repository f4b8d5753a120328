/*
 * Implemented per screen. getOkHttppostString returns a call that the presenter executes, and
 * stopRequest is the hook for ending requests.
 */
package com.lm.paizhong.BasePackge;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.Map;

/**
 * The M of the MVP screens: builds the request that the presenter executes.
 */
public interface Model {

    RequestCall getOkHttppostString(String url, Map<String, Object> params);

    void stopRequest();
}
