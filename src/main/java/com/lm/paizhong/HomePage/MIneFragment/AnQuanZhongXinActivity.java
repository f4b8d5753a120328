/*
 * Shows the security centre. On start it asks the presenter for the user's personal data, and
 * setUserInfo writes the bound phone into its text view when the reply comes back. One onClick
 * handles the back button and the three rows, and each row opens its own settings screen. A reply
 * that does not parse leaves the phone text as the layout set it.
 */
package com.lm.paizhong.HomePage.MIneFragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lm.paizhong.BasePackge.BaseActivity;
import com.lm.paizhong.DataBean.UserInfoJson;
import com.lm.paizhong.LoginActivity.ForgetPwdActivity;
import com.lm.paizhong.MyPZModel.AnQuanZhongXinActivityModel;
import com.lm.paizhong.MyPZPresenter.AnQuanZhongXinActivityPresenter;
import com.lm.paizhong.MyPZView.AnQuanZhongXinActivityView;
import com.lm.paizhong.R;
import com.lm.paizhong.Views.SVPView.SVProgressHUD;
import com.lm.paizhong.Views.TintBar;

/**
 * 安全中心: the bound phone, and the links to the login password, the trade password and the
 * Alipay account.
 */
public class AnQuanZhongXinActivity extends BaseActivity<AnQuanZhongXinActivityModel, AnQuanZhongXinActivityView, AnQuanZhongXinActivityPresenter> implements AnQuanZhongXinActivityView, View.OnClickListener {
    private TextView phone;

    @Override
    protected void initViews() {
        TintBar.fitTitleBar(this, findViewById(R.id.tool_bar));
        ((TextView) findViewById(R.id.title)).setText("安全中心");
        phone = findViewById(R.id.phone);
        // All four views share this activity's onClick, which dispatches on the view id.
        for (int id : new int[]{R.id.back_image, R.id.layout_login_pwd, R.id.layout_pay_pwd, R.id.layout_zfb}) {
            findViewById(id).setOnClickListener(this);
        }
        // A new progress HUD is created for this one request and is not kept.
        presenter.getUserInfo(mCurrentActivity, new SVProgressHUD(this), "https://pay.app.example/system/task/queryPersonalData", null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_image:
                finish();
                break;
            case R.id.layout_login_pwd:
                // The login password row leads to ForgetPwdActivity, the same screen used for
                // password recovery.
                startActivity(new Intent(mCurrentActivity, ForgetPwdActivity.class));
                break;
            case R.id.layout_pay_pwd:
                startActivity(new Intent(mCurrentActivity, PaySetActivity.class));
                break;
            case R.id.layout_zfb:
                startActivity(new Intent(mCurrentActivity, ZFBSetActivity.class));
                break;
        }
    }

    @Override
    public void setUserInfo(String msg) {
        try {
            // The phone is shown after a fixed label. A missing data object throws and is
            // swallowed, leaving the earlier text.
            phone.setText("绑定手机：" + new Gson().fromJson(msg, UserInfoJson.class).getData().getPhone());
        } catch (Exception e) {
        }
    }

    @Override
    public void setServiceErr(String msg) {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    protected int getActivityLayoutID() {
        return R.layout.activity_an_quan_zhong_xin;
    }

    @Override
    public AnQuanZhongXinActivityModel createModel() {
        return new AnQuanZhongXinActivityModel();
    }

    @Override
    public AnQuanZhongXinActivityView createView() {
        return this;
    }

    @Override
    public AnQuanZhongXinActivityPresenter createPresenter() {
        return new AnQuanZhongXinActivityPresenter();
    }
}
