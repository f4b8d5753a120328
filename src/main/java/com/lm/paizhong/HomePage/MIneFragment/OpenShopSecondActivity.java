/*
 * Shows the shop-opening deposit page: on start it requests the user's shop info, fills the store
 * fields and the deposit amount, or jumps straight to the completion page when the pay status is
 * 4. Tapping the pay button opens a dialog to choose WeChat or Alipay; the choice is kept in
 * payType, a deposit order is requested, and setPayCallBack routes the server reply to the
 * matching SDK. Alipay reports back through mHandler on the main thread, WeChat through EventBus
 * string events received while the activity is registered. The pay button stays disabled from the
 * moment the dialog opens until cancel or failure re-enables it, or success opens
 * OpenShopThreeActivity and finishes.
 */
package com.lm.paizhong.HomePage.MIneFragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.lm.paizhong.BasePackge.BaseActivity;
import com.lm.paizhong.DataBean.UserOpenShopJson;
import com.lm.paizhong.DataBean.WeChatPayServiceJson;
import com.lm.paizhong.DataBean.ZFBPayServiceJson;
import com.lm.paizhong.MyDialog.OpenShopPayMoneyDialog;
import com.lm.paizhong.MyPZModel.OpenShopSecondActivityModel;
import com.lm.paizhong.MyPZPresenter.OpenShopSecondActivityPresenter;
import com.lm.paizhong.MyPZView.OpenShopSecondActivityView;
import com.lm.paizhong.R;
import com.lm.paizhong.Utils.Constant;
import com.lm.paizhong.Utils.PayResult;
import com.lm.paizhong.Utils.Utils;
import com.lm.paizhong.Views.SVPView.OnDismissListener;
import com.lm.paizhong.Views.SVPView.SVProgressHUD;
import com.lm.paizhong.Views.TintBar;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.math.BigDecimal;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 支付定金
 */
