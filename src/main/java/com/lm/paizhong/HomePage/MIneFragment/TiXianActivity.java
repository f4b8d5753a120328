/*
 * Runs the cash-withdrawal screen. On each resume it asks the presenter for the user profile and
 * the fee rules, and the presenter answers through setUserInfo and setZFBFee. setUserInfo decides
 * whether to prompt for identity verification or account setup, or to show the bound payout
 * account, which it fetches with a direct HTTP call that fills zfb_id and zfb_num. The submit
 * button checks the input against userBean and zfbFeeBean, then sets isshow and queries the fees
 * again. setZFBFee sees the flag and opens the password dialog, whose completed code sends the
 * withdrawal request, answered in setZFBWithdrawal.
 */
package com.lm.paizhong.HomePage.MIneFragment;

import android.content.Intent;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lm.paizhong.BasePackge.BaseActivity;
import com.lm.paizhong.BasePackge.BaseMvpActivity;
import com.lm.paizhong.DataBean.BaseBean;
import com.lm.paizhong.DataBean.UserInfoJson;
import com.lm.paizhong.DataBean.ZFBBindJson;
import com.lm.paizhong.DataBean.ZFBFeeJson;
import com.lm.paizhong.MyDialog.DeleteItemDialog;
import com.lm.paizhong.MyDialog.TiXianDialog;
import com.lm.paizhong.MyPZModel.TiXianActivityModel;
import com.lm.paizhong.MyPZPresenter.TiXianActivityPresenter;
import com.lm.paizhong.MyPZView.TiXianActivityView;
import com.lm.paizhong.R;
import com.lm.paizhong.Utils.MyokHttp;
import com.lm.paizhong.Utils.Utils;
import com.lm.paizhong.Views.DecimalDigitsInputFilter;
import com.lm.paizhong.Views.SVPView.OnDismissListener;
import com.lm.paizhong.Views.SVPView.SVProgressHUD;
import com.lm.paizhong.Views.TintBar;
import com.lm.paizhong.Views.VerificationCodeView;
import com.zhy.http.okhttp.callback.StringCallback;

import java.math.BigDecimal;
import java.util.Map;

import okhttp3.Call;

