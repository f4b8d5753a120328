/*
 * Receives the result of a WeChat payment and turns it into one of two EventBus constants; the
 * activity itself shows nothing.
 */
package com.lm.paizhong.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lm.paizhong.Utils.Constant;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付回调：把支付结果发给等待它的页面
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, Constant.PZ_WX_appid);
        api.handleIntent(getIntent(), this);
        // The activity finishes right after handing its intent to the API, so it exists only long
        // enough for the callback.
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Answers of other types are ignored; for a payment, every errCode other than ERR_OK, a
        // user cancel included, posts the failure constant.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            EventBus.getDefault().post(resp.errCode == BaseResp.ErrCode.ERR_OK ? Constant.PaiZhongWeiXinPaySuccess : Constant.PaiZhongWeiXinPayFailed);
        }
    }
}
