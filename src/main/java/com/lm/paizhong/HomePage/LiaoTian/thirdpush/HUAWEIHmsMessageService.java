/*
 * Sets the launcher badge to a count by calling the Huawei launcher's badge provider with the
 * package, a class name and the number. Any failure is caught and logged.
 */
package com.lm.paizhong.HomePage.LiaoTian.thirdpush;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

/**
 * Launcher badge of the unread chat count. HMS push is not on this host, so this is a plain class;
 * the badge goes through the Huawei launcher's provider, and where that launcher is absent the
 * call fails and is only logged.
 */
public class HUAWEIHmsMessageService {

    public static void updateBadge(Context context, int number) {
        Bundle extra = new Bundle();
        extra.putString("package", context.getPackageName());
        // The badge is addressed to the component formed by the package name plus ".MainActivity".
        extra.putString("class", context.getPackageName() + ".MainActivity");
        extra.putInt("badgenumber", number);
        try {
            // Where the provider is missing the call throws, and the failure is only logged, so a
            // caller never sees it.
            context.getContentResolver().call(Uri.parse("content://com.huawei.android.launcher.settings/badge/"), "change_badge", null, extra);
        } catch (Exception e) {
            Log.i("HUAWEIHmsMessageService", "no launcher badge: " + e);
        }
    }
}
