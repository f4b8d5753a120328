/*
 * Lets the user submit a real name and an ID number for verification. On start it requests the
 * personal data once; setUserInfo parses the JSON text it receives and, when shenfenStatus is "1",
 * relabels and disables the submit button. onClick checks both fields and sends them as "name" and
 * "idCard". VerificationMsg parses the reply, shows its msg and closes the screen once that
 * message is dismissed. This activity also serves as its own view for the presenter.
 */
package com.lm.paizhong.HomePage.MIneFragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lm.paizhong.BasePackge.BaseActivity;
import com.lm.paizhong.DataBean.BaseBean;
import com.lm.paizhong.DataBean.UserInfoJson;
import com.lm.paizhong.MyPZModel.ShenFenVerificationActivityModel;
import com.lm.paizhong.MyPZPresenter.ShenFenVerificationActivityPresenter;
import com.lm.paizhong.MyPZView.ShenFenVerificationActivityView;
import com.lm.paizhong.R;
import com.lm.paizhong.Utils.Utils;
import com.lm.paizhong.Views.SVPView.OnDismissListener;
import com.lm.paizhong.Views.SVPView.SVProgressHUD;
import com.lm.paizhong.Views.TintBar;

import java.util.Map;

/**
 * Real-name verification: the real name and the ID card number. Once verified, TiXianActivity
 * shows the Alipay step instead of "去实名认证".
 */
public class ShenFenVerificationActivity extends BaseActivity<ShenFenVerificationActivityModel, ShenFenVerificationActivityView, ShenFenVerificationActivityPresenter> implements ShenFenVerificationActivityView, View.OnClickListener {
    private EditText edit_real_name;
    private EditText edit_id_card;
    private TextView button;
    private SVProgressHUD svp;

    @Override
    protected void initViews() {
        TintBar.fitTitleBar(this, findViewById(R.id.tool_bar));
        ((TextView) findViewById(R.id.title)).setText("实名认证");
        // Created before the request below, because both requests and the later callbacks show
        // their messages through this HUD.
        svp = new SVProgressHUD(this);
        edit_real_name = findViewById(R.id.edit_real_name);
        edit_id_card = findViewById(R.id.edit_id_card);
        button = findViewById(R.id.button);
        button.setOnClickListener(this);
        findViewById(R.id.back_image).setOnClickListener(this);
        presenter.getUserInfo(mCurrentActivity, svp, "https://pay.app.example/system/task/queryPersonalData", null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_image:
                finish();
                break;
            case R.id.button:
                Utils.hideJianPan(mCurrentActivity, button);
                // An empty name shows the field's own hint as the message, so the hint text in the
                // layout doubles as the prompt.
                if (TextUtils.isEmpty(Utils.getEditText(edit_real_name))) {
                    svp.showInfoWithStatus(Utils.getEditTextHint(edit_real_name));
                    return;
                }
                // The length must be exactly 18. For example, 17 or 19 characters show the message
                // and nothing is sent.
                if (Utils.getEditText(edit_id_card).length() != 18) {
                    svp.showInfoWithStatus("请输入正确的身份证号码");
                    return;
                }
                Map<String, Object> map = Utils.getMap();
                map.put("name", Utils.getEditText(edit_real_name));
                map.put("idCard", Utils.getEditText(edit_id_card));
                presenter.VerificationCode(mCurrentActivity, svp, "https://pay.app.example/system/task/realNameAuth", map);
                break;
        }
    }

    @Override
    public void setUserInfo(String msg) {
        // If the reply fails to parse or has no data, the button keeps its layout text and stays
        // enabled.
        try {
            // A verified user sees the state and cannot submit again.
            if ("1".equals(new Gson().fromJson(msg, UserInfoJson.class).getData().getShenfenStatus())) {
                button.setText("已实名认证");
                button.setEnabled(false);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void VerificationMsg(String msg) {
        try {
            BaseBean bean = new Gson().fromJson(msg, BaseBean.class);
            // The listener is set before the HUD is shown, so the screen closes when this message
            // goes away.
            svp.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss(SVProgressHUD hud) {
                    finish();
                }
            });
            svp.showSuccessWithStatus(bean.getMsg());
        } catch (Exception e) {
            // A reply that is not valid BaseBean JSON shows the shared error string, and the
            // screen stays open.
            svp.showInfoWithStatus(getResources().getString(R.string.err));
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
        return R.layout.activity_shen_fen_verification;
    }

    @Override
    public ShenFenVerificationActivityModel createModel() {
        return new ShenFenVerificationActivityModel();
    }

    @Override
    public ShenFenVerificationActivityView createView() {
        return this;
    }

    @Override
    public ShenFenVerificationActivityPresenter createPresenter() {
        return new ShenFenVerificationActivityPresenter();
    }
}
