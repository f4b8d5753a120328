/*
 * Shows the shop-opening completion page: it always fetches the user's shop info and displays the
 * back-office address, account and password, and when started with isfirst true it first shows a
 * success dialog. All three starts from the deposit page pass isfirst as true; a caller that omits
 * the extra gets no dialog. Nothing here leads back to payment, the back arrow only closes the
 * page.
 */
package com.lm.paizhong.HomePage.MIneFragment;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lm.paizhong.BasePackge.BaseActivity;
import com.lm.paizhong.DataBean.UserOpenShopJson;
import com.lm.paizhong.MyDialog.OpenShopSuccessDialog;
import com.lm.paizhong.MyPZModel.OpenShopThreeActivityModel;
import com.lm.paizhong.MyPZPresenter.OpenShopThreeActivityPresenter;
import com.lm.paizhong.MyPZView.OpenShopThreeActivityView;
import com.lm.paizhong.R;
import com.lm.paizhong.Views.SVPView.SVProgressHUD;
import com.lm.paizhong.Views.TintBar;

/**
 * 开店完成通知
 */
public class OpenShopThreeActivity extends BaseActivity<OpenShopThreeActivityModel, OpenShopThreeActivityView, OpenShopThreeActivityPresenter> implements OpenShopThreeActivityView {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.backgroundAccount)
    TextView backgroundAccount;
    @BindView(R.id.merchantManageUrl)
    TextView merchantManageUrl;
    @BindView(R.id.pwd)
    TextView pwd;

    /**
     * Created only when isfirst is true, so it stays null otherwise and must not be used outside
     * that branch.
     */
    private OpenShopSuccessDialog dailog;
    private SVProgressHUD svp;
    //是不是第一次进入这个页面
    private boolean isfirst = false;

    @Override
    public OpenShopThreeActivityModel createModel() {
        return new OpenShopThreeActivityModel();
    }

    @Override
    public OpenShopThreeActivityPresenter createPresenter() {
        return new OpenShopThreeActivityPresenter();
    }

    @Override
    public OpenShopThreeActivityView createView() {
        return this;
    }

    @Override
    protected int getActivityLayoutID() {
        return R.layout.activity_open_shop_three;
    }

    @Override
    protected void initViews() {
        TintBar.fitTitleBar(this, findViewById(R.id.tool_bar));
        title.setText("我要开店");
        svp = new SVProgressHUD(OpenShopThreeActivity.this);
        //这里判断是不是第一次进入这个页面，如果是的话就弹出一个弹窗
        isfirst = getIntent().getBooleanExtra("isfirst", false);
        if (isfirst) {
            initDialog();
            // The dialog is shown before the info request, so it sits over the page while data
            // loads.
            dailog.show();
        }
        // Same endpoint the deposit page uses; the reply is delivered to setUserOpenShopInfo.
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
            // Unlike the deposit page, these values are set even when empty. A parse failure
            // leaves all three fields as they were and shows the error.
            merchantManageUrl.setText(bean.getMerchantManageUrl());
            backgroundAccount.setText(bean.getBackgroundAccount());
            // TextUtils.isEmpty also treats null as empty, so a missing password is shown as a
            // fixed fallback text instead of a blank field.
            if (TextUtils.isEmpty(bean.getMerchantManagePassword())) {
                pwd.setText("123456");
            } else {
                pwd.setText(bean.getMerchantManagePassword());
            }
        } catch (Exception e) {
            // Uses the HUD created in initViews, so this callback must not arrive before initViews
            // runs.
            svp.showInfoWithStatus(getResources().getString(R.string.err));
        }
    }

    private void initDialog() {
        dailog = new OpenShopSuccessDialog(mCurrentActivity,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Every click handed to this listener closes the dialog, whatever view it
                        // comes from.
                        dailog.dismiss();
                    }
                });
        dailog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Runs on every close path, not only the click above, so the dialog's
                // clearAnimation is always called after it closes.
                dailog.clearAnimation();
            }
        });
    }

    @OnClick({R.id.back_image})
    public void onclick(View v) {
        // Only the back arrow is bound to this method.
        switch (v.getId()) {
            case R.id.back_image:
                finish();
                break;
        }
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void showToast(String error) {

    }

    @Override
    public void setServiceErr(String error) {

    }
}
