/*
 * Created with the app id from Constant, the WeChat API delivers its answer through onResp. A
 * successful authorization starts a background thread that makes two blocking HTTPS calls and then
 * finishes the activity on the UI thread, whatever the result. The second call's raw response body
 * is stored and the success event posted only if both calls and the JSON reads succeed.
 */
package com.lm.paizhong.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lm.paizhong.Utils.Constant;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * WeChat's answer to the login request of LoginActivity: the auth code is exchanged for the
 * user's info (unionid, nickname, headimgurl), which is stored under Constant.WX_USER_INFO
 * "responseInfo" before Constant.WXLOGINGSUCCESS is posted. Other answers just close this.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /** The app's WeChat secret (a placeholder, like Constant.PZ_WX_appid). */
    private static final String WX_APP_SECRET = "00000000000000000000000000000000";
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, Constant.PZ_WX_appid, false);
        // When the API cannot handle the intent there is no answer to wait for, so the activity
        // closes.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the latest callback.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only an OK answer to an auth request goes on; a cancel, a denial or any other request
        // type closes the activity at once.
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            getUserInfo(((SendAuth.Resp) resp).code);
        } else {
            finish();
        }
    }

    private void getUserInfo(final String code) {
        // The HTTP calls block, so they run off the main thread, where Android forbids network
        // access.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The code is exchanged for an access token and openid; getString throws if
                    // either field is missing, as in an error answer, and the catch below then
                    // leaves nothing stored.
                    JSONObject token = new JSONObject(get("https://api.weixin.qq.com/sns/oauth2/access_token?appid=" + Constant.PZ_WX_appid
                            + "&secret=" + WX_APP_SECRET + "&code=" + code + "&grant_type=authorization_code"));
                    String userInfo = get("https://api.weixin.qq.com/sns/userinfo?access_token=" + token.getString("access_token")
                            + "&openid=" + token.getString("openid"));
                    // commit finishes the write before the event is posted, so a subscriber
                    // reading Constant.WX_USER_INFO when the event arrives finds the new value.
                    getSharedPreferences(Constant.WX_USER_INFO, MODE_PRIVATE).edit().putString("responseInfo", userInfo).commit();
                    EventBus.getDefault().post(Constant.WXLOGINGSUCCESS);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs after success and failure alike, so the activity closes either way.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                });
            }
        }).start();
    }

    private static String get(String url) throws Exception {
        // A synchronous OkHttp call on a new client; the whole response body is read into a
        // String.
        return new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().string();
    }
}
