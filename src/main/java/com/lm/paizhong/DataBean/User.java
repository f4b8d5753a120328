/*
 * Reads and writes each user field straight from SharedPreferences on every call, so the single
 * User instance holds no fields of its own and always reflects the last stored values.
 */
package com.lm.paizhong.DataBean;

import android.content.Context;
import android.content.SharedPreferences;

import com.lm.paizhong.BasePackge.MainAppliaction;
import com.lm.paizhong.Utils.Constant;

/**
 * The logged-in user, kept in the SharedPreferences file Constant.PaiZhongLogin (the same file and
 * "token" key the login screens write and HomeActivity reads).
 */
public class User {

    private static final User user = new User();

    public static User getUser() {
        return user;
    }

    private SharedPreferences sp() {
        return MainAppliaction.getInstance().getSharedPreferences(Constant.PaiZhongLogin, Context.MODE_PRIVATE);
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background, so a
     * getter right after a setter sees the new value; passing null removes the key, after which
     * the getter falls back to its default.
     */
    private void put(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    /**
     * login is a flag separate from token; nothing here changes one when the other changes, so the
     * two can disagree.
     */
    public boolean isLogin() {
        return sp().getBoolean("login", false);
    }

    public void setLogin(boolean login) {
        sp().edit().putBoolean("login", login).apply();
    }

    public String getToken() {
        return sp().getString("token", "");
    }

    public void setToken(String token) {
        put("token", token);
    }

    public String getId() {
        return sp().getString("id", "");
    }

    public void setId(String id) {
        put("id", id);
    }

    public String getPhone() {
        return sp().getString("phone", "");
    }

    public void setPhone(String phone) {
        put("phone", phone);
    }

    public String getHeadurl() {
        return sp().getString("headurl", "");
    }

    public void setHeadurl(String headurl) {
        put("headurl", headurl);
    }

    public String getNickName() {
        return sp().getString("nickName", "");
    }

    public void setNickName(String nickName) {
        put("nickName", nickName);
    }
}
