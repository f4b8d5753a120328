/*
 * Turns a parameter map into a form POST that is ready to execute. getOkHttppostString flattens
 * the map to strings, sends the URL through url() and adds the token header only when a token is
 * saved. url() reads the system property on every call, so setting or clearing it takes effect
 * from the next request.
 */
package com.lm.paizhong.Utils;

import android.text.TextUtils;

import com.lm.paizhong.DataBean.User;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;

/**
 * Builds every request of the app: a form POST that carries the saved token in the "token" header.
 * The system property paizhong.backend (e.g. http://127.0.0.1:12345), when set, takes the place of
 * each URL's scheme, host and port; path and query stay.
 */
public class MyokHttp {

    public static RequestCall getOkHttppostString(String url, Map<String, Object> params) {
        // Each value goes through String.valueOf, so an Integer 3 is sent as "3"; an entry with a
        // null value is left out of the form.
        Map<String, String> form = new HashMap<>();
        if (params != null) {
            for (Map.Entry<String, Object> e : params.entrySet()) {
                if (e.getValue() != null) {
                    form.put(e.getKey(), String.valueOf(e.getValue()));
                }
            }
        }
        PostFormBuilder builder = OkHttpUtils.post().url(url(url)).params(form);
        String token = User.getUser().getToken();
        // A null or empty token means no token header at all, not an empty one.
        if (!TextUtils.isEmpty(token)) {
            builder.addHeader("token", token);
        }
        return builder.build();
    }

    /** The URL as it goes out: pointed at the paizhong.backend host when that is set. */
    public static String url(String url) {
        String backend = System.getProperty("paizhong.backend");
        if (TextUtils.isEmpty(backend)) {
            return url;
        }
        // HttpUrl.get throws IllegalArgumentException on a malformed property or URL, and then no
        // request is built.
        HttpUrl to = HttpUrl.get(backend);
        // When the property has no port, to.port() is its scheme's default, 80 for http and 443
        // for https, and that port replaces the original one.
        return HttpUrl.get(url).newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).build().toString();
    }
}
