/*
 * Runs the checkout screen for a single order, from intent extras through to payment by account
 * balance, WeChat or Alipay. On setup it requests the user's saved address, and the address
 * callback then requests the order details, because that request sends the address's province
 * code. The pay button either checks whether a trade password exists and collects it before
 * calling `gotoPay`, or calls `gotoPay` at once for third-party payment. The presenter hands
 * server replies back through the `set…` callbacks. The WeChat outcome comes back as EventBus
 * string events and the Alipay outcome through `mHandler`, and every success path opens
 * `BuyOKActivity` using the shared fields `order_num`, `order_rebate_num` and `goodsBean`.
 */
package com.lm.paizhong.HomePage.HomePage;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.lm.paizhong.BasePackge.BaseActivity;
import com.lm.paizhong.DataBean.AddressJson;
import com.lm.paizhong.DataBean.BaseBean;
import com.lm.paizhong.DataBean.BaseStringBean;
import com.lm.paizhong.DataBean.BuyOrderInfoJson;
import com.lm.paizhong.DataBean.UserInfoJson;
import com.lm.paizhong.DataBean.WeChatPayServiceJson;
import com.lm.paizhong.DataBean.ZFBPayServiceJson;
import com.lm.paizhong.HomePage.MIneFragment.AddressManageActivity;
import com.lm.paizhong.HomePage.MIneFragment.PaySetActivity;
import com.lm.paizhong.MyDialog.DeleteItemDialog;
import com.lm.paizhong.MyDialog.JiaoYiDialog;
import com.lm.paizhong.MyDialog.PayTypeDialog;
import com.lm.paizhong.MyPZModel.BuyGoodsActivityModel;
import com.lm.paizhong.MyPZPresenter.BuyGoodsActivityPresenter;
import com.lm.paizhong.MyPZView.BuyGoodsActivityView;
import com.lm.paizhong.R;
import com.lm.paizhong.Utils.Constant;
import com.lm.paizhong.Utils.GlideUtils;
import com.lm.paizhong.Utils.PayResult;
import com.lm.paizhong.Utils.ReIDUtil;
import com.lm.paizhong.Utils.Utils;
import com.lm.paizhong.Views.SVPView.OnDismissListener;
import com.lm.paizhong.Views.SVPView.SVProgressHUD;
import com.lm.paizhong.Views.TintBar;
import com.lm.paizhong.Views.VerificationCodeView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.math.BigDecimal;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能：拍众 购买物品页面
 */
