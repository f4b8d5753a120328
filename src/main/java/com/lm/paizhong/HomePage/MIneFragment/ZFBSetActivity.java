/*
 * Screen for binding a payout account. The user confirms a phone verification code, a real name
 * and an account number, then submits them after a confirmation dialog. initViews asks the
 * presenter for user info, whose result in setUserInfo fills the phone field. It also posts a
 * direct request whose reply pre-fills the account and name fields, then builds the dialog.
 * Tapping getcode validates the phone and calls sendMsg, and setMsg starts a 60-second countdown
 * that disables the button. Tapping the submit button checks the three inputs and opens tipDialog.
 * Its confirm button sends addAliAmount, and setAddAliAmount closes the screen after the success
 * HUD dismisses.
 */
package com.lm.paizhong.HomePage.MIneFragment;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lm.paizhong.BasePackge.BaseActivity;
import com.lm.paizhong.DataBean.BaseBean;
import com.lm.paizhong.DataBean.BaseStringBean;
import com.lm.paizhong.DataBean.UserInfoJson;
import com.lm.paizhong.DataBean.ZFBBindJson;
import com.lm.paizhong.MyDialog.TipsItemDialog;
import com.lm.paizhong.MyPZModel.ZFBSetActivityModel;
import com.lm.paizhong.MyPZPresenter.ZFBSetActivityPresenter;
import com.lm.paizhong.MyPZView.ZFBSetActivityView;
import com.lm.paizhong.R;
import com.lm.paizhong.Utils.MyokHttp;
import com.lm.paizhong.Utils.Utils;
import com.lm.paizhong.Views.SVPView.OnDismissListener;
import com.lm.paizhong.Views.SVPView.SVProgressHUD;
import com.lm.paizhong.Views.TintBar;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

import okhttp3.Call;

