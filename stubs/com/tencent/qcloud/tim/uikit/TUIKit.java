// Stand-in for the Tencent IM TUIKit (com.tencent.qcloud.tim.uikit) written for this project.
package com.tencent.qcloud.tim.uikit;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;

/**
 * There is no IM service here: login only checks its arguments and answers on the main thread.
 */
public class TUIKit {

    public static void login(final String userId, final String userSig, final IUIKitCallBack callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Any non-empty pair logs in here, while the IM service verifies userSig for
                // userId.
                if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(userSig)) {
                    callback.onError("TUIKit", 6017, "invalid userId or userSig");
                } else {
                    callback.onSuccess(null);
                }
            }
        });
    }
}