public class BuyGoodsActivity extends BaseActivity<BuyGoodsActivityModel, BuyGoodsActivityView, BuyGoodsActivityPresenter>
        implements BuyGoodsActivityView {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.address_name)
    TextView address_name;
    @BindView(R.id.address_phone)
    TextView address_phone;
    @BindView(R.id.address_address)
    TextView address_address;
    @BindView(R.id.goods_image)
    RoundedImageView goods_image;
    @BindView(R.id.goods_name)
    TextView goods_name;
    @BindView(R.id.goods_guige)
    TextView goods_guige;
    @BindView(R.id.goods_price)
    TextView goods_price;
    @BindView(R.id.postage)
    TextView postage;
    @BindView(R.id.user_money)
    TextView user_money;
    @BindView(R.id.my_describe)
    EditText my_describe;
    @BindView(R.id.rebateName)
    TextView rebateName;
    @BindView(R.id.checkbox_yu_e)
    CheckBox checkbox_yu_e;
    @BindView(R.id.layout_add_address)
    LinearLayout layout_add_address;
    @BindView(R.id.layout_address_zong)
    LinearLayout layout_address_zong;
    @BindView(R.id.paytype_text)
    TextView paytype_text;
    @BindView(R.id.price_zong)
    TextView price_zong;

    /**
     * Order parameters read from the launching intent in `initViews`; the five checked there must
     * be non-empty for the screen to stay open, while `orderNo` and `num` are only sent for the
     * rebateType "1" request.
     */
    private String productId = "";
    private String skuId = "";
    private String rebateId = "";
    private String orderType = "";
    private String count = "";
    /**
     * Null until an address arrives from `setAddressList` or `onChangeLayout`, and reset to ""
     * when a chosen address is rejected; the pay button refuses to proceed while it is empty.
     */
    private String address_id;
    /**
     * Filled by `setBuyOrderInfo`; the pay button refuses to proceed while it is null, and its
     * name and image URL are passed to the success screen.
     */
    private BuyOrderInfoJson.DataBean goodsBean;

    /**
     * Theme colours resolved once in `getThisPageReID`, used to grey out the payment-method label
     * while balance payment is in effect.
     */
    private int text_color_gray;
    private int text_color_black;

    private String num = "";
    private String orderNo = "";
    //      0购买或期拍  1众拍
    private String rebateType = "";
    /**
     * Single progress HUD shared by every request and message on this screen; several paths attach
     * a dismiss listener to it that finishes the activity or opens the success screen.
     */
    private SVProgressHUD svp;
    private PayTypeDialog paytypeDialog;  //选择支付方式的dialog
    private DeleteItemDialog setPayDialog; //未设置支付密码
    private JiaoYiDialog payDialog;   //输入交易密码的弹窗
    private String aliORweChat = "1";  //默认 微信付款  支付方式 0：支付宝   1：微信

    private boolean is_YuE_pay = false;  //true --可以用余额支付  false--  不可以用余额支付
    /**
     * Written by `gotoPay` before the request goes out and read by `setPayCallBack` to decide how
     * to parse the reply, so the reply is only interpreted correctly for the most recent `gotoPay`
     * call.
     */
    private String myPayType = "";      //我选择的支付方式  0-余额  1、2-微信或支付宝
    /**
     * Read later by the Alipay result handler and by `Paysuccess` to fill the success screen's
     * order number.
     */
    private String order_num = "";      //0-余额返回的是 订单编号， 1-2  微信支付宝返回的是order_num
    /**
     * Comes from the order details and is parsed with `Integer.parseInt` whenever the success
     * screen is opened.
     */
    private String order_rebate_num = "";      //此参数作用：点击支付后 ，支付成功 跳转至支付成功页面 显示抵用券个数

    /**
     * -1 means no usable address; it is sent as the province code in `getOrderInfo` and blocks
     * payment in `onclick`.
     */
    private int regionProvinceCode = -1;

    /**
     * Looks up the colours through theme attributes rather than fixed resources, so they follow
     * the active theme.
     */
    private void getThisPageReID() {
        text_color_gray = ReIDUtil.getmyColor(mCurrentActivity, R.attr.text_color_gray);
        text_color_black = ReIDUtil.getmyColor(mCurrentActivity, R.attr.text_color_black);
    }

    @Override
    protected int getActivityLayoutID() {
        return R.layout.activity_buy_goods;
    }


    @Override
    protected void initViews() {

        // Adjusts the toolbar for the tinted status bar before any other view work.
        TintBar.fitTitleBar(this, findViewById(R.id.tool_bar));
        getThisPageReID();

        // Created before the extras check because the error message below needs it.
        svp = new SVProgressHUD(mCurrentActivity);
        title.setText("确认订单");
        productId = getIntent().getStringExtra("productId");
        skuId = getIntent().getStringExtra("skuId");
        rebateId = getIntent().getStringExtra("rebateId");
        orderType = getIntent().getStringExtra("orderType");
        count = getIntent().getStringExtra("count");
        orderNo = getIntent().getStringExtra("orderNo");
        num = getIntent().getStringExtra("num");
        rebateType = getIntent().getStringExtra("rebateType");

        // When any required extra is missing, the HUD shows an error and the activity finishes
        // once the HUD is dismissed.
        if (TextUtils.isEmpty(productId) || TextUtils.isEmpty(skuId) || TextUtils.isEmpty(rebateId) ||
                TextUtils.isEmpty(orderType) || TextUtils.isEmpty(count)) {
            svp.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss(SVProgressHUD hud) {
                    finish();
                }
            });
            svp.showInfoWithStatus(getResources().getString(R.string.err));
        }

        // All three dialogs are built up front so that the click handlers and callbacks can call
        // show and dismiss on them directly.
        initPayTypeDialog();

        initSetpayTypeDialog();
        initInputPWDDialog();

        getMyAddress();   // 必须先调用地址，订单信息需要地址

        // Greys the payment-method label only while the box is ticked and the balance covers the
        // order, which is the same condition under which `onclick` refuses to open the method
        // picker.
        checkbox_yu_e.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked && is_YuE_pay) {
                    paytype_text.setTextColor(text_color_gray);
                } else {
                    paytype_text.setTextColor(text_color_black);
                }
            }
        });
    }

    /**
     * 点击事件
     */
    @OnClick({R.id.back_image, R.id.layout_address_zong, R.id.layout_add_address, R.id.button, R.id.layout_choose_paytype})
    public void onclick(View view) {
        // Payment goes through either the balance path (password status check, then password
        // dialog, then `gotoPay`) or the direct path (`gotoPay` with an empty password).
        switch (view.getId()) {
            case R.id.back_image:
                finish();
                break;
            case R.id.layout_address_zong:
            case R.id.layout_add_address:  //选择收货地址
                // The "choose" extra asks the address screen for selection mode; the chosen
                // address comes back to `onChangeLayout` as an EventBus event.
                Intent intent = new Intent(mCurrentActivity, AddressManageActivity.class);
                intent.putExtra("choose", "choose");
                startActivity(intent);
                break;
            case R.id.button:  //付款
                // All three checks must pass: an address id, a province code other than -1, and a
                // non-empty address line.
                if (TextUtils.isEmpty(address_id) || regionProvinceCode == -1 || TextUtils.isEmpty(address_address.getText().toString())) {
                    svp.showInfoWithStatus("地址信息有误，请重新选择有效的地址");
                    return;
                }
                // Without the order info (price, balance, goods) there is nothing to pay for.
                if (goodsBean == null) {
                    svp.showInfoWithStatus(getResources().getString(R.string.err));
                    return;
                }
                // Balance payment needs the trade password, so the reply to this query goes to
                // `setPwdType`, which decides which dialog to open.
                if (checkbox_yu_e.isChecked() && is_YuE_pay) {//  使用余额支付
                    // 判断是否设置了支付密码
                    presenter.getPwdType(mCurrentActivity, svp, "https://api.shop.example/system/task/queryPersonalData", null);
                } else {  //支付宝或微信支付
                    // The empty string is sent as the password field for WeChat or Alipay
                    // payments.
                    gotoPay("");
                }
                break;
            case R.id.layout_choose_paytype:
                // While the balance is in use, the method picker stays closed, so `aliORweChat`
                // cannot change.
                if (is_YuE_pay && checkbox_yu_e.isChecked()) {  //使用余额支付时 不可选择其他支付方式
                    return;
                }
                paytypeDialog.show();
                break;
        }
    }

    /**
     * 传入交易密码 后就 真正的支付
     */
    private void gotoPay(String pwd) {
        // Shows an indefinite HUD; it is dismissed in `setPayCallBack` or by the `svpdismiss`
        // event.
        svp.showWithStatus(null);
        // Fields shared by all three order endpoints; the endpoint-specific extras are added in
        // the branch below.
        Map<String, Object> map = Utils.getMap();
        map.put("productId", productId);
        map.put("skuId", skuId);
        map.put("rebateId", rebateId);
        map.put("payType", 1);
        map.put("orderType", orderType);
        map.put("count", count);
        map.put("addressId", address_id);
        map.put("password", pwd);     //交易密码
        map.put("remark", Utils.getEditText(my_describe));   // 备注信息
        //  type 0-余额  1、2-微信或支付宝   aliORweChat 0：支付宝   1：微信
        if (checkbox_yu_e.isChecked() && is_YuE_pay) {
            // Checked box with enough balance: type "0", no third-party channel. For example,
            // balance 80 against an order of 80 ends up here.
            map.put("type", "0");
            myPayType = "0";
        } else if (checkbox_yu_e.isChecked() && !is_YuE_pay) {
            map.put("type", "1");
            map.put("aliORweChat", aliORweChat);
            myPayType = "1";
        } else {
            map.put("type", "2");
            map.put("aliORweChat", aliORweChat);
            myPayType = "2";
        }

        // 0购买或期拍  1众拍
        if ("0".equals(rebateType)) { //   0购买或期拍
            if ("0".equals(orderType)) { //  0  购买   1  期拍
                presenter.gotoPay(mCurrentActivity, svp, "https://api.shop.example/service/help/launchHelp", map);
            } else {
                presenter.gotoPay(mCurrentActivity, svp, "https://api.shop.example/service/bidding/launchBidding", map);
            }
        } else if ("1".equals(rebateType)) {     //  1  众拍
            map.put("orderNo", orderNo);
            map.put("num", num);
            presenter.gotoPay(mCurrentActivity, svp, "https://api.shop.example/service/bidding/partakeBidding", map);
        }
    }

    /**
     * 初始化  选择支付方式 弹窗
     */
    private void initPayTypeDialog() {
        // Picking a channel only updates `aliORweChat` and the label; nothing is charged until the
        // pay button calls `gotoPay`.
        paytypeDialog = new PayTypeDialog(mCurrentActivity, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.cancel:
                        paytypeDialog.dismiss();
                        break;
                    case R.id.wxPay:
                        aliORweChat = "1";
                        paytype_text.setText("微信支付");
                        paytypeDialog.dismiss();
                        break;
                    case R.id.zfbPay:
                        aliORweChat = "0";
                        paytype_text.setText("支付宝支付");
                        paytypeDialog.dismiss();
                        break;
                }
            }
        });
    }

    /**
     * 初始化 未设置过支付密码 弹窗提示
     */
    private void initSetpayTypeDialog() {
        // Shown by `setPwdType` when the server reports that no trade password is set; confirm
        // opens the password settings screen.
        setPayDialog = new DeleteItemDialog(mCurrentActivity, "您还未设置交易密码,\n前去设置？"
                , new View.OnClickListener() {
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
     * 输入 交易密码弹窗
     */
    private void initInputPWDDialog() {
        // The forget-password link leaves checkout entirely. A completed code entry closes the
        // dialog and sends the entered code as the password.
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
            public void onComplete(String s) {
                payDialog.dismiss();
                gotoPay(s);
            }
        });
    }

    //    -------------------------------支付回调接口————开始--------------------------------
    @Override
    public void setPayCallBack(String json) {

        // Clears the HUD that `gotoPay` started before parsing, so the next message shown on it is
        // not hidden behind the spinner.
        try {
            if (svp.isShowing()) {
                svp.dismiss();
            }

            // For the third-party types, a message of "ok" means the order was settled without a
            // third-party step and `data` holds the order number. Any other message is stored as
            // `order_num`, and the same JSON is then parsed as a WeChat or Alipay payment payload.
            if (myPayType.equals("1") || myPayType.equals("2")) {
                BaseBean baseBean = new Gson().fromJson(json, BaseBean.class);
                if (baseBean.getMsg().equals("ok")) {
                    BaseStringBean bean = new Gson().fromJson(json, BaseStringBean.class);
                    Intent intent = new Intent(mCurrentActivity, BuyOKActivity.class);
                    // The string order number from `BaseStringBean.getData()` goes into
                    // "order_num", while "count" carries the voucher count parsed from
                    // `order_rebate_num`.
                    intent.putExtra("count", Integer.parseInt(order_rebate_num));
                    intent.putExtra("order_num", bean.getData());
                    intent.putExtra("orderType", orderType + "");
                    intent.putExtra("productId", productId);
                    if (goodsBean != null) {
                        intent.putExtra("goodsName", goodsBean.getProductName());
                        intent.putExtra("imageUrl", goodsBean.getUrl());
                    }
                    startActivity(intent);
                    finish();
                } else {//  支付宝 或 微信的
                    // The server's message text serves as the order number that the later success
                    // screen shows.
                    order_num = baseBean.getMsg();
                    if (aliORweChat.equals("1")) {
                        weixinPay(json);
                    } else if (aliORweChat.equals("0")) {
                        zfbPay(json);
                    }
                }
            } else if (myPayType.equals("0")) {
                // Balance payment completes on the server, so the success screen opens when the
                // success HUD is dismissed.
                BaseStringBean bean = new Gson().fromJson(json, BaseStringBean.class);
                svp.setOnDismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss(SVProgressHUD hud) {
                        Intent intent = new Intent(mCurrentActivity, BuyOKActivity.class);
                        intent.putExtra("count", Integer.parseInt(order_rebate_num));
                        intent.putExtra("order_num", bean.getData());
                        intent.putExtra("orderType", orderType + "");
                        intent.putExtra("productId", productId);
                        if (goodsBean != null) {
                            intent.putExtra("goodsName", goodsBean.getProductName());
                            intent.putExtra("imageUrl", goodsBean.getUrl());
                        }
                        startActivity(intent);
                        finish();
                    }
                });
                svp.showSuccessWithStatus(bean.getMsg());
            }
        } catch (Exception e) {
            svp.showInfoWithStatus(getResources().getString(R.string.err));
        }
    }

    //    -------------------------------支付回调接口————————结束——————————————

    /**
     * 获取常用地址 接口的回调
     */
    @Override
    public void setAddressList(String json) {
        // Only the first returned address is used as the default delivery address.
        try {
            AddressJson addressJson = new Gson().fromJson(json, AddressJson.class);
            if (addressJson.getData().size() > 0) {
                layout_address_zong.setVisibility(View.VISIBLE);
                layout_add_address.setVisibility(View.GONE);
                address_name.setText(addressJson.getData().get(0).getName());
                address_phone.setText(addressJson.getData().get(0).getPhone());
                // The displayed line joins the region part and the detail part with no separator.
                address_address.setText(addressJson.getData().get(0).getAddress() +
                        addressJson.getData().get(0).getAddressDetail());
                address_id = addressJson.getData().get(0).getId();
                regionProvinceCode = addressJson.getData().get(0).getRegionProvinceCode();
            } else {
                layout_add_address.setVisibility(View.VISIBLE);
                layout_address_zong.setVisibility(View.GONE);
            }

            // Order details are requested on the success path and the failure path alike, so the
            // order section loads even when no address was obtained; in that case the province
            // code is still -1.
            getOrderInfo();
        } catch (Exception e) {
            svp.showInfoWithStatus(getResources().getString(R.string.err));
            getOrderInfo();
        }
    }

    /**
     * 获取 编辑后的地址信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeLayout(AddressJson.DataBean address) {
        // An id of "0" or an empty address, name or phone rejects the selection and returns the
        // screen to the add-address state, with the id and province code reset. Pay is then
        // blocked until a valid address is chosen.
        if (address != null) {
            if ("0".equals(address.getId()) || TextUtils.isEmpty(address.getAddress()) || TextUtils.isEmpty(address.getName())
                    || TextUtils.isEmpty(address.getPhone())) {
                svp.showInfoWithStatus("未获得地址信息，请重新选择");
                layout_add_address.setVisibility(View.VISIBLE);
                layout_address_zong.setVisibility(View.GONE);
                address_id = "";
                regionProvinceCode = -1;
                return;
            }
            address_name.setText(address.getName());
            address_phone.setText(address.getPhone());
            // Unlike `setAddressList`, this shows only `getAddress()`, with no detail part
            // appended.
            address_address.setText(address.getAddress());
            address_id = address.getId();
            regionProvinceCode = address.getRegionProvinceCode();
            layout_add_address.setVisibility(View.GONE);
            layout_address_zong.setVisibility(View.VISIBLE);

            // Reloads the order details because the province code may have changed.
            getOrderInfo();
        }
    }

    /**
     * 获取常用地址
     */
    private void getMyAddress() {
        // Asks for the first page of up to 10 addresses; `setAddressList` handles the reply.
        Map<String, Object> map = Utils.getMap();
        map.put("page", "1"); //String 当前页码
        map.put("pageSize", 10);   // 每页显示条数
        presenter.getAddressList(mCurrentActivity, svp, "https://api.shop.example/system/address/queryRegionAddressById", map);
    }

    /**
     * 获取订单信息
     */
    private void getOrderInfo() {
        Map<String, Object> map = Utils.getMap();
        map.put("skuId", skuId);  //String  商品SKUID
        map.put("rebateId", rebateId);  //String 抵用券id
        map.put("count", count);  // String 数量
        map.put("orderType", orderType); // String 订单类型

        // Sends the current province code, which is -1 when no address has been set.
        map.put("code", regionProvinceCode); // 地址信息 省编码
        presenter.getBuyOrderInfo(mCurrentActivity, svp, "https://api.shop.example/shop/product/skuDetail", map);
    }


    /**
     * 回调方法：订单信息数据
     */
    @Override
    public void setBuyOrderInfo(String json) {
        try {
            BuyOrderInfoJson buyOrderInfoJson = new Gson().fromJson(json, BuyOrderInfoJson.class);
            BuyOrderInfoJson.DataBean data = buyOrderInfoJson.getData();
            // Stored so that the pay button and the success screen can use the product name and
            // image.
            goodsBean = buyOrderInfoJson.getData();
            GlideUtils.LoadImage(mCurrentActivity, goods_image, data.getUrl());
            goods_name.setText(data.getProductName());
            goods_guige.setText("数量：" + data.getCount() + "\n" + data.getSku());
            goods_price.setText(new BigDecimal(data.getPrice()).toString());
            postage.setText(new BigDecimal(data.getPostage()).toString() + "元");
            user_money.setText("￥ " + data.getUserMoney());
            // Kept as a string here and parsed only when the success intent is built.
            order_rebate_num = data.getNum();
            rebateName.setText(data.getRebateName());

            // Balance payment is allowed when the balance is at least the order total. For
            // example, with a total of 49.99, a balance of 50.00 compares as 1 and 49.99 compares
            // as 0, so both allow it, while 49.98 compares as -1 and does not.
            BigDecimal userMoney = new BigDecimal(data.getUserMoney());
            BigDecimal orderMoney = new BigDecimal(data.getOrderMoney());
            if (userMoney.compareTo(orderMoney) > -1) {  //可用余额 大于等于 订单总额  可以进行余额支付
                is_YuE_pay = true;
            } else {                                      //可用余额 小于 订单总额  不可进行余额支付
                is_YuE_pay = false;
            }
            price_zong.setText(orderMoney.toString());
        } catch (Exception e) {
            svp.showInfoWithStatus(getResources().getString(R.string.err));
        }
    }

    /**
     * 是否设置 交易密码 回调
     */
    @Override
    public void setPwdType(String json) {
        // `payType` "0" opens the set-password prompt and "1" opens the password entry; any other
        // value, or a parse failure, opens nothing.
        try {
            UserInfoJson userInfoJson = new Gson().fromJson(json, UserInfoJson.class);
            String payType = userInfoJson.getData().getPayType();
            if ("0".equals(payType)) { //  未设置交易密码
                setPayDialog.show();
            } else if ("1".equals(payType)) {  //  已设置交易密码
                payDialog.show();
                // After 500 ms, focuses the first child of the dialog's code input and shows the
                // soft keyboard, so the user can type the trade password at once.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        EditText editText = (EditText) payDialog.getInput().getChildAt(0);
                        //设置可获得焦点
                        editText.setFocusable(true);
                        editText.setFocusableInTouchMode(true);
                        editText.requestFocus();

                        InputMethodManager inputManager = (InputMethodManager) editText
                                .getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.showSoftInput(editText, 0);
                    }
                }, 500);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 用户 选择微信支付
     */
    private void weixinPay(String json) {
        try {
            // The server's payment payload supplies every `PayReq` field; the app id is registered
            // with the WeChat API before the request is sent.
            WeChatPayServiceJson chatPayBean = new Gson().fromJson(json, WeChatPayServiceJson.class);
            WeChatPayServiceJson.DataBean data = chatPayBean.getData();
//        appid:应用的ID，在微信开放平台申请，审核通过后提供。 mch_id:商户号,商户平台申请审核通过就有。是我们的商品在微信开放平台的id编码
//        nonce_str:随机字符串，由商户自己定义。 prepay_id:预支付交易会话标识 package:订单详情
            IWXAPI api = WXAPIFactory.createWXAPI(mCurrentActivity, null);
            api.registerApp(data.getAppid());
            // Without the WeChat client no request is sent and the screen stays open.
            if (!api.isWXAppInstalled()) {
                svp.showInfoWithStatus("您的设备未安装微信客户端");
            } else {
                // After `sendReq` the result arrives as an EventBus string and is handled by
                // `Paysuccess`.
                PayReq request = new PayReq();
                request.appId = data.getAppid();
                request.partnerId = data.getMch_id();
                request.prepayId = data.getPrepay_id();
                request.packageValue = data.getPackageX();
                request.nonceStr = data.getNonce_str();
                request.timeStamp = data.getTimestamp();
                request.sign = data.getSign();
                api.sendReq(request);
            }
        } catch (Exception e) {
            // A payload that cannot be parsed, or a failure while sending, shows an error and then
            // closes checkout.
            svp.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss(SVProgressHUD hud) {
                    finish();
                }
            });
            svp.showInfoWithStatus(getResources().getString(R.string.err));
        }
    }

    /**
     * 用户 选择支付宝支付
     */
    private void zfbPay(String json) {

        try {
            // `getData()` here is the signed order string that `PayTask.payV2` expects.
            ZFBPayServiceJson zfbPayBean = new Gson().fromJson(json, ZFBPayServiceJson.class);

            // `payV2` blocks until the Alipay flow ends, so it runs off the main thread and posts
            // its result map to `mHandler` under `SDK_PAY_FLAG`.
            final Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    PayTask alipay = new PayTask(mCurrentActivity);
                    Map<String, String> result = alipay.payV2(zfbPayBean.getData(), true);
                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            };
            // 必须异步调用支付
            Thread payThread = new Thread(payRunnable);
            payThread.start();

        } catch (Exception e) {

        }
    }

    /**
     * Message code that links the Alipay worker thread to `mHandler`; it only needs to be unique
     * within this handler.
     */
    private final int SDK_PAY_FLAG = 100010;
    /**
     * Created on the main thread, so `handleMessage` runs there and may update the UI and start
     * activities.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    payResult.getResult();
                    // On success the success screen opens once the HUD is dismissed, using the
                    // `order_num` stored by `setPayCallBack`. Any other status shows a failure
                    // message and then closes checkout.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        svp.setOnDismissListener(new OnDismissListener() {
                            @Override
                            public void onDismiss(SVProgressHUD hud) {
                                Intent intent = new Intent(mCurrentActivity, BuyOKActivity.class);
                                intent.putExtra("count", Integer.parseInt(order_rebate_num));
                                intent.putExtra("order_num", order_num);
                                intent.putExtra("orderType", orderType + "");
                                intent.putExtra("productId", productId);
                                if (goodsBean != null) {
                                    intent.putExtra("goodsName", goodsBean.getProductName());
                                    intent.putExtra("imageUrl", goodsBean.getUrl());
                                }
                                startActivity(intent);
                                finish();
                            }
                        });
                        svp.showSuccessWithStatus("支付成功！");
                    } else {
                        svp.setOnDismissListener(new OnDismissListener() {
                            @Override
                            public void onDismiss(SVProgressHUD hud) {
                                finish();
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
     * EventBus delivers every posted String to both this method and `Paysuccess`, so each one
     * ignores values that are not its own constant.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void svpdismiss(String resultStr) {
        if (TextUtils.isEmpty(resultStr)) return;

        if (Constant.SVPDismiss.equals(resultStr)) {
            if (svp.isShowing()) {
                svp.dismiss();
            }
        }
    }

    /**
     * 支付成功并微信回调 跳转到 支付成功界面！
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Paysuccess(String resultStr) {
        if (TextUtils.isEmpty(resultStr)) return;

        // Only the two WeChat constants are acted on: success opens the success screen with the
        // stored order number, and failure closes checkout.
        if (Constant.PaiZhongWeiXinPaySuccess.equals(resultStr)) {
            Intent intent = new Intent(mCurrentActivity, BuyOKActivity.class);
            intent.putExtra("count", Integer.parseInt(order_rebate_num));
            intent.putExtra("order_num", order_num);
            intent.putExtra("orderType", orderType + "");
            intent.putExtra("productId", productId);
            if (goodsBean != null) {
                intent.putExtra("goodsName", goodsBean.getProductName());
                intent.putExtra("imageUrl", goodsBean.getUrl());
            }
            startActivity(intent);
            finish();
        } else if (Constant.PaiZhongWeiXinPayFailed.equals(resultStr)) {
            finish();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // `onStart` runs each time the screen becomes visible again, for example on return from
        // the address screen, so it registers only when not already registered.
        if (!EventBus.getDefault().isRegistered(this)) //加上判断
            EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops events from reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    //    获取集合数据失败的回调
    @Override
    public void setServiceErr(String msg) {
    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void showProgress() {
    }

    @Override
    public BuyGoodsActivityModel createModel() {
        return new BuyGoodsActivityModel();
    }

    @Override
    public BuyGoodsActivityPresenter createPresenter() {
        return new BuyGoodsActivityPresenter();
    }

    /**
     * The activity serves as its own view, so presenter callbacks land in the `set…` methods
     * above.
     */
    @Override
    public BuyGoodsActivityView createView() {
        return this;
    }

}
