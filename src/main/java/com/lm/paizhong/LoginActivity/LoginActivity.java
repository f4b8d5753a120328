/*
 * Login screen with two routes: a phone number plus SMS code, or WeChat authorization. Opening it
 * logs the user out first by clearing the saved token, the User and UserInfo singletons, and
 * posting a logout event. On the SMS route, parameter maps go to the presenter. The setMsg and
 * setLoginCallBack view callbacks handle the code-sent and login replies. On the WeChat route, an
 * auth request goes out, a WXLOGINGSUCCESS string event comes back, and the server is asked
 * whether the WeChat unionid is linked to an account. String events from other screens, such as
 * login success or phone-bind success, also close this activity.
 */
package com.lm.paizhong.LoginActivity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lm.paizhong.BasePackge.BaseActivity;
import com.lm.paizhong.DataBean.BaseBean;
import com.lm.paizhong.DataBean.BaseStringBean;
import com.lm.paizhong.DataBean.BindPhoneBean;
import com.lm.paizhong.DataBean.User;
import com.lm.paizhong.HomePage.LiaoTian.UserInfo;
import com.lm.paizhong.HomePage.MIneFragment.PrivacyAgreementActivity;
import com.lm.paizhong.MyPZModel.LoginActivityModel;
import com.lm.paizhong.MyPZPresenter.LoginActivityPresenter;
import com.lm.paizhong.MyPZView.LoginActivityView;
import com.lm.paizhong.R;
import com.lm.paizhong.Utils.Constant;
import com.lm.paizhong.Utils.MyokHttp;
import com.lm.paizhong.Utils.Utils;
import com.lm.paizhong.Views.SVPView.OnDismissListener;
import com.lm.paizhong.Views.SVPView.SVProgressHUD;
import com.lm.paizhong.Views.TintBar;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录界面
 */

public class LoginActivity extends BaseActivity<LoginActivityModel, LoginActivityView, LoginActivityPresenter> implements LoginActivityView {

