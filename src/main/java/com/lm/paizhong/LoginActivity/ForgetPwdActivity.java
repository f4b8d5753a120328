/*
 * Lets a user reset a forgotten password by phone: first request a verification code, then submit
 * the phone number, code and new password entered twice. onClick checks the input and passes the
 * requests to the presenter along with the shared SVProgressHUD. Results come back through the
 * ForgetPwdView callbacks this activity implements, sendMessage and ResetPassword. A code that was
 * sent starts a one-minute countdown on the code button, and a reset response shows the server's
 * message, then closes the screen when that HUD is dismissed.
 */
package com.lm.paizhong.LoginActivity;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lm.paizhong.BasePackge.BaseActivity;
import com.lm.paizhong.DataBean.BaseStringBean;
import com.lm.paizhong.MyPZModel.ForgetPwdModel;
import com.lm.paizhong.MyPZPresenter.ForgetPwdPresenter;
import com.lm.paizhong.MyPZView.ForgetPwdView;
import com.lm.paizhong.R;
import com.lm.paizhong.Utils.Utils;
import com.lm.paizhong.Views.SVPView.OnDismissListener;
import com.lm.paizhong.Views.SVPView.SVProgressHUD;
import com.lm.paizhong.Views.TintBar;

import java.util.Map;

public class ForgetPwdActivity extends BaseActivity<ForgetPwdModel, ForgetPwdView, ForgetPwdPresenter> implements ForgetPwdView {


    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.f_auth_code)
    TextView authCode;
    @BindView(R.id.phone_num)
    EditText phone_num;
    @BindView(R.id.code)
    EditText code;
    @BindView(R.id.new_pwd)
    EditText new_pwd;
    @BindView(R.id.new_pwd_again)
    EditText new_pwd_again;

    private SVProgressHUD svp;
    /**
     * Runs for 60000 ms and ticks every 1000 ms, so the label counts down from roughly 59s. The
     * null checks matter because the binding's unbind sets authCode to null while the timer may
     * still be running.
     */
    private CountDownTimer downTimer = new CountDownTimer(1000 * 60, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            if (authCode != null) {
                authCode.setText((millisUntilFinished / 1000) + "s");
                // The button is disabled again on every tick, so it stays off for the whole minute
                // and no second code can be requested.
                authCode.setEnabled(false);
            }
        }

        @Override
        public void onFinish() {
            // The countdown has ended, so the original label comes back and the user can ask for a
            // new code.
            if (authCode != null) {
                authCode.setText("获取验证码");
                authCode.setEnabled(true);
            }
        }
    };

    @Override
    protected void initViews() {
        TintBar.fitTitleBar(this, findViewById(R.id.tool_bar));
        title.setText("忘记密码");
        // svp is only created here, so the click handlers and callbacks need initViews to have run
        // before they use it.
        svp = new SVProgressHUD(this);
    }

    /**
     * One handler serves all three bound views and picks the action from the clicked view's id.
     */
    @OnClick({R.id.back_image, R.id.button, R.id.f_auth_code})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_image:
                finish();
                break;
            case R.id.f_auth_code:
                if (!Utils.isPhoneNumber(Utils.getEditText(phone_num))) {
                    svp.showInfoWithStatus("请输入正确的手机号！");
                    return;
                }
                // The code request sends only the phone number.
                Map<String, Object> map = Utils.getMap();
                map.put("phone", Utils.getEditText(phone_num));
                presenter.sendMessage(mCurrentActivity, svp, "https://app.example/login/app/sendPhone", map);
                break;
            case R.id.button:
                // The checks run in a fixed order, and the first one that fails shows its message
                // and returns, so the user sees one problem at a time and nothing is sent.
                if (!Utils.isPhoneNumber(Utils.getEditText(phone_num))) {
                    svp.showInfoWithStatus("请输入正确的手机号！");
                    return;
                }
                if (TextUtils.isEmpty(Utils.getEditText(code))) {
                    svp.showInfoWithStatus("请输入验证码！");
                    return;
                }
                // The password must be non-empty and must also pass Utils.isPWDRule.
                if (TextUtils.isEmpty(Utils.getEditText(new_pwd)) || !Utils.isPWDRule(Utils.getEditText(new_pwd))) {
                    svp.showInfoWithStatus("请输入正确格式的密码");
                    return;
                }
                if (!Utils.getEditText(new_pwd).equals(Utils.getEditText(new_pwd_again))) {
                    svp.showInfoWithStatus("两次输入密码不一致！");
                    return;
                }
                Map<String, Object> params = Utils.getMap();
                params.put("phone", Utils.getEditText(phone_num));
                params.put("password", Utils.getEditText(new_pwd));
                // The server receives both copies of the password as well as the code.
                params.put("password2", Utils.getEditText(new_pwd_again));
                params.put("code", Utils.getEditText(code));
                presenter.ResetPassword(mCurrentActivity, svp, "https://app.example/system/task/forgetPassWord", params);
                break;
        }
    }

    @Override
    public ForgetPwdModel createModel() {
        return new ForgetPwdModel();
    }

    @Override
    public ForgetPwdPresenter createPresenter() {
        return new ForgetPwdPresenter();
    }

    @Override
    public ForgetPwdView createView() {
        // The activity acts as its own view, so the presenter's results arrive at the callback
        // methods below.
        return this;
    }

    @Override
    public void showProgress() {

    }

    @Override
    protected int getActivityLayoutID() {
        return R.layout.activity_forgetpwd;
    }

    @Override
    public void setServiceErr(String msg) {

    }

    @Override
    public void showToast(String msg) {

    }

    /**
     * Callback for the code-send request. The msg text is not read; the HUD reports success and
     * the countdown starts, or restarts if it was already running.
     */
    @Override
    public void sendMessage(String msg) {
        try {
            {
                svp.showSuccessWithStatus("发送成功");
                downTimer.start();
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void ResetPassword(String msg) {
        try {
            // If msg does not parse as a BaseStringBean, the exception is caught, nothing is shown
            // and the screen stays open.
            BaseStringBean bean = new Gson().fromJson(msg, BaseStringBean.class);
            // The listener is set before the HUD is shown, so finish() runs once this success
            // message is dismissed.
            svp.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss(SVProgressHUD hud) {
                    finish();
                }
            });
            svp.showSuccessWithStatus(bean.getMsg());
        } catch (Exception e) {
        }
    }
}