public class OpenShopSecondActivity extends BaseActivity<OpenShopSecondActivityModel, OpenShopSecondActivityView, OpenShopSecondActivityPresenter> implements OpenShopSecondActivityView {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.store_name)
    TextView store_name;
    @BindView(R.id.store_phone)
    TextView store_phone;
    @BindView(R.id.store_person)
    TextView store_person;
    @BindView(R.id.store_address)
    TextView store_address;
    @BindView(R.id.button)
    TextView button;
    @BindView(R.id.price)
    TextView price;

    /**
     * Built once in iniDialog; onclick calls isShowing on it, so iniDialog must have run in
     * initViews before any tap on the button.
     */
    private OpenShopPayMoneyDialog payDialog;
    private SVProgressHUD svp;
    /**
     * Selected channel, 1 for WeChat and 0 for Alipay; it is set just before gotoPay and read
     * again in setPayCallBack, so the reply is routed by the last choice made.
     */
    private int payType;
    /**
     * Shop info from the latest successful load, assigned only when the status is not 4.
     */
    private UserOpenShopJson.DataBean openBean;

    @Override
    public OpenShopSecondActivityModel createModel() {
        return new OpenShopSecondActivityModel();
    }

    @Override
    public OpenShopSecondActivityPresenter createPresenter() {
        return new OpenShopSecondActivityPresenter();
    }

    @Override
    public OpenShopSecondActivityView createView() {
        return this;
    }

    @Override
    protected int getActivityLayoutID() {
        return R.layout.activity_open_shop_second;
    }

    @Override
    protected void initViews() {
        TintBar.fitTitleBar(this, findViewById(R.id.tool_bar));
        title.setText("我要开店");
        // The HUD must exist before loadData, because the presenter call receives it.
        svp = new SVProgressHUD(OpenShopSecondActivity.this);
        loadData();
        iniDialog();
    }

    @OnClick({R.id.back_image, R.id.button})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.back_image:
                finish();
                break;
            case R.id.button:
                // Disabling the button while the dialog is up blocks a second order, and the
                // isShowing guard keeps a repeat tap from showing the dialog again.
                if (!payDialog.isShowing()) {
                    payDialog.show();
                    button.setEnabled(false);
                }
                break;
        }
    }

    private void loadData() {
        // Sends no parameters; the reply is delivered to setUserOpenShopInfo.
        presenter.getUserOpenShopInfo(mCurrentActivity, svp, "https://api.merchant-service.example/system/merchant/opening-info", null);
    }

    /**
     * 获取用户开店信息的回调
     */
    @Override
    public void setUserOpenShopInfo(String data) {
        try {
            UserOpenShopJson json = new Gson().fromJson(data, UserOpenShopJson.class);
            UserOpenShopJson.DataBean bean = json.getData();
            // 状态为4时跳转到开店完成页面
            if (bean.getPayStatus() == 4) {
                // A status of 4 skips the deposit form entirely; the button is disabled so no
                // payment can start before finish takes effect.
                startActivity(new Intent(mCurrentActivity, OpenShopThreeActivity.class).putExtra("isfirst", true));
                button.setEnabled(false);
                finish();
                return;
            }
            // Any other status makes payment possible; each text field below is only overwritten
            // when the server sends a non-empty value, otherwise the layout's text stays.
            button.setEnabled(true);
            openBean = bean;
            if (!TextUtils.isEmpty(bean.getShopName())) {
                store_name.setText(bean.getShopName());
            }
            if (!TextUtils.isEmpty(bean.getTelPhone())) {
                store_phone.setText(bean.getTelPhone());
            }
            if (!TextUtils.isEmpty(bean.getTelName())) {
                store_person.setText(bean.getTelName());
            }
            if (!TextUtils.isEmpty(bean.getTelAddress())) {
                store_address.setText(bean.getTelAddress());
            }
            if (!TextUtils.isEmpty(bean.getDeposit())) {
                // BigDecimal rejects a non-numeric deposit with NumberFormatException, which the
                // catch below absorbs after the earlier fields are already set; a value such as
                // "0.10" prints unchanged as 0.10.
                price.setText(new BigDecimal(bean.getDeposit()).toString());
            }
        } catch (Exception e) {

        }
    }

    private void iniDialog() {
        payDialog = new OpenShopPayMoneyDialog(mCurrentActivity,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.weixin_pay:
                                // dismiss rather than cancel, so the cancel listener does not
                                // re-enable the button while the order is being placed.
                                payDialog.dismiss();
                                payType = 1;
                                gotoPay();
                                break;
                            case R.id.zfb_pay:
                                payDialog.dismiss();
                                payType = 0;
                                gotoPay();
                                break;
                            case R.id.cancel:
                                // cancel triggers the OnCancelListener below, which restores the
                                // button.
                                payDialog.cancel();
                                break;
                        }

                    }
                });
        // The cancel button, a tap outside and back all cancel the dialog; no payment started, so
        // the button comes back.
        payDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                button.setEnabled(true);
            }
        });
    }

    private void gotoPay() {
        // The spinner stays up until setPayCallBack dismisses it or an SVPDismiss event arrives.
        svp.showWithStatus(null);
        Map<String, Object> params = Utils.getMap();
        // The map from Utils.getMap plus the chosen channel; the server's order data comes back in
        // setPayCallBack.
        params.put("payType", payType);
        presenter.gotoPayForOpenShop(mCurrentActivity, svp, "https://api.merchant-service.example/system/merchant/pay-deposit",
                params);
    }

    @Override
    public void setPayCallBack(String data) {
        try {
            // The spinner is removed before control passes to a payment SDK; a payType other than
            // 0 or 1 is never set by this class, so one of the two branches runs.
            if (svp.isShowing()) {
                svp.dismiss();
            }
            if (payType == 1) {
                weixinPay(data);
            } else if (payType == 0) {
                zfbPay(data);
            }
        } catch (Exception e) {
            // Any exception while routing ends the attempt: the button is restored and the generic
            // error text shown.
            button.setEnabled(true);
            if (svp.isShowing()) {
                svp.dismiss();
            }
            svp.showInfoWithStatus(getResources().getString(R.string.err));
        }
    }

    /**
     * 微信支付
     */
    private void weixinPay(String data) {
        try {
            WeChatPayServiceJson weChatPayServiceJson = new Gson().fromJson(data, WeChatPayServiceJson.class);
            WeChatPayServiceJson.DataBean dataBean = weChatPayServiceJson.getData();
            // The API object is created without an app id and registered with the id from the
            // server reply, so one reply supplies both the registration and PayReq.appId.
            IWXAPI api = WXAPIFactory.createWXAPI(mCurrentActivity, null);
            api.registerApp(dataBean.getAppid());
            // Without the WeChat app no result event will ever follow, so the button is re-enabled
            // at once.
            if (!api.isWXAppInstalled()) {
                button.setEnabled(true);
                svp.showInfoWithStatus("您的设备未安装微信客户端");
            } else {
                PayReq req = new PayReq();
                req.appId = dataBean.getAppid();
                req.partnerId = dataBean.getMch_id();
                req.prepayId = dataBean.getPrepay_id();
                req.packageValue = dataBean.getPackageX();
                req.nonceStr = dataBean.getNonce_str();
                req.timeStamp = dataBean.getTimestamp();
                req.sign = dataBean.getSign();
                // After sendReq the outcome arrives only as an EventBus string handled in
                // Paysuccess; the button stays disabled until then.
                api.sendReq(req);
            }
        } catch (Exception e) {
            // On a parse or SDK error the button is restored only once the error HUD closes.
            svp.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss(SVProgressHUD svProgressHUD) {
                    button.setEnabled(true);
                }
            });
            svp.showInfoWithStatus(getResources().getString(R.string.err));
        }
    }

    /**
     * Message tag that links the Alipay thread's result to mHandler.
     */
    private final int SDK_PAY_FLAG = 100010;

    /**
     * 支付宝支付
     */
    private void zfbPay(String data) {
        try {
            final ZFBPayServiceJson base = new Gson().fromJson(data, ZFBPayServiceJson.class);
            // payV2 waits for the Alipay flow to finish, so it runs on a new thread and hands its
            // result map to mHandler as a message instead of touching views itself.
            Runnable payRunnable = new Runnable() {

                @Override
                public void run() {
                    PayTask alipay = new PayTask(mCurrentActivity);
                    Map<String, String> result = alipay.payV2(base.getData(), true);

                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            };
            // 在子线程中发起支付宝支付
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        } catch (Exception e) {

        }
    }

    /**
     * Created with the no-argument constructor while the activity is constructed, so it uses the
     * main thread's looper and handleMessage may update views.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // PayResult wraps the map returned by payV2; only the status string decides
                    // the branch below.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        //支付成功
                        svp.setOnDismissListener(new OnDismissListener() {
                            @Override
                            public void onDismiss(SVProgressHUD svProgressHUD) {
                                Intent intent = new Intent(mCurrentActivity, OpenShopThreeActivity.class);
                                intent.putExtra("isfirst", true);
                                startActivity(intent);
                                finish();
                            }
                        });
                        svp.showSuccessWithStatus("支付成功！");
                    } else {
                        //支付失败
                        svp.setOnDismissListener(new OnDismissListener() {
                            @Override
                            public void onDismiss(SVProgressHUD svProgressHUD) {
                                button.setEnabled(true);
                            }
                        });
                        svp.showInfoWithStatus("支付失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * 支付成功的回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Paysuccess(String event) {
        // Every String posted on EventBus reaches both this method and svpdismiss; each ignores
        // strings it does not recognise.
        if (TextUtils.isEmpty(event)) {
            return;
        }
        // The WeChat outcome ends the flow the same way as Alipay, but without a HUD message.
        if (Constant.PaiZhongWeiXinPaySuccess.equals(event)) {
            //支付成功
            Intent intent = new Intent(mCurrentActivity, OpenShopThreeActivity.class);
            intent.putExtra("isfirst", true);
            startActivity(intent);
            finish();
        } else if (Constant.PaiZhongWeiXinPayFailed.equals(event)) {
            //支付失败
            button.setEnabled(true);
        }
    }

    /**
     * 关闭hud
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void svpdismiss(String event) {
        if (TextUtils.isEmpty(event)) {
            return;
        }
        // Closes the spinner from outside this class; nothing happens if it is already hidden.
        if (Constant.SVPDismiss.equals(event) && svp.isShowing()) {
            svp.dismiss();
        }
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void showToast(String error) {

    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart can run many times for one instance, and EventBus throws when the same
        // subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering only in onDestroy keeps events arriving while the activity is stopped, for
        // example while the WeChat app is in front.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setServiceErr(String error) {

    }
}