public class ZFBSetActivity extends BaseActivity<ZFBSetActivityModel, ZFBSetActivityView, ZFBSetActivityPresenter> implements ZFBSetActivityView {

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.getcode)
    TextView getcode;
    @BindView(R.id.edit_phone)
    TextView edit_phone;
    @BindView(R.id.edit_code)
    EditText edit_code;
    @BindView(R.id.edit_real_name)
    EditText edit_real_name;
    @BindView(R.id.edit_zfb_num)
    EditText edit_zfb_num;
    /**
     * Built once by initDialog and reused on each submit.
     */
    private TipsItemDialog tipDialog;
    private SVProgressHUD svp;
    /**
     * Parsed user info, set only when setUserInfo succeeds.
     */
    private UserInfoJson userBean;

    @Override
    public ZFBSetActivityModel createModel() {
        return new ZFBSetActivityModel();
    }

    @Override
    public ZFBSetActivityPresenter createPresenter() {
        return new ZFBSetActivityPresenter();
    }

    @Override
    public ZFBSetActivityView createView() {
        return this;
    }

    @Override
    protected int getActivityLayoutID() {
        return R.layout.activity_z_f_b_set;
    }

    @Override
    protected void initViews() {
        TintBar.fitTitleBar(this, findViewById(R.id.tool_bar));
        title.setText("支付宝设置");
        svp = new SVProgressHUD(this);
        // Sends no parameters; the reply is handled by setUserInfo.
        presenter.getUserInfo(mCurrentActivity, svp, "https://pay.app.example/system/task/queryPersonalData", null);
        // This request bypasses the presenter and reports network errors directly on svp.
        MyokHttp.getOkHttppostString("https://pay.app.example/system/task/queryAliAmount", null)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        svp.showInfoWithStatus(getResources().getString(R.string.err));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // The reply is parsed twice: first as BaseBean to read the code, then
                            // as ZFBBindJson only on the "0000" branch.
                            BaseBean baseBean = new Gson().fromJson(response, BaseBean.class);
                            if ("0000".equals(baseBean.getCode())) {
                                ZFBBindJson json = new Gson().fromJson(response, ZFBBindJson.class);
                                // Fields are overwritten only with non-empty values, so empty data
                                // leaves the inputs with their hints.
                                if (!TextUtils.isEmpty(json.getData().getAliAmount())) {
                                    edit_zfb_num.setText(json.getData().getAliAmount());
                                }
                                if (!TextUtils.isEmpty(json.getData().getName())) {
                                    edit_real_name.setText(json.getData().getName());
                                }
                            } else if ("1000".equals(baseBean.getCode())) {
                            }
                        } catch (Exception e) {
                        }
                    }
                });
        // Must run here because the submit click calls tipDialog.show() without a null check.
        initDialog();
    }

    private void initDialog() {
        tipDialog = new TipsItemDialog(mCurrentActivity, "是否确认支付宝账号", "如输入错误或他人支付宝账号。导致提现出错或提现至他人账户，自己承担后果",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        switch (view.getId()) {
                            case R.id.confirm:
                                // The inputs are read when confirm is tapped, not when the dialog
                                // is built, so they match what was just validated.
                                Map<String, Object> map = Utils.getMap();
                                map.put("aliAmount", Utils.getEditText(edit_zfb_num));
                                map.put("code", Utils.getEditText(edit_code));
                                map.put("name", Utils.getEditText(edit_real_name));
                                presenter.addAliAmount(mCurrentActivity, svp, "https://pay.app.example/system/task/addAliAmount", map);
                                tipDialog.dismiss();
                                break;
                            case R.id.cancel:
                                tipDialog.dismiss();
                                break;
                        }
                    }
                });
    }

    @OnClick({R.id.back_image, R.id.getcode, R.id.button})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.back_image:
                finish();
                break;
            case R.id.getcode:
                Utils.hideJianPan(mCurrentActivity, edit_code);
                // Rejects an empty phone, or one that Utils.isPhoneNumber does not accept, before
                // any request is sent.
                if (TextUtils.isEmpty(Utils.getText(edit_phone)) || !Utils.isPhoneNumber(Utils.getText(edit_phone))) {
                    svp.showInfoWithStatus("请输入正确的手机号");
                    return;
                }
                Map<String, Object> map = Utils.getMap();
                map.put("phone", Utils.getText(edit_phone));
                presenter.sendMsg(mCurrentActivity, svp, "https://pay.app.example/system/task/sendPhone", map);
                break;
            case R.id.button:
                Utils.hideJianPan(mCurrentActivity, edit_code);
                // The checks run in order: code, then name, then account. The first empty field
                // shows its own hint as the message and stops the submit.
                if (TextUtils.isEmpty(Utils.getEditText(edit_code))) {
                    svp.showInfoWithStatus(Utils.getEditTextHint(edit_code));
                    return;
                }
                if (TextUtils.isEmpty(Utils.getEditText(edit_real_name))) {
                    svp.showInfoWithStatus(Utils.getEditTextHint(edit_real_name));
                    return;
                }
                if (TextUtils.isEmpty(Utils.getEditText(edit_zfb_num))) {
                    svp.showInfoWithStatus(Utils.getEditTextHint(edit_zfb_num));
                    return;
                }
                tipDialog.show();
                break;
        }
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void setServiceErr(String msg) {

    }

    @Override
    public void showToast(String message) {

    }

    @Override
    public void setUserInfo(String data) {
        try {
            userBean = new Gson().fromJson(data, UserInfoJson.class);
            edit_phone.setText(userBean.getData().getPhone());
        } catch (Exception e) {
            // The dismiss listener is registered before the HUD is shown, so if user info cannot
            // be parsed the screen closes once the error message goes away.
            svp.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss(SVProgressHUD hud) {
                    finish();
                }
            });
            svp.showInfoWithStatus(getResources().getString(R.string.err));
        }
    }

    @Override
    public void setMsg(String data) {
        try {
            // Shows success and starts the countdown for any reply that reaches this method.
            svp.showSuccessWithStatus("发送成功！");
            downTimer.start();
        } catch (Exception e) {
            svp.showInfoWithStatus("发送失败！");
        }
    }

    @Override
    public void setAddAliAmount(String data) {
        try {
            BaseStringBean baseBean = new Gson().fromJson(data, BaseStringBean.class);
            // On "0000" the screen closes after the success message dismisses; any other code
            // shows the server message and keeps the form open for correction.
            if ("0000".equals(baseBean.getCode())) {
                svp.setOnDismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss(SVProgressHUD hud) {
                        finish();
                    }
                });
                svp.showSuccessWithStatus(baseBean.getMsg());
            } else {
                svp.showInfoWithStatus(baseBean.getMsg());
            }
        } catch (Exception e) {
            svp.showInfoWithStatus(getResources().getString(R.string.err));
        }
    }

    /**
     * Runs for 60000 ms and ticks every 1000 ms. For example, a tick with 45000 ms left shows
     * "45s" and keeps getcode disabled.
     */
    private CountDownTimer downTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // getcode is nulled by the view binding's unbind, but the timer can still be running,
            // so each callback checks it first.
            if (getcode != null) {
                getcode.setText(millisUntilFinished / 1000 + "s");
                getcode.setEnabled(false);
            }
        }

        @Override
        public void onFinish() {
            // Restores the original label and re-enables the button so another code can be
            // requested.
            if (getcode != null) {
                getcode.setText("获取验证码");
                getcode.setEnabled(true);
            }
        }
    };


}
