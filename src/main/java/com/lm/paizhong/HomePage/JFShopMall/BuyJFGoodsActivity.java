/*
 * Shows the order-confirmation screen for buying one SKU with points, then submits the order.
 * initViews reads the skuId and count extras and requests the address list. setAddressList shows
 * the first address and then requests the order details, which setBuyOrderInfo shows. The submit
 * button checks the address, then asks for the pay-password type; setPwdType either asks the user
 * to set a password or opens the password dialog, whose completed code goes to gotoPay, with the
 * result handled in setPayCallBack. EventBus delivers a chosen address and HUD-dismiss signals
 * while the activity is registered, from onStart until onDestroy.
 */
package com.lm.paizhong.HomePage.JFShopMall;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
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
import com.lm.paizhong.DataBean.AddressJson;
import com.lm.paizhong.DataBean.BuyJFGoodInfo;
import com.lm.paizhong.DataBean.JFBuyGoodPayJson;
import com.lm.paizhong.DataBean.UserInfoJson;
import com.lm.paizhong.HomePage.HomePage.BuyOKActivity;
import com.lm.paizhong.HomePage.MIneFragment.AddressManageActivity;
import com.lm.paizhong.HomePage.MIneFragment.PaySetActivity;
import com.lm.paizhong.MyDialog.DeleteItemDialog;
import com.lm.paizhong.MyDialog.JiaoYiDialog;
import com.lm.paizhong.MyPZModel.BuyJFGoodsActivityModel;
import com.lm.paizhong.MyPZPresenter.BuyJFGoodsActivityPresenter;
import com.lm.paizhong.MyPZView.BuyJFGoodsActivityView;
import com.lm.paizhong.R;
import com.lm.paizhong.Utils.Constant;
import com.lm.paizhong.Utils.GlideUtils;
import com.lm.paizhong.Utils.Utils;
import com.lm.paizhong.Views.SVPView.OnDismissListener;
import com.lm.paizhong.Views.SVPView.SVProgressHUD;
import com.lm.paizhong.Views.TintBar;
import com.lm.paizhong.Views.VerificationCodeView;
import com.makeramen.roundedimageview.RoundedImageView;

