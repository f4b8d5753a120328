/*
 * A test screen that registers the app with the WeChat open SDK and, when its button is tapped,
 * tries to launch WeChat and shows the boolean result in a long toast. The MVP factory methods
 * return null, so no model, presenter or view object is supplied to BaseActivity.
 */
package com.lm.paizhong.HomePage.HomePage;

import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;

import com.lm.paizhong.BasePackge.BaseActivity;
import com.lm.paizhong.BasePackge.BasePresenter;
import com.lm.paizhong.BasePackge.Model;
import com.lm.paizhong.R;
import com.lm.paizhong.Utils.Constant;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class TestActivity extends BaseActivity {

    @BindView(R.id.button)
    Button button;
    private IWXAPI api;

    @Override
    protected int getActivityLayoutID() {
        return R.layout.activity_test;
    }

    @Override
    protected void initViews() {
        // The SDK instance is created with signature checking off and must be registered with the
        // same app id before openWXApp is called.
        api = WXAPIFactory.createWXAPI(this, Constant.PZ_WX_appid, false);
        api.registerApp(Constant.PZ_WX_appid);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // openWXApp returns whether the launch was started; the toast shows that value as
                // "true" or "false".
                Toast.makeText(TestActivity.this, "launch result = " + api.openWXApp(), Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public Model createModel() {
        return null;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public com.lm.paizhong.BasePackge.View createView() {
        return null;
    }
}
