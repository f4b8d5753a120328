// Stand-in for Tencent push (XGPush/TPNS, com.tencent.android.tpush) written for this project.
package com.tencent.android.tpush;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

/**
 * There is no push service here: registering hands back a device token made on this device, on the
 * main thread; unregistering forgets it.
 */
public class XGPushManager {

    private static String token;

    public static void registerPush(Context context, final XGIOperateCallback callback) {
        if (token == null) {
            // The token is kept only in memory, so each process start gets a new random one, while
            // the push service keeps a device's token across restarts.
            token = UUID.randomUUID().toString().replace("-", "");
        }
        final String data = token;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(data, 0);
            }
        });
    }

    public static void unregisterPush(Context context) {
        token = null;
    }
}