import java.math.BigDecimal;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BuyJFGoodsActivity extends BaseActivity<BuyJFGoodsActivityModel,
        BuyJFGoodsActivityView, BuyJFGoodsActivityPresenter>
        implements BuyJFGoodsActivityView {

    /**
     * One progress HUD is shared by every presenter request and every error message; it is passed
     * into each presenter call and dismissed here when the pay reply or a dismiss event arrives.
     */
    private SVProgressHUD svp;

    //title
    @BindView(R.id.title)
    TextView title;
    //有无地址布局
    @BindView(R.id.layout_add_address)
    LinearLayout layout_add_address;
    @BindView(R.id.layout_address_zong)
    LinearLayout layout_address_zong;
    //收货人信息 名称
    @BindView(R.id.address_name)
    TextView address_name;
    //收货人信息 电话号码
    @BindView(R.id.address_phone)
    TextView address_phone;
    //收货人信息 地址
    @BindView(R.id.address_address)
    TextView address_address;

    //商品图片
    @BindView(R.id.goods_image)
    RoundedImageView goods_image;
    //商品标题
    @BindView(R.id.goods_name)
    TextView goods_name;
    //商品规格
    @BindView(R.id.goods_guige)
    TextView goods_guige;
    //商品价格
    @BindView(R.id.goods_price)
    TextView goods_price;

    //总价
    @BindView(R.id.price_zong)
    TextView price_zong;

    //留言
    @BindView(R.id.my_describe)
    EditText my_describe;

    //商品ID
    private String skuId;
    //数量
    private String count;
    //地址ID
    private String address_id;

    //设置交易密码Dialog
    private DeleteItemDialog setPayDialog;

    //输入密码Dialog
    private JiaoYiDialog payDialog;

    //购买的商品信息
    private BuyJFGoodInfo.DataBean goodsBean;
    /**
     * -1 marks "no usable address"; the submit check refuses to continue while it holds.
     */
    private int regionProvinceCode = -1;


    @Override
    protected int getActivityLayoutID() {
        return R.layout.activity_buy_j_f_goods;
    }

    @Override
    protected void initViews() {


        TintBar.fitTitleBar(this,findViewById(R.id.tool_bar));

        svp = new SVProgressHUD(mCurrentActivity);

        title.setText("确认订单");


        count = getIntent().getStringExtra("count");

        skuId = getIntent().getStringExtra("skuId");

        // Without both extras the order cannot be built, so the HUD's dismiss listener finishes
        // the activity. The early return skips creating both dialogs and all requests, so those
        // dialog fields stay null on this path.
        if (TextUtils.isEmpty(skuId) || TextUtils.isEmpty(count)) {
            svp.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss(SVProgressHUD hud) {
                    finish();
                }
            });
            svp.showInfoWithStatus(getResources().getString(R.string.err));
            return;
        }
        initSetpayTypeDialog();
        initInputPWDDialog();
        getMyAddress();
    }

    /**
     * Requests the first page of up to 10 addresses; setAddressList only uses entry 0.
     */
    private void getMyAddress() {
        Map<String, Object> map = Utils.getMap();
        map.put("page", "1");
        map.put("pageSize", 10);
        presenter.getAddressList(mCurrentActivity, svp, "https://api.shop.example/system/address/queryRegionAddressById", map);
    }

    /**
     * 返回地址列表
     *
     * @param s
     */
    @Override
    public void setAddressList(String s) {
        try {
            AddressJson addressJson = new Gson().fromJson(s, AddressJson.class);
            // A null data list throws here and is handled by the catch below like any other parse
            // failure.
            if (addressJson.getData().size() > 0) {

                layout_address_zong.setVisibility(View.VISIBLE);
                layout_add_address.setVisibility(View.GONE);

                address_name.setText(addressJson.getData().get(0).getName());
                address_phone.setText(addressJson.getData().get(0).getPhone());
                // Region and detail are joined with no separator, so "X District" plus "No. 5"
                // shows as "X DistrictNo. 5".
                address_address.setText(addressJson.getData().get(0).getAddress() + addressJson.getData().get(0).getAddressDetail());
                address_id = addressJson.getData().get(0).getId();
                regionProvinceCode = addressJson.getData().get(0).getRegionProvinceCode();
            } else {
                layout_add_address.setVisibility(View.VISIBLE);
                layout_address_zong.setVisibility(View.GONE);
            }
            // Order details are fetched only after the address reply, so the two requests run one
            // after the other.
            getOrderInfo();

        } catch (Exception e) {
            svp.showInfoWithStatus(getResources().getString(R.string.err));
            // Even when the address reply cannot be parsed, the goods section is still loaded.
            getOrderInfo();
        }
    }

    //开始请求商品信息
    private void getOrderInfo() {
        Map<String, Object> map = Utils.getMap();
        map.put("skuId", skuId);
        map.put("count", count);
        presenter.getBuyOrderInfo(mCurrentActivity, svp, "https://api.shop.example/shop/product/orderConfirm", map);
    }

    /**
     * 返回购买的订单信息
     *
     * @param s
     */
    @Override
    public void setBuyOrderInfo(String s) {
        try {
            BuyJFGoodInfo goodInfo = new Gson().fromJson(s, BuyJFGoodInfo.class);
            BuyJFGoodInfo.DataBean dataBean = goodInfo.getData();
            // goodsBean keeps the parsed order data for later use; the views below are filled from
            // the same object.
            goodsBean = goodInfo.getData();
            GlideUtils.LoadImage(mCurrentActivity, goods_image, dataBean.getUrl());
            goods_name.setText(dataBean.getProductName());
            goods_guige.setText("数量:" + dataBean.getCount() + "\n" + dataBean.getSku());
            // Price and total are turned into BigDecimal and printed with toString. Any exception
            // here, including null data, shows the generic error and leaves the views already set
            // as they are.
            BigDecimal decimal = new BigDecimal(dataBean.getPrice());
            goods_price.setText(decimal.toString());
            decimal = new BigDecimal(dataBean.getOrderMoney());
            price_zong.setText(decimal.toString());
        } catch (Exception e) {
            svp.showInfoWithStatus(getResources().getString(R.string.err));
        }
    }

    /**
     * Prompt shown when no trade password exists: cancel only closes it, confirm opens
     * PaySetActivity to set one.
     */
    private void initSetpayTypeDialog() {
        setPayDialog = new DeleteItemDialog(mCurrentActivity, "您还未设置交易密码,\n前去设置？", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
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

    /**
     * 返回用户设置交易密码的类型
     *
     * @param s
     */
    @Override
    public void setPwdType(String s) {

        // Only pay types "0" (open the set-password prompt) and "1" (ask for the password) are
        // handled. Any other value or a parse failure leaves the screen unchanged with no message.
        try {
            UserInfoJson userInfoJson = new Gson().fromJson(s, UserInfoJson.class);
            String paytype = userInfoJson.getData().getPayType();
            if ("0".equals(paytype)) {
                setPayDialog.show();
            } else if ("1".equals(paytype)) {
                payDialog.show();
                // The 500 ms delay lets the dialog finish showing before the first child of its
                // input view takes focus and the soft keyboard is raised.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EditText editText = (EditText) payDialog.getInput().getChildAt(0);
                        editText.setFocusable(true);
                        editText.setFocusableInTouchMode(true);
                        editText.requestFocus();
                        InputMethodManager inputManager =
                                (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.showSoftInput(editText, 0);
                    }
                }, 500);

            }
        } catch (Exception e) {

        }

    }

    @OnClick({R.id.back_image, R.id.layout_add_address, R.id.layout_address_zong, R.id.button,
            R.id.layout_choose_paytype})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.back_image:
                finish();
                break;
            //添加收货地址
            case R.id.layout_add_address:
            // Both address layouts open AddressManageActivity in choose mode; the picked address
            // comes back as an event handled in onChangeLayout.
            case R.id.layout_address_zong:

                Intent intent = new Intent(mCurrentActivity, AddressManageActivity.class);
                intent.putExtra("choose", "choose");
                startActivity(intent);

                break;
            case R.id.button:

                // The order is refused unless an address id, a province code and non-empty address
                // text are all present; otherwise no password step starts.
                if (TextUtils.isEmpty(address_id) || regionProvinceCode == -1 || TextUtils.isEmpty(address_address.getText().toString())) {
                    svp.showInfoWithStatus("地址信息有误，请重新选择有效的地址");
                    return;
                }

                // No parameters are sent; the reply goes to setPwdType.
                presenter.getPwdType(mCurrentActivity, svp, "https://api.shop.example/system/task/queryPersonalData", null);

                break;

        }
    }


    @Override
    public BuyJFGoodsActivityModel createModel() {
        return new BuyJFGoodsActivityModel();
    }

    @Override
    public BuyJFGoodsActivityPresenter createPresenter() {
        return new BuyJFGoodsActivityPresenter();
    }

    @Override
    public BuyJFGoodsActivityView createView() {
        return this;
    }

    /**
     * These view callbacks do nothing on this screen; errors are shown through svp instead.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void setServiceErr(String s) {

    }

    @Override
    public void showToast(String toast) {

    }


    //-------------------------------------密码设置跟转跳--------------------------------------------
    private void initInputPWDDialog() {
        // Closing only dismisses the dialog. "Forgot password" opens PaySetActivity and finishes
        // this screen, so the order must be started again. When the code view is full, the dialog
        // closes and the code is submitted at once.
        payDialog = new JiaoYiDialog(mCurrentActivity, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.jymm_closs:
                        payDialog.dismiss();
                        break;
                    case R.id.wangjimima:
                        startActivity(new Intent(mCurrentActivity, PaySetActivity.class));
                        finish();
                        break;
                }
            }
        }, new VerificationCodeView.OnCodeFinishListener() {
            @Override
            public void onComplete(String code) {
                payDialog.dismiss();

                gotoPay(code);
            }
        });
    }

    private void gotoPay(String pwd) {
        // The HUD has no text and stays up until setPayCallBack or a dismiss event closes it.
        svp.showWithStatus(null);

        Map<String, Object> map = Utils.getMap();
        // The submit request carries skuId and count from the intent, the current address_id, the
        // entered password and the remark text.
        map.put("operation", "SUBMIT");
        map.put("skuId", skuId);
        map.put("count", count);
        map.put("addressId", address_id);
        map.put("payPwd", pwd);
        map.put("remarks", Utils.getEditText(my_describe));
        presenter.gotoPay(mCurrentActivity, svp, "https://api.shop.example/system/order/points-order-op", map);
    }

    @Override
    public void setPayCallBack(String str) {
        try {
            if (svp.isShowing()) {
                svp.dismiss();
            }

            JFBuyGoodPayJson goodPayJson = new Gson().fromJson(str, JFBuyGoodPayJson.class);
            // Only the exact code "0000" opens BuyOKActivity with a count of 1 and the returned
            // order number, then closes this screen. Any other code shows the server's msg, and a
            // null code ends up in the catch.
            if (goodPayJson.getCode().equals("0000")) {
                Intent intent = new Intent(mCurrentActivity, BuyOKActivity.class);
                intent.putExtra("count", 1);
                intent.putExtra("order_num", goodPayJson.getData().getOrderNo());
                startActivity(intent);
                finish();

            } else {
                svp.showInfoWithStatus(goodPayJson.getMsg());
            }

        } catch (Exception e) {


            svp.showInfoWithStatus(getResources().getString(R.string.err));
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs again each time the activity returns to the front, for example after
        // address selection. EventBus throws if the same subscriber registers twice, so the check
        // is needed.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }




    /**
     * String events: empty strings and any value other than Constant.SVPDismiss are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void svpdismiss(String str) {
        if (TextUtils.isEmpty(str)) {
            return;
        }
        if (Constant.SVPDismiss.equals(str)) {
            if (svp.isShowing()) {
                svp.dismiss();
            }
        }
    }

    /**
     * A null event is ignored. An address with id "0" or an empty address, name or phone resets
     * the screen to the add-address state and clears address_id and regionProvinceCode so submit
     * stays blocked. A valid one is shown and the order details are fetched again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeLayout(AddressJson.DataBean address) {
        if (address != null) {
            if ("0".equals(address.getId()) || TextUtils.isEmpty(address.getAddress()) ||
                    TextUtils.isEmpty(address.getName()) || TextUtils.isEmpty(address.getPhone())) {
                svp.showInfoWithStatus("未获得地址信息，请重新选择");
                layout_add_address.setVisibility(View.VISIBLE);
                layout_address_zong.setVisibility(View.GONE);
                address_id = "";
                regionProvinceCode = -1;
                return;
            }

            address_name.setText(address.getName());
            address_phone.setText(address.getPhone());
            address_address.setText(address.getAddress());
            address_id = address.getId();
            regionProvinceCode = address.getRegionProvinceCode();
            layout_add_address.setVisibility(View.GONE);
            layout_address_zong.setVisibility(View.VISIBLE);
            getOrderInfo();
        }

    }


}
