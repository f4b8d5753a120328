/*
 * Stores the chat token and the auto-login flag in a private SharedPreferences file. getInstance
 * hands out one shared instance, and each setter opens a fresh editor and applies a single value.
 */
package com.lm.paizhong.HomePage.LiaoTian;

import android.content.Context;
import android.content.SharedPreferences;

import com.lm.paizhong.BasePackge.MainAppliaction;

/**
 * The chat login state (token and auto-login flag), kept in SharedPreferences.
 */
public class UserInfo {

    private static UserInfo sUserInfo;

    /**
     * Synchronized so that two threads calling it for the first time cannot create two instances.
     */
    public static synchronized UserInfo getInstance() {
        if (sUserInfo == null) {
            sUserInfo = new UserInfo();
        }
        return sUserInfo;
    }

    private SharedPreferences.Editor edit() {
        // Uses the application instance on every call, so the setters do not depend on any
        // activity being alive.
        return MainAppliaction.getInstance().getSharedPreferences("PaiZhongChatUserInfo", Context.MODE_PRIVATE).edit();
    }

    public void setToken(String token) {
        // apply updates the in-memory preferences at once and writes to disk in the background.
        edit().putString("token", token).apply();
    }

    public void setAutoLogin(boolean autoLogin) {
        edit().putBoolean("auto_login", autoLogin).apply();
    }
}
