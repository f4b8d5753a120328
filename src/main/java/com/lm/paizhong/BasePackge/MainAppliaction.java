/*
 * Keeps the Application in a static for getInstance and registers with the push service at
 * startup. On success it stores the token and posts Constant.RegisterTPushToken on EventBus.
 */
package com.lm.paizhong.BasePackge;

import android.app.Application;

import com.lm.paizhong.Utils.Constant;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushManager;

import org.greenrobot.eventbus.EventBus;

/**
 * The application: a context for code that has no screen at hand, and the push token.
 */
public class MainAppliaction extends Application {

    private static MainAppliaction instance;

    /** The push service's device token, handed over when the push registration succeeds. */
    public static String TPushToken;

    public static MainAppliaction getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before registration, so getInstance already works inside the push callback and in
        // anything created later.
        instance = this;
        XGPushManager.registerPush(this, new XGIOperateCallback() {
            @Override
            public void onSuccess(Object data, int flag) {
                // The callback's data object is stored as text.
                TPushToken = String.valueOf(data);
                EventBus.getDefault().post(Constant.RegisterTPushToken);
            }

            // Failures are ignored, leaving TPushToken null.
            @Override
            public void onFail(Object data, int errCode, String msg) {
            }
        });
    }
}
