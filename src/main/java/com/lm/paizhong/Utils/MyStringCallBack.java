/*
 * Checks every reply against the shared BaseBean envelope before any caller code runs. onResponse
 * parses the body and lets the envelope's code pick ConnectSuccess, a HUD message or onError.
 * onError dismisses the HUD and then hands the exception to ServiceFail. Both entry points test
 * closed() first, so the activity given to the constructor decides whether either hook may run at
 * all.
 */
package com.lm.paizhong.Utils;

import android.app.Activity;

import com.google.gson.Gson;
import com.lm.paizhong.DataBean.BaseBean;
import com.lm.paizhong.Views.SVPView.SVProgressHUD;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * The callback of every presenter request. A reply with code "0000" goes whole to ConnectSuccess;
 * another code shows its msg on the HUD. A failed request (or a reply that is no envelope) closes
 * the HUD and goes to ServiceFail. Nothing is called once the activity is destroyed: callers pass
 * the current activity, which may be a screen that is closing while the reply still has a reader.
 */
public abstract class MyStringCallBack extends StringCallback {

    private final Activity activity;
    private final SVProgressHUD svp;
    /**
     * Only used to name the request in the exception built for a reply that has no envelope.
     */
    private final String api;

    public MyStringCallBack(Activity activity, SVProgressHUD svp, String api) {
        this.activity = activity;
        this.svp = svp;
        this.api = api;
    }

    public abstract void ConnectSuccess(String response);

    public abstract void ServiceFail(Exception e);

    /**
     * A null activity never counts as closed, so a callback built without a screen always
     * delivers.
     */
    private boolean closed() {
        return activity != null && activity.isDestroyed();
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        if (closed()) {
            return;
        }
        if (svp != null) {
            svp.dismiss();
        }
        ServiceFail(e);
    }

    @Override
    public void onResponse(String response, int id) {
        if (closed()) {
            return;
        }
        BaseBean bean = null;
        // Any parse failure leaves bean null instead of throwing out of the callback; Gson also
        // returns null for an empty body.
        try {
            bean = new Gson().fromJson(response, BaseBean.class);
        } catch (Exception ignored) {
        }
        if (bean == null) {
            // Goes through onError so the HUD is dismissed and ServiceFail gets the exception; the
            // call argument is null on this path.
            onError(null, new IllegalStateException(api + " answered no envelope"), id);
        } else if ("0000".equals(bean.getCode())) {
            // The raw string is passed on, not the bean, so each caller parses its own typed bean
            // from it.
            ConnectSuccess(response);
        } else if (svp != null) {
            svp.showInfoWithStatus(bean.getMsg());
        }
    }
}