public class TiXianActivity extends BaseActivity<TiXianActivityModel, TiXianActivityView, TiXianActivityPresenter> implements TiXianActivityView {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_text)
    TextView right_text;
    @BindView(R.id.layout_info)
    LinearLayout layout_info;
    @BindView(R.id.current_money)
    TextView current_money;
    @BindView(R.id.minMoney)
    TextView minMoney;
    @BindView(R.id.button)
    TextView button;
    @BindView(R.id.status)
    TextView status;
    //支付宝id
    private int zfb_id = 0;
    //支付宝账号
    @BindView(R.id.zfb_num)
    TextView zfb_num;
    @BindView(R.id.price)
    EditText price;

    /**
     * Built again on each confirmed submit inside setZFBFee; its listeners refer back to this
     * field to dismiss it.
     */
    private TiXianDialog tixianDialog;
    private SVProgressHUD svp;
    /**
     * Set only after a submit passes every check, so the next setZFBFee opens the password dialog
     * instead of only refreshing hints; setZFBFee and setServiceErr clear it.
     */
    private boolean isshow = false;
    /**
     * Null until the first profile response parses; the fill-all and submit branches return early
     * while it is null.
     */
    private UserInfoJson userBean;
    private DeleteItemDialog setPayDialog;//提示设置交易密码Dialog
    /**
     * Fee data from the latest fee response; its minimum amount bounds the submit check, and it
     * stays null if that response fails to parse.
     */
    private ZFBFeeJson.DataBean zfbFeeBean;
    @Override
    protected void initViews() {
        TintBar.fitTitleBar(this, findViewById(R.id.tool_bar));
        title.setText("提现");
        right_text.setText("提现记录");
        svp = new SVProgressHUD(this);
        // LengthFilter caps the whole text at 8 characters, so "12345.67" fills the field.
        price.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2), new InputFilter.LengthFilter(8)});
        initSetpayTypeDialog();
    }
    //初始化设置交易密码的dialog
    private void initSetpayTypeDialog() {
        setPayDialog = new DeleteItemDialog(mCurrentActivity, "您还未设置交易密码,\n前去设置？", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.cancel:
                        setPayDialog.dismiss();
                        break;
                    case R.id.confirm:
                        startActivity(new Intent(mCurrentActivity, PaySetActivity.class));
                        setPayDialog.dismiss();
                        break;
                }

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both requests run on every resume, so coming back from the identity, account or password
        // setup screens refreshes the status line, the account and the fee hints.
        loadData();
        getZFBFee();
    }

    private void loadData() {
        presenter.getUserInfo(mCurrentActivity, svp, "https://api.example/system/task/queryPersonalData", null);
    }

    private void getZFBFee() {
        // Only the submit path shows the progress HUD; the plain refresh from onResume runs
        // silently.
        if (isshow) svp.showWithStatus(null);
        Map<String, Object> map = Utils.getMap();
        // An empty field sends 0, so the fee rules can load before anything is typed.
        if (TextUtils.isEmpty(Utils.getEditText(price))) {
            map.put("money", 0);
        } else {
            map.put("money", Utils.getEditText(price));
        }
        presenter.getZFBFee(mCurrentActivity, svp, "https://api.example/pay/rmbPay/queryMemberWthdrawal", map);
    }


    @OnClick({R.id.back_image, R.id.tixian_all, R.id.right_text, R.id.status, R.id.layout_info, R.id.button})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.back_image:
                finish();
                break;
            case R.id.tixian_all:
                // Nothing to fill in before the user info has arrived.
                if (userBean == null) {
                    return;
                }
                // Parses the balance string as a BigDecimal and writes it back, so the field gets
                // exactly the amount the server sent; a non-numeric balance makes BigDecimal
                // throw.
                price.setText(new BigDecimal(userBean.getData().getMoney()).toString());
                break;
            case R.id.right_text:

                startActivity(new Intent(mCurrentActivity, TiXianHistroyActivity.class));

                break;
            case R.id.status:
                // The status text set in setUserInfo chooses the target screen; any other text,
                // such as the empty string, does nothing.
                if (Utils.getText(status).equals("去实名认证")) {
                    startActivity(new Intent(mCurrentActivity, ShenFenVerificationActivity.class));
                } else if (Utils.getText(status).equals("去设置支付宝")) {
                    startActivity(new Intent(mCurrentActivity, ZFBSetActivity.class));
                }
                break;
            case R.id.layout_info:
                startActivity(new Intent(mCurrentActivity, ZFBSetActivity.class));
                break;
            case R.id.button:
                // The keyboard is hidden first so HUD messages and the dialog are not covered.
                Utils.hideJianPan(mCurrentActivity,button);
                // Nothing is checked before both the user info and the fee info have arrived.
                if (userBean == null || zfbFeeBean == null) {
                    return;
                }
                // Any payType other than "1", including null, shows the set-password prompt and
                // stops.
                if (!"1".equals(userBean.getData().getPayType())) {
                    setPayDialog.show();
                    return;
                }
                // The checks run in the same order setUserInfo uses for the status line: identity
                // first, then account.
                if (!userBean.getData().getShenfenStatus().equals("1")) {
                    svp.showInfoWithStatus("请先完成实名认证！");
                    return;
                } else {
                    if (userBean.getData().getAliAmountType() != 1) {
                        svp.showInfoWithStatus("请先设置支付宝！");
                        return;
                    } else {
                        // zfb_id stays 0 until the account lookup in setUserInfo succeeds, so a
                        // failed or pending lookup blocks the submit.
                        if (zfb_id == 0) {
                            svp.showInfoWithStatus("请先设置支付宝！");
                        } else if (TextUtils.isEmpty(Utils.getText(zfb_num))) {
                            svp.showInfoWithStatus("请先设置支付宝！");
                        } else if (TextUtils.isEmpty(Utils.getEditText(price))) {
                            svp.showInfoWithStatus("请先输入需要提现的金额");
                        } else if (Double.parseDouble(Utils.getEditText(price)) > Double.parseDouble(userBean.getData().getMoney())) {
                            svp.showInfoWithStatus("提现金额不得大于剩余金额");
                        } else if (Double.parseDouble(Utils.getEditText(price)) < Double.parseDouble(zfbFeeBean.getMinMoney())) {
                            svp.showInfoWithStatus("提现金额不得少于最小提现金额");
                        } else if (Double.parseDouble(Utils.getEditText(price)) <= 0) {
                            svp.showInfoWithStatus("提现金额不得少于0");
                        } else {
                            // The fee query is sent again with the entered amount, and the dialog
                            // opens only from its response.
                            isshow = true;
                            getZFBFee();
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void setUserInfo(String jsonData) {
        try {
            userBean = new Gson().fromJson(jsonData, UserInfoJson.class);
            // A missing data object or money value throws here, and the catch below closes the
            // screen.
            current_money.setText("当前可提现金额" + new BigDecimal(userBean.getData().getMoney()).toString() + "元");

            if (!userBean.getData().getShenfenStatus().equals("1")) {
                status.setText("去实名认证");
                status.setVisibility(View.VISIBLE);
                layout_info.setVisibility(View.GONE);
            } else {
                if (userBean.getData().getAliAmountType() != 1) {
                    status.setText("去设置支付宝");
                    status.setVisibility(View.VISIBLE);
                    layout_info.setVisibility(View.GONE);
                } else {
                    status.setText("");
                    status.setVisibility(View.GONE);
                    layout_info.setVisibility(View.VISIBLE);
                    // A direct request outside the presenter fetches the bound account. Only it
                    // sets zfb_id, which the submit path requires to be non-zero.
                    MyokHttp.getOkHttppostString("https://api.example/system/task/queryAliAmount", null).execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            svp.showInfoWithStatus(getResources().getString(R.string.err));
                            zfb_num.setText("");
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                BaseBean baseBean = new Gson().fromJson(response, BaseBean.class);
                                // "0000" fills the account. "1000" shows the server's data as a
                                // message, and any other code changes nothing.
                                if ("0000".equals(baseBean.getCode())) {
                                    ZFBBindJson zfbBindJson = new Gson().fromJson(response, ZFBBindJson.class);
                                    // An empty account string leaves the text view as it was, but
                                    // the id is still copied.
                                    if (!TextUtils.isEmpty(zfbBindJson.getData().getAliAmount()))
                                        zfb_num.setText(zfbBindJson.getData().getAliAmount());
                                    zfb_id = zfbBindJson.getData().getId();
                                } else if ("1000".equals(baseBean.getCode())) {
                                    svp.showInfoWithStatus(baseBean.getData().toString());
                                }

                            } catch (Exception e) {
                                svp.showInfoWithStatus(getResources().getString(R.string.err));
                            }
                        }
                    });

                }

            }
        } catch (Exception e) {
            // The listener is set before the message is shown, so dismissing the error closes the
            // screen once the profile fails to parse.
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
    public void setZFBFee(String jsonData) {
        // Closes the HUD that getZFBFee showed on the submit path.
        if (svp.isShowing()) svp.dismiss();
        try {
            final ZFBFeeJson base = new Gson().fromJson(jsonData, ZFBFeeJson.class);
            zfbFeeBean=base.getData();
            // An empty fee amount shows as 0; otherwise BigDecimal keeps the server's digits, so
            // "10.50" shows as "10.50".
            if (TextUtils.isEmpty(base.getData().getMoney())) {
                price.setHint("免费提现金额 0元");
            } else {
                price.setHint("免费提现金额 " + new BigDecimal(base.getData().getMoney()).toString() + "元");
            }

            if (TextUtils.isEmpty(base.getData().getMinMoney())) {
                minMoney.setText("每次最小提现金额为0元");
            } else {
                minMoney.setText("每次最小提现金额为" + new BigDecimal(base.getData().getMinMoney()).toString() + "元");
            }

            if (isshow) {
                // The dialog opens 500 ms after the response, and its first input gets focus and
                // the keyboard 500 ms after that, so the view exists before getChildAt(0) is read.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The dialog gets the typed amount and the rate fields from this response,
                        // so it reflects the fee quoted for that amount.
                        tixianDialog = new TiXianDialog(mCurrentActivity, Utils.getEditText(price), base.getData().getRateMoney(), base.getData().getRate(),base.getData().getMoney(), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                switch (view.getId()) {
                                    case R.id.jymm_closs:
                                        tixianDialog.dismiss();
                                        break;
                                    case R.id.wangjimima:
                                        startActivity(new Intent(mCurrentActivity, PaySetActivity.class));
                                        tixianDialog.dismiss();
                                        break;
                                }

                            }
                        }, new VerificationCodeView.OnCodeFinishListener() {
                            @Override
                            public void onComplete(String code) {
                                Map<String, Object> map = Utils.getMap();
                                // The amount is read again when the code is completed, together
                                // with the six-digit... code and the account id from the lookup.
                                map.put("money", Utils.getEditText(price));
                                map.put("pwd", code);
                                map.put("id", zfb_id);
                                presenter.ZFBWithdrawal(mCurrentActivity, svp, "https://api.example/pay/rmbPay/ZFBWithdrawal", map);
                                tixianDialog.dismiss();
                            }
                        });
                        tixianDialog.show();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                EditText editText = (EditText) tixianDialog.getInput().getChildAt(0);
                                editText.setFocusable(true);
                                editText.setFocusableInTouchMode(true);
                                editText.requestFocus();
                                InputMethodManager imm = (InputMethodManager) editText.getContext()
                                        .getSystemService(mCurrentActivity.INPUT_METHOD_SERVICE);
                                imm.showSoftInput(editText, 0);
                            }
                        }, 500);
                    }
                }, 500);

            }
            // The flag is cleared at once, so later refreshes from onResume only update the hints.
            // The delayed dialog does not read it.
            isshow = false;
        } catch (Exception e) {
            if (svp.isShowing()) svp.dismiss();
            isshow = false;
        }
    }

    @Override
    public void setZFBWithdrawal(String jsonData) {
        try {
            BaseBean baseBean = new Gson().fromJson(jsonData, BaseBean.class);
            // The activity closes only after the user dismisses the result message.
            svp.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss(SVProgressHUD hud) {
                    TiXianActivity.this.finish();
                }
            });
            svp.showSuccessWithStatus(baseBean.getMsg());

        } catch (Exception e) {

            // If the first attempt throws, the message is parsed again and shown without the
            // close-on-dismiss step; the generic error text is the last resort.
            try {
                BaseBean baseBean = new Gson().fromJson(jsonData, BaseBean.class);
                svp.showSuccessWithStatus(baseBean.getMsg());
            } catch (Exception e2) {
                svp.showInfoWithStatus(getResources().getString(R.string.err));
            }

        }
    }

    @Override
    public TiXianActivityModel createModel() {
        return new TiXianActivityModel();
    }

    @Override
    public TiXianActivityPresenter createPresenter() {
        return new TiXianActivityPresenter();
    }

    @Override
    public void setServiceErr(String error) {
        // A failed request clears the flag, so a later fee refresh does not open the dialog by
        // mistake.
        if (svp.isShowing()) svp.dismiss();
        isshow = false;
    }

    @Override
    public TiXianActivityView createView() {
        return this;
    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    protected int getActivityLayoutID() {
        return R.layout.activity_ti_xian;
    }

    @Override
    public void showProgress() {

    }
}
