/*
 * Lets the user set a six-digit payment password after confirming a phone number with an SMS code.
 * The click handler checks the form and passes requests to the presenter. The presenter answers
 * through two callbacks. setMsg starts a 60-second resend countdown on the code button.
 * resetPWDCallBack shows success and closes the screen once that message is dismissed. When the
 * stored user already has a phone number, the phone field is filled and locked, so the code goes
 * to that number. The countdown timer is shared between the send callback and onDestroy, which
 * cancels it.
 */
package com.lm.paizhong.HomePage.MIneFragment;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lm.paizhong.BasePackge.BaseActivity;
import com.lm.paizhong.DataBean.User;
import com.lm.paizhong.MyPZModel.PaySetActivityModel;
import com.lm.paizhong.MyPZPresenter.PaySetActivityPresenter;
import com.lm.paizhong.MyPZView.PaySetActivityView;
import com.lm.paizhong.R;
import com.lm.paizhong.Utils.Utils;
import com.lm.paizhong.Views.SVPView.OnDismissListener;
import com.lm.paizhong.Views.SVPView.SVProgressHUD;
import com.lm.paizhong.Views.TintBar;

import java.util.Map;

public class PaySetActivity extends BaseActivity<PaySetActivityModel, PaySetActivityView, PaySetActivityPresenter> implements PaySetActivityView {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.edit_code)
    EditText editCode;
    @BindView(R.id.edit_pwd)
    EditText editPwd;
    @BindView(R.id.edit_pwd_again)
    EditText editPwdAgain;
    @BindView(R.id.getcode)
    TextView getcode;
    @BindView(R.id.buttonOK)
    TextView buttonOK;
    /**
     * Status popup created in initViews. Every check message and callback result is shown through
     * it, so it must exist before any click or callback runs.
     */
    private SVProgressHUD svp;
    /**
     * Counts down 60 seconds in 1-second ticks; with 42000 ms left the button reads "42s". The
     * null checks guard against ticks that arrive after the view fields have been cleared.
     */
    private CountDownTimer downTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            //倒数计时显示
            if (getcode != null) {
                getcode.setText((millisUntilFinished / 1000) + "s");
                // Disabling the button on every tick blocks a second send until onFinish enables
                // it again.
                getcode.setEnabled(false);
            }
        }

        @Override
        public void onFinish() {

            if (getcode != null) {
                getcode.setText("获取验证码");
                getcode.setEnabled(true);
            }

        }
    };

    @Override
    protected void initViews() {

        TintBar.fitTitleBar(this, findViewById(R.id.tool_bar));

        title.setText("支付设置");
        svp = new SVProgressHUD(this);
        // If the user already has a phone number it cannot be edited. Otherwise the field stays
        // editable, so any valid number can receive the code.
        if (!TextUtils.isEmpty(User.getUser().getPhone())) {
            editPhone.setText(User.getUser().getPhone());
            setEditTextNotClick(editPhone);
        } else {
            setEditTextClick(editPhone);
        }
    }

    /**
     * Removing the key listener as well as focus stops typing even if the field gains focus some
     * other way.
     */
    private void setEditTextNotClick(EditText editText) {

        editText.setFocusableInTouchMode(false);
        editText.setKeyListener(null);
        editText.setClickable(false);
        editText.setFocusable(false);

    }

    /**
     * Restores focus and clicks only; the key listener is left as the layout set it.
     */
    private void setEditTextClick(EditText editText) {

        editText.setFocusableInTouchMode(true);
        editText.setClickable(true);
        editText.setFocusable(true);

    }

    @OnClick({R.id.back_image, R.id.getcode, R.id.buttonOK})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.back_image:
                finish();
                break;
            case R.id.getcode:
                // An empty or badly formed phone number stops here, before any request is sent.
                if (TextUtils.isEmpty(Utils.getEditText(editPhone)) || !Utils.isPhoneNumber(Utils.getEditText(editPhone))) {
                    svp.showInfoWithStatus("请输入正确的手机号");
                    return;
                }
                Map<String, Object> params = Utils.getMap();
                params.put("phone", Utils.getEditText(editPhone));
                presenter.sendMsg(mCurrentActivity, svp, "https://api.app-server.example/system/task/sendPhone", params);

                break;
            case R.id.buttonOK:
                // The soft keyboard is hidden before the checks, so it goes away whether or not
                // they pass.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(buttonOK.getWindowToken(), 0);

                // Checks run in order: phone, code, password length, confirmation. The first
                // failure shows its message and returns, so each tap shows at most one message.
                if (TextUtils.isEmpty(Utils.getEditText(editPhone)) || !Utils.isPhoneNumber(Utils.getEditText(editPhone))) {
                    svp.showInfoWithStatus("请输入正确的手机号");
                    return;
                }
                if (TextUtils.isEmpty(Utils.getEditText(editCode))) {
                    svp.showInfoWithStatus("请输入验证码");
                    return;
                }

                // The password must be exactly six characters. The field's own hint text is reused
                // as the error message.
                if (TextUtils.isEmpty(Utils.getEditText(editPwd)) || Utils.getEditText(editPwd).length() != 6) {
                    svp.showInfoWithStatus(Utils.getEditTextHint(editPwd));
                    return;
                }

                // The two entries are compared as strings, so an empty confirmation against a
                // six-character password fails here.
                if (!Utils.getEditText(editPwdAgain).equals(Utils.getEditText(editPwd))) {
                    svp.showInfoWithStatus("两次输入密码不一致");
                    return;
                }
                Map<String, Object> params1 = Utils.getMap();
                // The request carries both password entries and the code, but not the phone
                // number.
                params1.put("password", Utils.getEditText(editPwd));
                params1.put("password2", Utils.getEditText(editPwdAgain));
                params1.put("code", Utils.getEditText(editCode));

                presenter.resetPWD(mCurrentActivity, svp, "https://api.app-server.example/system/task/setPayPwd", params1);

                break;
        }

    }

    @Override
    protected int getActivityLayoutID() {
        return R.layout.activity_pay_set;
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void setMsg(String response) {


        // The countdown starts only after the success popup is shown. If showing it throws, the
        // failure message appears and the button stays enabled.
        try {
            svp.showSuccessWithStatus("发送成功！");
            downTimer.start();
        } catch (Exception e) {
            svp.showInfoWithStatus("发送失败！");
        }
    }

    @Override
    public void setServiceErr(String err) {

    }

    @Override
    public void resetPWDCallBack(String response) {
        try {
            // The listener is set before the popup is shown, so dismissing the success message
            // finishes the activity.
            svp.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss(SVProgressHUD hud) {
                    finish();
                }
            });
            svp.showSuccessWithStatus("设置成功！");

        } catch (Exception e) {
            svp.showInfoWithStatus(getResources().getString(R.string.err));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks from reaching the destroyed screen.
        downTimer.cancel();
    }

    @Override
    public PaySetActivityModel createModel() {
        return new PaySetActivityModel();
    }

    @Override
    public PaySetActivityPresenter createPresenter() {
        return new PaySetActivityPresenter();
    }

    @Override
    public PaySetActivityView createView() {
        return this;
    }
}