    @Override
    protected int getActivityLayoutID() {
        return R.layout.activity_login;
    }
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_text)
    TextView right_text;
    @BindView(R.id.login_phone)
    EditText login_phone;
    @BindView(R.id.edit_code)
    EditText edit_code;
    @BindView(R.id.login_commit)
    TextView login_commit;
    @BindView(R.id.yonghuxieyi)
    TextView yonghuxieyi;
    @BindView(R.id.getcode)
    TextView getcode;
    private SVProgressHUD svp;
    /**
     * 微信登录
     *
     */
    private IWXAPI api;
    /**
     * Resend lockout for the code button: 60000 ms in total, ticking every 1000 ms. The label is
     * the remaining millis divided by 1000 with integer division, so 42300 ms left shows "42s".
     * The button stays disabled until onFinish restores the label. The null checks cover ticks
     * that arrive after the view fields have been cleared.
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
        title.setText("登录");
        right_text.setText("注册");
        svp=new SVProgressHUD(this);

        // The WeChat api must exist before wxLogin can use it, and doing it here sets it before
        // any click can reach wxLogin.
        regToWx();//注册到微信
        // Entering this screen always ends the current session: the token is blanked in prefs and
        // in the User singleton, then the logout broadcast lets other subscribers reset.
        SharedPreferences preferences=getSharedPreferences(Constant.PaiZhongLogin, Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor=preferences.edit();
        editor.putString("token","");
        editor.apply();
        User.getUser().setToken("");
        User.getUser().setLogin(false);
        User.getUser().setId("");
        EventBus.getDefault().post(Constant.PaiZhongLoginOut);//退出

        // The chat-side UserInfo singleton is cleared as well, with auto-login turned off, so
        // neither store keeps the old token.
        UserInfo.getInstance().setToken("");
        UserInfo.getInstance().setAutoLogin(false);
    }

    /**
     * One handler serves six bound views and dispatches on the view id. The code and login
     * branches hide the keyboard, then validate. Any failed check shows a HUD message and returns
     * without a request.
     */
    @OnClick({R.id.back_image,R.id.right_text,R.id.getcode,R.id.login_commit,R.id.yonghuxieyi,R.id.wx_login})
    public void onClick(View view){
        Map<String,Object> map;
        switch (view.getId()){
            case R.id.wx_login:
                wxLogin();
                break;
            case R.id.back_image:
                finish();
                break;
            case R.id.right_text://注册
                startActivity(new Intent(LoginActivity.this,RegisterActivity.class));
                break;
            case R.id.getcode:
                InputMethodManager imm= (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getcode.getWindowToken(),0);
                // An empty number and a malformed number get the same message. Otherwise the phone
                // goes into a fresh map from Utils.getMap and the presenter sends the code
                // request.
                if(TextUtils.isEmpty(Utils.getEditText(login_phone))|| !Utils.isPhoneNumber(Utils.getEditText(login_phone))){
                    svp.showInfoWithStatus("请输入正确的手机号");
                    return;
                }
                map= Utils.getMap();
                map.put("phone",Utils.getEditText(login_phone));
                presenter.sendMsg(mCurrentActivity,svp, "https://pay.service.example/login/app/sendPhone",map);
                break;
            case R.id.login_commit:
                InputMethodManager imm2= (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm2.hideSoftInputFromWindow(login_commit.getWindowToken(),0);
                // The checks run in order: empty phone (its hint is shown), malformed phone, then
                // empty code. Only the first failure is reported.
                if(TextUtils.isEmpty(Utils.getEditText(login_phone))){
                    svp.showInfoWithStatus(Utils.getEditTextHint(login_phone));
                    return;
                }else if(!Utils.isPhoneNumber(Utils.getEditText(login_phone))){
                    svp.showInfoWithStatus("请填写正确的手机号！");
                    return;
                }else if(TextUtils.isEmpty(Utils.getEditText(edit_code))){
                    svp.showInfoWithStatus(Utils.getEditTextHint(edit_code));
                    return;
                }
                map= Utils.getMap();
                map.put("phone",Utils.getEditText(login_phone));
                map.put("code",Utils.getEditText(edit_code));
                presenter.gotoLogin(mCurrentActivity,svp,"https://pay.service.example/login/app/userLogin",map);
                break;
            case R.id.yonghuxieyi:
                startActivity(new Intent(LoginActivity.this,PrivacyAgreementActivity.class));
                break;
        }
    }

    @Override
    public void showProgress() {

    }




    /**
     * The msg argument is not read. Reaching this callback counts as sent, and starting the timer
     * locks the code button for 60 seconds.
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
     * The reply is parsed as a BaseStringBean whose data field is the session token. The token is
     * saved to prefs and to User, then login success is broadcast. Because this activity is itself
     * subscribed, that post also reaches onSynEvent, which calls finish(). A parse failure, such
     * as malformed JSON or a null bean, lands in the catch and shows the generic error string.
     */
    @Override
    public void setLoginCallBack(String msg) {
        try{
            BaseStringBean bean=new Gson().fromJson(msg,BaseStringBean.class);
            SharedPreferences preferences=getSharedPreferences(Constant.PaiZhongLogin, Activity.MODE_PRIVATE);
            SharedPreferences.Editor editor=preferences.edit();
            editor.putString("token",bean.getData());
            editor.apply();
            User.getUser().setToken(bean.getData());
            User.getUser().setLogin(true);
            EventBus.getDefault().post(Constant.PaiZhongLoginSuc);
            // Closes the screen once the success HUD is dismissed, so the message is seen before
            // the activity goes.
            svp.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss(SVProgressHUD hud) {
                    finish();
                }
            });
            svp.showSuccessWithStatus("登录成功");

        }catch (Exception e){
            svp.showInfoWithStatus(getResources().getString(R.string.err));
        }
    }

    @Override
    public void setServiceErr(String err) {

    }

    @Override
    public void showToast(String s) {

    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs on every return to the foreground, but unregister only happens in
        // onDestroy, so the check keeps the activity from registering twice.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public LoginActivityModel createModel() {
        return new LoginActivityModel();
    }

    @Override
    public LoginActivityPresenter createPresenter() {
        return new LoginActivityPresenter();
    }

    /**
     * The activity serves as its own view for the BaseActivity model-view-presenter wiring,
     * together with the model and presenter created above.
     */
    @Override
    public LoginActivityView createView() {
        return this;
    }

    /**
     * 微信登录
     */
    private void regToWx() {     // 将该app注册到微信
        // Binds the WeChat API to the app id and registers the app. Every later use of api, in
        // wxLogin, depends on this having run.
        api = WXAPIFactory.createWXAPI(getApplicationContext(), Constant.PZ_WX_appid);
        api.registerApp(Constant.PZ_WX_appid);
    }
    /**
     * With WeChat installed, this sends an auth request for the snsapi_userinfo scope. Nothing is
     * returned here: the flow continues in onSynEvent, which reacts to WXLOGINGSUCCESS and reads
     * the profile saved under WX_USER_INFO.
     */
    public void wxLogin(){
        if (!api.isWXAppInstalled()) {
            svp.showInfoWithStatus("您的设备未安装微信客户端");
        }else{
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_demo_test";
            api.sendReq(req);
        }
    }
    /**
     * Receives every String event on the main thread. For WXLOGINGSUCCESS, an empty saved
     * responseInfo means there is no WeChat profile, so the login fails. The unionid, nickname and
     * headimgurl keys are all required: a missing one throws JSONException and shows the failure
     * message. PaiZhongLoginSuc closes the screen, including the one this activity posts itself.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSynEvent(String eventMsg){
        if (eventMsg != null && !TextUtils.isEmpty(eventMsg)) {
            if (Constant.WXLOGINGSUCCESS.equals(eventMsg)) {
                SharedPreferences sp = getSharedPreferences(Constant.WX_USER_INFO, Activity.MODE_PRIVATE);
                String responseInfo =sp.getString("responseInfo", "");
                if (responseInfo.isEmpty()) {
                    svp.showInfoWithStatus("微信登录失败");
                    return;
                }
                try{
                    JSONObject jo = new JSONObject(responseInfo);
                    //获取唯一标识符unionid
                    String unionid = jo.getString("unionid");
                    String nickname = jo.getString("nickname");
                    String headimgurl = jo.getString("headimgurl");
                    //查询是否绑定
                    judgeBindWx(unionid,headimgurl,nickname);
                } catch (JSONException e) {
                    e.printStackTrace();
                    svp.showInfoWithStatus("登录失败");
                }
                getSharedPreferences(Constant.WX_USER_INFO,Activity.MODE_PRIVATE).edit().commit();

            }else if(Constant.PaiZhongLoginSuc.equals(eventMsg)){
                finish();
            }
        }
    }
    private void judgeBindWx(final String unionid, final String headimgurl, final String nickname){
        // Sends the unionid as a query parameter; the reply code chooses what happens next.
        MyokHttp.getOkHttppostString("https://pay.service.example/login/app/judgeBindWx?unionId="+unionid, null).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                svp.showInfoWithStatus(getResources().getString(R.string.err));
            }

            @Override
            public void onResponse(String response, int id) {
                try{
                    BaseBean baseBean=new Gson().fromJson(response,BaseBean.class);
                    // For this code, the reply is parsed a second time as BindPhoneBean. Its token
                    // and profile fields are copied into prefs and User, then login success is
                    // broadcast before the screen closes.
                    if("0000".equals(baseBean.getCode())){//查到绑定的账号
                        BindPhoneBean bindPhoneBean=new Gson().fromJson(response,BindPhoneBean.class);
                        String token=bindPhoneBean.getData().getToken();
                        String headurl=bindPhoneBean.getData().getUserInfo().getHead();
                        String nickname=bindPhoneBean.getData().getUserInfo().getNick();
                        String phone=bindPhoneBean.getData().getUserInfo().getPhone();
                        // The id is an int in the bean but stored as a String on User, so 42
                        // becomes "42".
                        int userId=bindPhoneBean.getData().getUserInfo().getId();
                        SharedPreferences preferences=getSharedPreferences(Constant.PaiZhongLogin, Activity.MODE_PRIVATE);
                        SharedPreferences.Editor editor=preferences.edit();
                        editor.putString("token",token);
                        editor.apply();
                        User.getUser().setToken(token);
                        User.getUser().setLogin(true);
                        User.getUser().setHeadurl(headurl);
                        User.getUser().setNickName(nickname);
                        User.getUser().setPhone(phone);
                        User.getUser().setId(userId+"");
                        EventBus.getDefault().post(Constant.PaiZhongLoginSuc);
                        finish();

                    }else if("3333".equals(baseBean.getCode())){//未查到绑定的账号，跳转绑定页面
                        // BindPhoneActivity receives the WeChat unionid, avatar and nickname
                        // needed to link a phone number.
                        Intent intent=new Intent(mCurrentActivity,BindPhoneActivity.class);
                        intent.putExtra("unionid",unionid);
                        intent.putExtra("headimgurl",headimgurl);
                        intent.putExtra("nickname",nickname);
                        startActivity(intent);

                    }else{
                        // Any other code shows the server's msg text; a parse failure in any
                        // branch falls to the generic error below.
                        svp.showInfoWithStatus(baseBean.getMsg());
                    }
                }catch (Exception e){
                    svp.showInfoWithStatus(getResources().getString(R.string.err));
                }
            }
        });
    }
    /**
     * Also receives every String event, alongside onSynEvent. Only PaiZhongWXBindPhoneSuc, which
     * RegisterActivity posts after sign-up, closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void PaiZhongWXBindPhoneSuc(String message){
        if(!TextUtils.isEmpty(message)&&Constant.PaiZhongWXBindPhoneSuc.equals(message)){
            finish();
        }
    }
}
