/*
 * Links a phone number to an account whose unionid, avatar URL and nickname arrive as intent
 * extras. The user first asks for a verification code, which the presenter answers through setMsg,
 * which starts a 60-second lockout on the code button. The user then submits phone, code and an
 * optional invite code, and the presenter's reply comes back through setRegisterCallBack. On
 * success the token is stored in shared preferences and in the User singleton, and login events
 * are posted. The screen closes once the success message is dismissed.
 */
package com.lm.paizhong.LoginActivity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lm.paizhong.BasePackge.BaseActivity;
import com.lm.paizhong.DataBean.User;
import com.lm.paizhong.DataBean.WXBindJson;
import com.lm.paizhong.MyPZModel.BindPhoneActivityModel;
import com.lm.paizhong.MyPZPresenter.BindPhoneActivityPresenter;
import com.lm.paizhong.MyPZView.BindPhoneActivityView;
import com.lm.paizhong.R;
import com.lm.paizhong.Utils.Constant;
import com.lm.paizhong.Utils.Utils;
import com.lm.paizhong.Views.SVPView.OnDismissListener;
import com.lm.paizhong.Views.SVPView.SVProgressHUD;
import com.lm.paizhong.Views.TintBar;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * The activity acts as its own view, so the presenter's callbacks land on the methods below.
 */
public class BindPhoneActivity extends BaseActivity<BindPhoneActivityModel, BindPhoneActivityView, BindPhoneActivityPresenter>
        implements BindPhoneActivityView {

    @Override
    public BindPhoneActivityModel createModel() {
        return new BindPhoneActivityModel();
    }

    @Override
    public BindPhoneActivityPresenter createPresenter() {
        return new BindPhoneActivityPresenter();
    }

    @Override
    public BindPhoneActivityView createView() {
        return this;
    }

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.edit_phone)
    EditText edit_phone;

    @BindView(R.id.edit_code)
    EditText edit_code;

    @BindView(R.id.getcode)
    TextView getcode;

    @BindView(R.id.button)
    TextView button;

    /**
     * 邀请码
     */
    @BindView(R.id.edit_yaoxin)
    EditText edit_yaoxin;

    @Override
    protected int getActivityLayoutID() {
        return R.layout.activity_bind_phone;
    }


    /**
     * Created in initViews and handed to every presenter call, so it must exist before any click
     * is handled.
     */
    private SVProgressHUD svp;


    @Override
    protected void initViews() {
        TintBar.fitTitleBar(BindPhoneActivity.this, findViewById(R.id.tool_bar));
        svp = new SVProgressHUD(this);
        title.setText("验证账号");

        Intent intent = getIntent();
        // A missing extra comes back as null and replaces the empty-string default; that null is
        // then put into the bind request map.
        unionid = intent.getStringExtra("unionid");
        headimgurl = intent.getStringExtra("headimgurl");
        nickname = intent.getStringExtra("nickname");
    }

    /**
     * These defaults are set at construction, before initViews runs and overwrites them.
     */
    String unionid = "";
    String headimgurl = "";
    String nickname = "";

    @OnClick({R.id.button, R.id.getcode, R.id.back_image})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_image:
                finish();
                break;
            case R.id.getcode:
                Utils.hideJianPan(mCurrentActivity, getcode);
                // A code is requested only when the phone field is non-empty and passes
                // isPhoneNumber; otherwise a message is shown and nothing is sent.
                if (TextUtils.isEmpty(Utils.getEditText(edit_phone)) || !Utils.isPhoneNumber(Utils.getEditText(edit_phone))) {
                    svp.showInfoWithStatus("请输入正确的手机号");
                } else {
                    Map<String, Object> map = Utils.getMap();
                    map.put("phone", Utils.getEditText(edit_phone));
                    presenter.sendMsg(mCurrentActivity, svp, "https://pay.account.example/login/app/sendPhone", map);
                }
                break;
            case R.id.button:
                Utils.hideJianPan(mCurrentActivity, button);
                // Checks run in order: phone first, then code. A missing code is reported using
                // the code field's own hint text.
                if (TextUtils.isEmpty(Utils.getEditText(edit_phone)) || !Utils.isPhoneNumber(Utils.getEditText(edit_phone))) {
                    svp.showInfoWithStatus("请输入正确的手机号");
                } else if (TextUtils.isEmpty(Utils.getEditText(edit_code))) {
                    svp.showInfoWithStatus(Utils.getEditTextHint(edit_code));
                } else {
                    Map<String, Object> map = Utils.getMap();
                    map.put("phone", Utils.getEditText(edit_phone));
                    map.put("code", Utils.getEditText(edit_code));

                    map.put("nick", nickname);
                    map.put("head", headimgurl);
                    map.put("unionId", unionid);
                    // referee is always present in the request, as an empty string when the invite
                    // field is blank.
                    if (!TextUtils.isEmpty(Utils.getEditText(edit_yaoxin))) {
                        map.put("referee", Utils.getEditText(edit_yaoxin));
                    } else {
                        map.put("referee", "");
                    }

                    presenter.gotoRegister(mCurrentActivity, svp, "https://pay.account.example/login/app/bindPhoneApp", map);
                }
                break;

        }
    }


    /**
     * These three callbacks do nothing, so only setMsg and setRegisterCallBack show anything to
     * the user.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void showToast(String s) {

    }

    @Override
    public void setServiceErr(String s) {

    }


    @Override
    public void setMsg(String msg) {
        // The msg argument is not read; reaching this method counts as success and starts the
        // countdown.
        try {
            svp.showSuccessWithStatus("发送成功！");
            downTimer.start();
        } catch (Exception e) {
            svp.showInfoWithStatus("发送失败！");
        }
    }


    /**
     * Runs for 60000 ms in 1000 ms ticks. The label is the whole number of seconds left: 45300 ms
     * remaining shows "45s". The null checks guard against ticks that arrive after unbind has
     * cleared getcode.
     */
    private CountDownTimer downTimer = new CountDownTimer(60000, 1000) {
        //重写父类方法
        @Override
        public void onTick(long millisUntilFinished) {
            if (getcode != null) {
                getcode.setText((millisUntilFinished / 1000) + "s");
                // Disabling the button on every tick blocks another code request until onFinish
                // enables it again.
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
    public void setRegisterCallBack(String data) {
        try {
            Gson gson = new Gson();
            // Expects a data object holding a token. A parse failure or a missing data object
            // throws, and the catch shows the generic error text.
            WXBindJson user = gson.fromJson(data, WXBindJson.class);
            SharedPreferences sharedPreferences = this.getSharedPreferences(Constant.PaiZhongLogin,
                    Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("token", user.getData().getToken());
            // apply writes asynchronously; the in-memory User below is updated at once, so later
            // reads do not wait on the disk write.
            editor.apply();

            User.getUser().setToken(user.getData().getToken());
            User.getUser().setLogin(true);
            // WelfareFragment's LoginSuc handles PaiZhongLoginSuc by sending the new token to its
            // web page.
            EventBus.getDefault().post(Constant.PaiZhongLoginSuc);
            EventBus.getDefault().post(Constant.PaiZhongWXBindPhoneSuc);
            // The dismiss listener is set before the message is shown, so the activity finishes
            // only when the success message goes away.
            svp.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss(SVProgressHUD hud) {
                    BindPhoneActivity.this.finish();
                }
            });
            svp.showSuccessWithStatus("绑定成功");

        } catch (Exception e) {
            svp.showInfoWithStatus(getResources().getString(R.string.err));
        }
    }
}
