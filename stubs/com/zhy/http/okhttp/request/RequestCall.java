// Stand-in for okhttputils (com.zhy.http.okhttp) written for this project: one request, sent by OkHttp.
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Request request;
    /** The request number handed to the callbacks; this stand-in numbers none. */
    private final int id = 0;
    private Call call;

    public RequestCall(Request request) {
        this.request = request;
    }

    /** Sends the request on OkHttp's threads; the callback runs on the main thread unless cancelled. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void execute(final Callback callback) {
        call = OkHttpUtils.getOkHttpClient().newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                error(c, e);
            }

            @Override
            public void onResponse(final Call c, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        error(c, new IOException("request failed, response code is: " + response.code()));
                        return;
                    }
                    final Object result = callback.parseNetworkResponse(response, id);
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            // A call cancelled before its response is dropped here with no
                            // callback, unlike okhttputils, which reports a cancelled call to
                            // onError.
                            if (!c.isCanceled()) {
                                callback.onResponse(result, id);
                            }
                        }
                    });
                } catch (Exception e) {
                    error(c, e);
                } finally {
                    response.close();
                }
            }

            private void error(final Call c, final Exception e) {
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!c.isCanceled()) {
                            callback.onError(c, e, id);
                        }
                    }
                });
            }
        });
    }

    public void cancel() {
        if (call != null) {
            call.cancel();
        }
    }
}
