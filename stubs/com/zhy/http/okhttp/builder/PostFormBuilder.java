// Stand-in for okhttputils (com.zhy.http.okhttp) written for this project: builds a POST of a url-encoded form.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;

public class PostFormBuilder {

    private final Request.Builder request = new Request.Builder();
    private final FormBody.Builder body = new FormBody.Builder();

    public PostFormBuilder url(String url) {
        request.url(url);
        return this;
    }

    public PostFormBuilder params(Map<String, String> params) {
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                addParams(e.getKey(), e.getValue());
            }
        }
        return this;
    }

    /**
     * A repeated key is sent twice here; okhttputils keeps params in a map, where the last value
     * wins.
     */
    public PostFormBuilder addParams(String key, String value) {
        body.add(key, value == null ? "" : value);
        return this;
    }

    public PostFormBuilder addHeader(String key, String value) {
        request.addHeader(key, value);
        return this;
    }

    public RequestCall build() {
        return new RequestCall(request.post(body.build()).build());
    }
}
