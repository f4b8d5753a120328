/*
 * Sign-up screen that sends a phone number, SMS code and optional referee code to the register
 * endpoint through the presenter. The code button and its 60-second countdown work as on the login
 * screen. A successful reply's data field is stored as the token in prefs and the User singleton.
 * Then two events are posted: login success, and PaiZhongWXBindPhoneSuc. LoginActivity finishes on
 * either one, so both screens close.
 */
package com.lm.paizhong.LoginActivity;

import android.app.Activity;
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
import com.lm.paizhong.DataBean.BaseStringBean;
import com.lm.paizhong.DataBean.User;
import com.lm.paizhong.MyPZModel.RegisterActivityModel;
import com.lm.paizhong.MyPZPresenter.RegisterActivityPresenter;
import com.lm.paizhong.MyPZView.RegisterActivityView;
import com.lm.paizhong.R;
import com.lm.paizhong.Utils.Constant;
import com.lm.paizhong.Utils.Utils;
import com.lm.paizhong.Views.SVPView.OnDismissListener;
import com.lm.paizhong.Views.SVPView.SVProgressHUD;
import com.lm.paizhong.Views.TintBar;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 注册
 */

public class RegisterActivity extends BaseActivity<RegisterActivityModel, RegisterActivityView, RegisterActivityPresenter> implements RegisterActivityView {
    @Override
    protected int getActivityLayoutID() {
        return R.layout.activity_register;
    }
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.edit_phone)
    EditText edit_phone;
    @BindView(R.id.edit_code)
    EditText edit_code;
    @BindView(R.id.edit_yaoxin)
    EditText edit_yaoxin;
    @BindView(R.id.button)
    TextView button;
    @BindView(R.id.getcode)
    TextView getcode;
    private SVProgressHUD svp;
    /**
     * Same lockout as the login screen: a 60 s total in 1 s ticks, with label "59s", "58s" and so
     * on. Unlike there, onDestroy cancels it, so it stops ticking once the screen is gone.
     */
    private CountDownTimer downTimer=new CountDownTimer(60*1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            if(getcode!=null){
                getcode.setText(millisUntilFinished/1000+"s");
                getcode.setEnabled(false);
            }
        }
        @Override
        public void onFinish() {
            if(getcode!=null){
                getcode.setText("获取验证码");
                getcode.setEnabled(true);
            }
        }
    };
    @Override
    protected void initViews() {
        TintBar.fitTitleBar(this,findViewById(R.id.tool_bar));
        title.setText("注册");
        svp=new SVProgressHUD(this);

    }

    /**
     * The register button and the code button both require a well-formed phone first. The keyboard
     * is hidden only after a request has been handed to the presenter, so a failed check leaves it
     * open.
     */
    @OnClick({R.id.back_image,R.id.button,R.id.getcode})
    public void onClick(View view){
        Map<String,Object> map;
        switch (view.getId()){
            case R.id.back_image:
                finish();
                break;
            case R.id.button:
                if(TextUtils.isEmpty(Utils.getEditText(edit_phone))|| !Utils.isPhoneNumber(Utils.getEditText(edit_phone))){
                    svp.showInfoWithStatus("请输入正确的手机号");
                    return;
                }else if(TextUtils.isEmpty(Utils.getEditText(edit_code))){
                    svp.showInfoWithStatus(Utils.getEditTextHint(edit_code));
                    return;
                }
                map=Utils.getMap();
                map.put("phone",Utils.getEditText(edit_phone));
                map.put("code",Utils.getEditText(edit_code));
                // The referee key is always sent. It is an empty string when no invitation code
                // was typed, so the server gets the key either way.
                if(TextUtils.isEmpty(Utils.getEditText(edit_yaoxin))){
                    map.put("referee","");
                }else{
                    map.put("referee",Utils.getEditText(edit_yaoxin));
                }
                presenter.gotoRegister(mCurrentActivity,svp,"https://pay.service.example/login/app/userSign",map);
                Utils.hideJianPan(mCurrentActivity,button);//隐藏键盘
                break;
            case R.id.getcode:
                if(TextUtils.isEmpty(Utils.getEditText(edit_phone))|| !Utils.isPhoneNumber(Utils.getEditText(edit_phone))){
                    svp.showInfoWithStatus("请输入正确的手机号");
                    return;
                }
                map=Utils.getMap();
                map.put("phone",Utils.getEditText(edit_phone));
                presenter.sendMsg(mCurrentActivity,svp, "https://pay.service.example/login/app/sendPhone",map);
                Utils.hideJianPan(mCurrentActivity,getcode);//隐藏键盘
                break;
        }
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void showToast(String s) {

    }
    /**
     * The msg argument is not read. Reaching this callback counts as a sent code, and the timer
     * then locks the button for 60 seconds.
     */
    @Override
    public void setMsg(String msg) {
        try{
            svp.showSuccessWithStatus("发送成功！");
            downTimer.start();
        }catch (Exception e){
            svp.showInfoWithStatus("发送失败！");
        }
    }

    /**
     * Parses the reply as a BaseStringBean and uses its data as the session token for prefs and
     * User. The two broadcasts then go out before the HUD is shown. The activity closes when the
     * success HUD is dismissed. Malformed JSON or a null bean falls into the catch and shows the
     * generic error string.
     */
    @Override
    public void setRegisterCallBack(String msg) {
        try{
            BaseStringBean bean=new Gson().fromJson(msg,BaseStringBean.class);
            SharedPreferences preferences=getSharedPreferences(Constant.PaiZhongLogin, Activity.MODE_PRIVATE);
            SharedPreferences.Editor editor=preferences.edit();
            editor.putString("token",bean.getData());
            editor.apply();
            User.getUser().setToken(bean.getData());
            User.getUser().setLogin(true);
            EventBus.getDefault().post(Constant.PaiZhongLoginSuc);
            EventBus.getDefault().post(Constant.PaiZhongWXBindPhoneSuc);//同时关闭登录页
            svp.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss(SVProgressHUD hud) {
                    finish();

                }
            });
            svp.showSuccessWithStatus("注册成功！");

        }catch (Exception e){
            svp.showInfoWithStatus(getResources().getString(R.string.err));
        }
    }

    @Override
    public void setServiceErr(String err) {

    }
    @Override
    public RegisterActivityModel createModel() {
        return new RegisterActivityModel();
    }

    @Override
    public RegisterActivityPresenter createPresenter() {
        return new RegisterActivityPresenter();
    }

    @Override
    public RegisterActivityView createView() {
        return this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so no further ticks reach a destroyed screen.
        downTimer.cancel();
    }
}
