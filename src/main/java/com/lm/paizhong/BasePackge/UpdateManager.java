/*
 * Update sends one asynchronous POST, adding os=android to the parameters from Utils.getMap.
 * onResponse reads data, compares its versionCode as an int with the installed versionCode, and
 * builds the event from the type, detail, version, versionCode and apkSize fields. compare is a
 * separate helper for dotted version names.
 */
package com.lm.paizhong.BasePackge;

import android.app.Activity;

import com.lm.paizhong.EventBusBean.AppUpdateEventBus;
import com.lm.paizhong.Utils.Constant;
import com.lm.paizhong.Utils.MyokHttp;
import com.lm.paizhong.Utils.Utils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.util.Map;

import okhttp3.Call;

/**
 * Asks the server for the latest version and, when its versionCode is above the installed one,
 * posts an AppUpdateEventBus for HomeActivity to offer the update. Failures stay silent.
 */
public class UpdateManager {

    /**
     * Used only to reach the package manager and package name when a response arrives.
     */
    private final Activity activity;

    public UpdateManager(Activity activity) {
        this.activity = activity;
    }

    public void Update() {
        Map<String, Object> params = Utils.getMap();
        params.put("os", "android");
        MyokHttp.getOkHttppostString("https://api.app-server.example/system/task/version", params).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                // Any missing field, non-numeric versionCode or JSON error is swallowed by the
                // catch, so no event is posted.
                try {
                    JSONObject data = new JSONObject(response).getJSONObject("data");
                    String versionCode = data.getString("versionCode");
                    int installed = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
                    if (Integer.parseInt(versionCode) > installed) {
                        // detail arrives with literal backslash-n pairs, which are turned into
                        // real line breaks for display.
                        EventBus.getDefault().post(new AppUpdateEventBus(Constant.PaiZhong_APP_UPDATE_CODE, data.getString("type"),
                                data.getString("detail").replace("\\n", "\n"), data.getString("version"), versionCode, data.getString("apkSize")));
                    }
                } catch (Exception ignored) {
                }
            }
        });
    }

    /**
     * Compares dotted version names part by part as numbers: 1 when a is newer, -1 when b is, else 0.
     */
    public static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        // Missing parts count as 0, so 1.2 and 1.2.0 compare equal, and 1.10 beats 1.9 because 10
        // > 9. A non-numeric part throws NumberFormatException.
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length ? Integer.parseInt(y[i]) : 0;
            if (p != q) {
                return p > q ? 1 : -1;
            }
        }
        return 0;
    }
}
