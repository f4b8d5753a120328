// Stand-in for Tencent push (XGPush/TPNS, com.tencent.android.tpush) written for this project. There is no push service here: registering
// fails and unregistering does nothing.
package com.tencent.android.tpush;

import android.content.Context;

public class XGPushManager {

    public static void registerPush(Context context, XGIOperateCallback callback) {
        callback.onFail(null, -1, "push service not available");
    }

    public static void unregisterPush(Context context) {
    }
}
