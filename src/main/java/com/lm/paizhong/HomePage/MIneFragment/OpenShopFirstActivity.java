/*
 * Collects the shop name, contact name, phone and address for a shop-opening application, and
 * shows the state of any earlier one. initViews may show the agreement dialog, then requests the
 * existing application. setUserOpenShopInfo shows the audit state and prefills the fields. Submit
 * checks all four fields and the phone format before sending. setupdataMyInfo opens
 * OpenShopSecondActivity and closes this screen once the result HUD is dismissed.
 */
package com.lm.paizhong.HomePage.MIneFragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lm.paizhong.BasePackge.BaseActivity;
import com.lm.paizhong.DataBean.BaseBean;
import com.lm.paizhong.DataBean.UserOpenShopJson;
import com.lm.paizhong.MyDialog.OpenShopXieYiDialog;
import com.lm.paizhong.MyPZModel.OpenShopFirstActivityModel;
import com.lm.paizhong.MyPZPresenter.OpenShopFirstActivityPresenter;
import com.lm.paizhong.MyPZView.OpenShopFirstActivityView;
import com.lm.paizhong.R;
import com.lm.paizhong.Utils.Utils;
import com.lm.paizhong.Views.SVPView.OnDismissListener;
import com.lm.paizhong.Views.SVPView.SVProgressHUD;
import com.lm.paizhong.Views.TintBar;

import java.util.Map;

/**
 * 开店申请 (step one). The first visit ("isfirst") shows the agreement first. An application under
 * audit or refused is shown with its state and can be sent again; once it passes, step two (the
 * deposit) opens.
 */
public class OpenShopFirstActivity extends BaseActivity<OpenShopFirstActivityModel, OpenShopFirstActivityView, OpenShopFirstActivityPresenter> implements OpenShopFirstActivityView, View.OnClickListener {
    private EditText shop_name;
    private EditText tel_name;
    private EditText tel_phone;
    private EditText tel_address;
    private TextView status;
    private SVProgressHUD svp;
    /**
     * The dialog is created only when "isfirst" is true. Otherwise it stays null and is used only
     * inside its own listener.
     */
    private OpenShopXieYiDialog xieYiDialog;

    @Override
    protected void initViews() {
        TintBar.fitTitleBar(this, findViewById(R.id.tool_bar));
        ((TextView) findViewById(R.id.title)).setText("我要开店");
        svp = new SVProgressHUD(this);
        shop_name = findViewById(R.id.shop_name);
        tel_name = findViewById(R.id.tel_name);
        tel_phone = findViewById(R.id.tel_phone);
        tel_address = findViewById(R.id.tel_address);
        status = findViewById(R.id.status);
        findViewById(R.id.back_image).setOnClickListener(this);
        findViewById(R.id.button).setOnClickListener(this);
        // The extra defaults to false, so a caller that omits it skips the dialog.
        if (getIntent().getBooleanExtra("isfirst", false)) {
            xieYiDialog = new OpenShopXieYiDialog(mCurrentActivity, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.button:
                            // The continue button dismisses the dialog only when getRabutton
                            // returns true. Otherwise showTips runs and the dialog stays open.
                            if (xieYiDialog.getRabutton()) {
                                xieYiDialog.dismiss();
                            } else {
                                xieYiDialog.showTips();
                            }
                            break;
                        case R.id.image_close:
                            // Closing the dialog also closes the screen, so the form cannot be
                            // reached without the continue button.
                            xieYiDialog.dismiss();
                            finish();
                            break;
                    }
                }
            });
            xieYiDialog.show();
        }
        // The request goes out whether or not the dialog is shown, so the prefill happens behind
        // it.
        presenter.getUserOpenShopInfo(mCurrentActivity, svp, "https://api.merchant-service.example/system/merchant/opening-info", null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_image:
                finish();
                break;
            case R.id.button:
                // Fields are checked in this order, and the first empty one shows its hint and
                // stops the submit. For example, with the shop name filled and the contact name
                // empty, tel_name's hint is shown.
                for (EditText edit : new EditText[]{shop_name, tel_name, tel_phone, tel_address}) {
                    if (TextUtils.isEmpty(Utils.getEditText(edit))) {
                        svp.showInfoWithStatus(Utils.getEditTextHint(edit));
                        return;
                    }
                }
                // The phone format is checked only after all four fields are non-empty.
                if (!Utils.isPhoneNumber(Utils.getEditText(tel_phone))) {
                    svp.showInfoWithStatus("请输入正确的手机号");
                    return;
                }
                Map<String, Object> map = Utils.getMap();
                map.put("shopName", Utils.getEditText(shop_name));
                map.put("telName", Utils.getEditText(tel_name));
                map.put("telPhone", Utils.getEditText(tel_phone));
                map.put("telAddress", Utils.getEditText(tel_address));
                presenter.updataMyInfo(mCurrentActivity, svp, "https://api.merchant-service.example/system/merchant/opening-apply", map);
                break;
        }
    }

    @Override
    public void setUserOpenShopInfo(String msg) {
        try {
            UserOpenShopJson.DataBean bean = new Gson().fromJson(msg, UserOpenShopJson.class).getData();
            // Audit status 0 means under review and 2 means refused. Any other value leaves the
            // status label's visibility unchanged.
            if (bean.getAuditStatus() == 0 || bean.getAuditStatus() == 2) {
                status.setText(bean.getAuditStatus() == 0 ? "开店申请审核中" : "开店申请未通过，请修改后重新提交");
                status.setVisibility(View.VISIBLE);
            }
            // Empty server values do not overwrite what is already in a field.
            if (!TextUtils.isEmpty(bean.getShopName())) shop_name.setText(bean.getShopName());
            if (!TextUtils.isEmpty(bean.getTelName())) tel_name.setText(bean.getTelName());
            if (!TextUtils.isEmpty(bean.getTelPhone())) tel_phone.setText(bean.getTelPhone());
            if (!TextUtils.isEmpty(bean.getTelAddress())) tel_address.setText(bean.getTelAddress());
        } catch (Exception e) {
        }
    }

    @Override
    public void setupdataMyInfo(String msg) {
        try {
            BaseBean bean = new Gson().fromJson(msg, BaseBean.class);
            svp.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss(SVProgressHUD hud) {
                    // Step two opens from the HUD's dismiss callback, after the server message has
                    // been shown. finish removes this step from the back stack.
                    startActivity(new Intent(mCurrentActivity, OpenShopSecondActivity.class));
                    finish();
                }
            });
            svp.showSuccessWithStatus(bean.getMsg());
        } catch (Exception e) {
            // A response that cannot be parsed shows the generic error string and stays on step
            // one.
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
        return R.layout.activity_open_shop_first;
    }

    @Override
    public OpenShopFirstActivityModel createModel() {
        return new OpenShopFirstActivityModel();
    }

    @Override
    public OpenShopFirstActivityView createView() {
        return this;
    }

    @Override
    public OpenShopFirstActivityPresenter createPresenter() {
        return new OpenShopFirstActivityPresenter();
    }
}
