/*
 * Shows one group-buy order and lets the user pay for it or invite friends to join it. initViews
 * reads the order number, order type, order status, an isShow flag and a serialized list item from
 * the Intent. The list item fills the goods section, button and countdown at once, while loadData
 * asks the presenter for the full detail, which setPaiDanDetails uses to fill address, fee, pay
 * type and remark, and to store payType and group_id for later. The pay button sends a pay
 * request, and setPayCallBack routes the response by payType: balance-only refreshes lists over
 * EventBus, Alipay runs PayTask on a worker thread and returns through mHandler, and WeChat sends
 * a PayReq whose outcome arrives as an EventBus string in onChangeLayout. EventBus registration in
 * onStart is undone in onDestroy, along with the countdown timer.
 */
package com.lm.paizhong.HomePage.MIneFragment.PaiDan;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.lm.paizhong.BasePackge.BaseActivity;
import com.lm.paizhong.DataBean.PaiDanListJson;
import com.lm.paizhong.DataBean.PaiDanOrderDetailsJson;
import com.lm.paizhong.DataBean.User;
import com.lm.paizhong.DataBean.WeChatPayServiceJson;
import com.lm.paizhong.DataBean.ZFBPayServiceJson;
import com.lm.paizhong.HomePage.HomePage.BuyOKActivity;
import com.lm.paizhong.MyPZModel.PaiDanDetailsActivityModel;
import com.lm.paizhong.MyPZPresenter.PaiDanDetailsActivityPresenter;
import com.lm.paizhong.MyPZView.PaiDanDetailsActivityView;
import com.lm.paizhong.R;
import com.lm.paizhong.Utils.Constant;
import com.lm.paizhong.Utils.DateUtils;
import com.lm.paizhong.Utils.GlideUtils;
import com.lm.paizhong.Utils.PayResult;
import com.lm.paizhong.Utils.ReIDUtil;
import com.lm.paizhong.Utils.Utils;
import com.lm.paizhong.Views.FlowLayout;
import com.lm.paizhong.Views.SVPView.OnDismissListener;
import com.lm.paizhong.Views.SVPView.SVProgressHUD;
import com.lm.paizhong.Views.TintBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.math.BigDecimal;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PaiDanDetailsActivity extends BaseActivity<PaiDanDetailsActivityModel, PaiDanDetailsActivityView, PaiDanDetailsActivityPresenter> implements PaiDanDetailsActivityView {
    @BindView(R.id.order_number)
    TextView order_number;
    @BindView(R.id.address_name)
    TextView address_name;
    @BindView(R.id.address_phone)
    TextView address_phone;
    @BindView(R.id.image_more)
    ImageView image_more;
    @BindView(R.id.address_address)
    TextView address_address;
    @BindView(R.id.order_time)
    TextView order_time;
    @BindView(R.id.order_yunfei)
    TextView order_yunfei;
    @BindView(R.id.order_paytype)
    TextView order_paytype;
    @BindView(R.id.order_remark)
    TextView order_remark;
    @BindView(R.id.order_status)
    TextView order_status;

    @BindView(R.id.goods_image)
    RoundedImageView goods_image;
    @BindView(R.id.goods_name)
    TextView goods_name;
    @BindView(R.id.goods_guige)
    TextView goods_guige;
    @BindView(R.id.goods_price)
    TextView goods_price;
    @BindView(R.id.group_num)
    TextView group_num;
    @BindView(R.id.flowLayout)
    FlowLayout flowLayout;
    @BindView(R.id.order_rebate_amount)
    TextView order_rebate_amount;
    @BindView(R.id.button)
    TextView button;
    @BindView(R.id.order_price)
    TextView order_price;
    @BindView(R.id.order_price_text)
    TextView order_price_text;
    @BindView(R.id.goods_status)
    ImageView goods_status;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.remaining_time_1)
    TextView remaining_time_1;
    @BindView(R.id.remaining_time_2)
    TextView remaining_time_2;
    @BindView(R.id.right_text)
    TextView right_text;
    /**
     * Only set for status "0", "1" or "9" with a nonzero last time. onDestroy cancels it so no
     * tick or finish call runs after the screen is gone.
     */
    private CountDownTimer timer;
    private SVProgressHUD svp;

    /**
     * Copied from the server detail in setPaiDanDetails. It stays at Java's default 0 until that
     * response is parsed, and both the pay-button mapping and setPayCallBack read it.
     */
    private int payType;
    /**
     * Read from the Intent with default 0, then sent with the detail request and the pay request,
     * and placed in the share path and the success Intent.
     */
    private int orderType;
    /**
     * group_id holds the detail's id from setPaiDanDetails and is null until then. gotoShare puts
     * it into the mini-program path.
     */
    private String orderNo = "", group_id;
    /**
     * Drawable resource ids resolved from theme attributes by getThisPageReID. initData needs them
     * set before it picks the status image.
     */
    private int m_no_order_image, m_chenggong, m_jingpaishibai;

    /**
     * The list row passed in through the Intent. If it is missing, initViews shows an error and
     * stops before anything reads it.
     */
    private PaiDanListJson.DataBean dataBean;
    /**
     * Decides the button's starting visibility in initData. The status switch there can still make
     * the button visible with its own text.
     */
    private boolean isShow;

    @Override
    public PaiDanDetailsActivityModel createModel() {
        return new PaiDanDetailsActivityModel();
    }

    @Override
    public PaiDanDetailsActivityPresenter createPresenter() {
        return new PaiDanDetailsActivityPresenter();
    }

    /**
     * Returns the activity itself, so the view callbacks below (setPaiDanDetails, setPayCallBack,
     * setServiceErr) are answered by this instance.
     */
    @Override
    public PaiDanDetailsActivityView createView() {
        return this;
    }

    @Override
    protected int getActivityLayoutID() {
        return R.layout.activity_paidan_details;
    }


    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs on every return to the foreground, and EventBus throws if the same
        // subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (null != timer) {
            timer.cancel();
        }
    }

    /**
     * Must run before initData, because the failure and success branches there pass these ids to
     * setImageResource.
     */
    private void getThisPageReID() {
        m_no_order_image = ReIDUtil.getmyDrawableID(mCurrentActivity, R.attr.m_no_order_image);
        m_chenggong = ReIDUtil.getmyDrawableID(mCurrentActivity, R.attr.m_chenggong);
        m_jingpaishibai = ReIDUtil.getmyDrawableID(mCurrentActivity, R.attr.m_jingpaishibai);
    }

    /**
     * The button's action depends on the text initData gave it, so the same view either pays or
     * shares.
     */
    @OnClick({R.id.back_image, R.id.button, R.id.share_Layout})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.back_image:
                finish();
                break;
            case R.id.button:
                // "立即支付" (pay now) is set only in the status "0" branch of initData, so only
                // unpaid orders reach the pay request.
                if (button.getText().equals("立即支付")) {
                    // Per the pay-type legend in setPaiDanDetails, 1 and 3 include Alipay and map
                    // to "0", while 2 and 4 include WeChat and map to "1". Balance-only 0, or any
                    // other value, keeps the empty string. For example, payType 2 (balance plus
                    // WeChat) sends aliOrWechat "1".
                    String aliOrWechat = "";
                    switch (payType) {
                        case 0:
                            break;
                        case 1:
                            aliOrWechat = "0";
                            break;
                        case 2:
                            aliOrWechat = "1";
                            break;
                        case 3:
                            aliOrWechat = "0";
                            break;
                        case 4:
                            aliOrWechat = "1";
                            break;
                    }
                    Map<String, Object> map = Utils.getMap();
                    map.put("orderType", orderType);
                    map.put("aliOrWechat", aliOrWechat);
                    map.put("orderNo", orderNo);

                    // setPayCallBack, the view callback for the pay response, branches on the same
                    // payType used to build this request.
                    presenter.gotoPay(mCurrentActivity, svp, "https://pay.shop-app.example/service/business/pay", map);
                } else if (button.getText().equals("邀请好友")) {
                    gotoShare();
                }
                break;
            case R.id.share_Layout:
                break;
        }
    }


    @Override
    protected void initViews() {
        TintBar.fitTitleBar(this, findViewById(R.id.tool_bar));
        // Resolves the status drawables first, so initData can use them.
        getThisPageReID();
        title.setText("拼单详情");
        // The HUD must exist before the error check below, because that path shows it and finishes
        // the screen when it is dismissed.
        svp = new SVProgressHUD(mCurrentActivity);
        image_more.setVisibility(View.GONE);
        orderNo = getIntent().getStringExtra("orderNo");
        orderType = getIntent().getIntExtra("orderType", 0);
        // Read here because loadData sends it, even though the field itself is declared near the
        // end of the class.
        orderStatus = getIntent().getIntExtra("orderStatus", 0);
        isShow = getIntent().getBooleanExtra("isShow", false);
        dataBean = (PaiDanListJson.DataBean) getIntent().getSerializableExtra("dataBean");
        // With no order number or no list item nothing can be loaded. The HUD's dismiss listener
        // closes the screen, and the return skips initData, which reads dataBean throughout.
        if (TextUtils.isEmpty(orderNo) || dataBean == null) {
            svp.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss(SVProgressHUD svProgressHUD) {
                    finish();
                }
            });
            svp.showInfoWithStatus(getResources().getString(R.string.err));
            return;
        }
        initPop();
        loadData();
        initData();
        // BigDecimal.toString keeps the server's scale, so "12.50" shows as "￥ 12.50" rather than
        // the 12.5 a double would give. An empty amount leaves the view's layout text.
        if (!TextUtils.isEmpty(dataBean.getAmount())) {
            BigDecimal bigDecimal = new BigDecimal(dataBean.getAmount());
            order_rebate_amount.setText("￥ " + bigDecimal.toString());
        }

    }


    /**
     * The detail query sends orderType, orderStatus and orderNo. Its parsed result fills the
     * address and payment rows in setPaiDanDetails.
     */
    private void loadData() {
        Map<String, Object> map = Utils.getMap();
        map.put("orderType", orderType);
        map.put("orderStatus", orderStatus);
        map.put("orderNo", orderNo);
        presenter.getPaiDanDetails(mCurrentActivity, svp, "https://pay.shop-app.example/system/mine/queryBiddingDetail", map);
    }

    @Override
    public void setPaiDanDetails(String jsonStr) {
        // Any exception from parsing or a null data object is caught and ignored, so the fields
        // keep whatever they showed before.
        try {
            PaiDanOrderDetailsJson json = new Gson().fromJson(jsonStr, PaiDanOrderDetailsJson.class);
            PaiDanOrderDetailsJson.DataBean dataBean = json.getData();
            // Kept for gotoShare, which sends it as orderId in the mini-program path.
            group_id = json.getData().getId();
            order_number.setText("订单编号：" + dataBean.getOrderNo());
            address_name.setText(dataBean.getName());
            address_phone.setText(dataBean.getPhone());
            address_address.setText(dataBean.getAddress());
            order_time.setText(dataBean.getCreateTime());
            // An empty fee clears the row. A positive fee such as "8.00" is shown as "8.00" with
            // its scale kept. Zero or negative shows "包邮" (free shipping). A non-numeric fee
            // throws into the catch below.
            if (!TextUtils.isEmpty(dataBean.getFee())) {
                if (Double.parseDouble(dataBean.getFee()) > 0) {
                    order_yunfei.setText(new BigDecimal(dataBean.getFee()).toString());
                } else {
                    order_yunfei.setText("包邮");
                }
            } else {
                order_yunfei.setText("");
            }
            // Stored so the pay button's aliOrWechat mapping and setPayCallBack follow the
            // server's pay type rather than the default 0.
            payType = dataBean.getPaytype();
            switch (dataBean.getPaytype()) {
                //0-余额支付、1-余额+支付宝、2-余额+微信、3-支付宝、4-微信
                case 0:
                    order_paytype.setText("余额支付");

                    break;
                case 1:
                    order_paytype.setText("余额+支付宝");

                    break;
                case 2:
                    order_paytype.setText("余额+微信");

                    break;
                case 3:
                    order_paytype.setText("支付宝");

                    break;
                case 4:
                    order_paytype.setText("微信");

                    break;
                default:
                    order_paytype.setText("未知");

                    break;
            }
            if (!TextUtils.isEmpty(dataBean.getRemark())) {
                order_remark.setText(dataBean.getRemark());
            } else {
                order_remark.setText("无");
            }
            // TextView.getLineCount reports 0 before the view has been laid out, and 0 falls into
            // the right-aligned branch like a single line. Only remarks already wrapped to two or
            // more lines turn left-aligned.
            int lineCount = order_remark.getLineCount();
            if (lineCount > 1) {
                order_remark.setGravity(Gravity.LEFT);
            } else {
                order_remark.setGravity(Gravity.RIGHT);
            }

        } catch (Exception e) {
        }
    }

    /**
     * Fills the goods section from the Intent's list item, then sets the button from isShow. The
     * status switch may make the button visible again with its own text and action.
     */
    private void initData() {
        goods_name.setText(dataBean.getName());
        GlideUtils.LoadImage(mCurrentActivity, goods_image, dataBean.getImageHead());

        goods_guige.setText("数量：" + dataBean.getCount() + "   " + dataBean.getPav());
        group_num.setText("参团人数：" + dataBean.getNum());
        // Price strings go through BigDecimal so their scale shows unchanged, e.g. "99.90" stays
        // "99.90".
        goods_price.setText(new BigDecimal(dataBean.getPrice()).toString());
        order_price.setText(new BigDecimal(dataBean.getAllPrice()).toString());

        if (isShow) {
            button.setVisibility(View.VISIBLE);

        } else {
            button.setVisibility(View.GONE);
        }

        flowLayout.removeList();
        flowLayout.setFlag(true);
        flowLayout.setUrls(dataBean.getUserHead());
        // Statuses not listed here leave the status image, countdown texts and button as set
        // above.
        switch (dataBean.getStatus()) {
            case "0":
                // 未支付：显示立即支付和倒计时
                goods_status.setImageResource(0);
                remaining_time_1.setText("");
                remaining_time_2.setText("");
                button.setVisibility(View.VISIBLE);
                button.setText("立即支付");

                // The last time is in seconds, so 90 becomes a 90000 ms timer ticking every 1000
                // ms. A tick at 89500 ms gives 89 seconds for DateUtils.Second2Date. When it
                // reaches zero, onFinish closes the screen. A last time of 0 shows no countdown
                // and starts no timer.
                if (0 != dataBean.getLastTime()) {
                    remaining_time_1.setText("剩余：");
                    remaining_time_2.setText("");
                    timer = new CountDownTimer(dataBean.getLastTime() * 1000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            long seconds = millisUntilFinished / 1000;
                            String remainingTime = DateUtils.Second2Date(seconds);
                            // Guards against a tick arriving when the bound view reference is
                            // null.
                            if (remaining_time_2 != null) {
                                remaining_time_2.setText(remainingTime);
                            }
                        }

                        @Override
                        public void onFinish() {
                            finish();
                        }
                    };
                    timer.start();
                } else {
                    remaining_time_1.setText("");
                    remaining_time_2.setText("");
                }
                break;
            case "1":
            // Both statuses show the same countdown. Only "1" also turns the button into the
            // invite action, while "9" keeps the visibility set from isShow.
            case "9":
                // 状态 1 额外显示邀请好友，两者都显示倒计时
                if ("1".equals(dataBean.getStatus())) {
                    button.setVisibility(View.VISIBLE);
                    button.setText("邀请好友");
                }
                goods_status.setImageResource(0);
                // Same seconds-to-milliseconds countdown as status "0", e.g. 3600 gives a 3600000
                // ms timer. Reaching zero closes the screen.
                if (0 != dataBean.getLastTime()) {
                    remaining_time_1.setText("剩余：");
                    remaining_time_2.setText("");
                    timer = new CountDownTimer(dataBean.getLastTime() * 1000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            long seconds = millisUntilFinished / 1000;
                            String remainingTime = DateUtils.Second2Date(seconds);
                            if (remaining_time_2 != null) {
                                if (remaining_time_2 != null) {
                                    remaining_time_2.setText(remainingTime);
                                }
                            }
                        }

                        @Override
                        public void onFinish() {
                            finish();
                        }
                    };
                    timer.start();
                } else {
                    remaining_time_1.setText("");
                    remaining_time_2.setText("");
                }

                break;
            // These four statuses all show the image resolved from the m_jingpaishibai attribute
            // and clear the countdown.
            case "-1":
            case "11":
            case "12":
            case "20":
                goods_status.setImageResource(m_jingpaishibai);
                remaining_time_1.setText("");
                remaining_time_2.setText("");
                break;
            // Status "10" shows the image resolved from the m_chenggong attribute, with no
            // countdown.
            case "10":
                goods_status.setImageResource(m_chenggong);
                remaining_time_1.setText("");
                remaining_time_2.setText("");
                break;
        }
    }


    /**
     * Routes the server's pay response to the matching SDK by payType. Balance-only (0) is already
     * paid; unknown values do nothing.
     */
    @Override
    public void setPayCallBack(String jsonStr) {
        try {
            switch (payType) {
                //              0-余额支付、1-余额+支付宝、2-余额+微信、3-支付宝、4-微信
                case 0:
                    // The server has paid it from the balance, so the lists and counts reload.
                    EventBus.getDefault().post(Constant.PaiZhongMyPaiDanAllRefresh);
                    EventBus.getDefault().post(Constant.PaiZhongMyPaiDanJPZhongRefresh);
                    EventBus.getDefault().post(Constant.PaiZhongMyPaiDanJPSuccessRefresh);
                    EventBus.getDefault().post(Constant.PaiZhongMyPaiDanCountNumberRefresh);
                    // Closing follows the posts, so the list screens that receive those events
                    // reload without this page staying open.
                    finish();
                    return;
                case 1:
                case 3:
                    //        1 余额+支付宝、3 支付宝
                    zfbPay(jsonStr);
                    return;
                case 2:
                case 4:
                    //        2 余额+微信、4 微信
                    weixinPay(jsonStr);
                    return;
            }
        } catch (Exception e) {
        }
    }

    /**
     * The WeChat app id comes from the pay response, not from Constant. If WeChat is missing, an
     * info HUD appears and the screen stays open. A parse failure shows the error HUD, and
     * dismissing it finishes the screen.
     */
    private void weixinPay(String jsonStr) {

        try {
            WeChatPayServiceJson weChatPayServiceJson = new Gson().fromJson(jsonStr, WeChatPayServiceJson.class);
            WeChatPayServiceJson.DataBean data = weChatPayServiceJson.getData();

            IWXAPI api = WXAPIFactory.createWXAPI(mCurrentActivity, null);
            api.registerApp(data.getAppid());
            if (!api.isWXAppInstalled()) {
                svp.showInfoWithStatus("您的设备未安装微信客户端");
            } else {
                // Each PayReq field is copied one-to-one from the server's prepay response,
                // including the signature, so nothing is computed on the device.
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
            svp.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss(SVProgressHUD svProgressHUD) {
                    finish();
                }
            });
            svp.showInfoWithStatus(getResources().getString(R.string.err));
        }
    }

    /**
     * PayTask.payV2 blocks while the Alipay flow runs, so it is called on a new thread rather than
     * the main thread. Its result map is wrapped in a Message and handed to mHandler, because HUD
     * and activity calls must happen on the main thread.
     */
    private void zfbPay(String jsonStr) {
        try {
            ZFBPayServiceJson base = new Gson().fromJson(jsonStr, ZFBPayServiceJson.class);

            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    PayTask alipay = new PayTask(mCurrentActivity);
                    //base.getData() 是接口返回的已签名订单信息
                    Map<String, String> result = alipay.payV2(base.getData(), true);
                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            };

            //在子线程中发起支付
            Thread payThread = new Thread(payRunnable);
            payThread.start();

        } catch (Exception e) {
        }
    }

    /**
     * Tag that lets handleMessage recognise the Alipay result message sent from the pay thread.
     */
    private final int SDK_PAY_FLAG = 100010;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, which is
     * the main thread, so handleMessage runs there.
     */
    private Handler mHandler = new Handler() {
        @Override
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    // PayResult reads the SDK's result map. Only resultStatus "9000" counts as
                    // success: the success HUD's dismiss listener opens BuyOKActivity with the
                    // order details and closes this screen. Any other status shows "支付失败" (payment
                    // failed), and the user stays here.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        svp.setOnDismissListener(new OnDismissListener() {
                            @Override
                            public void onDismiss(SVProgressHUD svProgressHUD) {
                                Intent intent = new Intent(mCurrentActivity, BuyOKActivity.class);
                                intent.putExtra("count", dataBean.getNum());
                                intent.putExtra("order_num", orderNo);
                                // orderType is sent as a String, e.g. 2 becomes "2", matching what
                                // onChangeLayout sends for the WeChat path.
                                intent.putExtra("orderType", orderType + "");
                                intent.putExtra("goodsName", dataBean.getName());
                                if (dataBean != null) {
                                    intent.putExtra("imageUrl", dataBean.getImageHead());
                                    intent.putExtra("productId", dataBean.getProductId());
                                }
                                startActivity(intent);
                                finish();
                            }
                        });

                        svp.showSuccessWithStatus("支付成功！");
                    } else {
                        svp.showInfoWithStatus("支付失败");
                    }
                    break;
            }
        }
    };

    /**
     * Runs on the main thread for every String posted on EventBus while registered. Only
     * PaiZhongWeiXinPaySuccess acts, opening the same BuyOKActivity screen as the Alipay success
     * path and closing this one. The failed event leaves the screen as it is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeLayout(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        if (Constant.PaiZhongWeiXinPaySuccess.equals(msg)) {
            Intent intent = new Intent(mCurrentActivity, BuyOKActivity.class);
            intent.putExtra("count", dataBean.getNum());
            intent.putExtra("order_num", orderNo);
            intent.putExtra("orderType", orderType + "");
            intent.putExtra("goodsName", dataBean.getName());
            if (dataBean != null) {
                intent.putExtra("imageUrl", dataBean.getImageHead());
                intent.putExtra("productId", dataBean.getProductId());
            }
            startActivity(intent);
            finish();
        } else if (Constant.PaiZhongWeiXinPayFailed.equals(msg)) {

        }
    }

    /**
     * The WeChat check uses the app id from Constant, not the one in the pay response. The product
     * image is loaded as a Bitmap with full disk caching. onResourceReady and onLoadFailed build
     * the same mini-program card, differing only in the thumbnail source.
     */
    private void gotoShare() {
        if (!WXAPIFactory.createWXAPI(getApplicationContext(), Constant.PZ_WX_appid).isWXAppInstalled()) {
            svp.showInfoWithStatus("您的设备未安装微信客户端");
            return;
        }
        Glide.with(mCurrentActivity)
                .asBitmap()
                .load(dataBean.getImageHead())
                .error(R.drawable.app_icon)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        IWXAPI api = WXAPIFactory.createWXAPI(getApplicationContext(), Constant.PZ_WX_appid);
                        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
                        miniProgramObj.webpageUrl = "http://www.qq.com"; // 兼容低版本的网页链接
                        miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;// 正式版:0，测试版:1，体验版:2
                        miniProgramObj.userName = Constant.PZ_WX_MiNi_Program_ID;// 小程序原始id
                        // The path concatenates four values, e.g. productId 5, orderType 2,
                        // group_id "88" and user id 7 give "?id=5&type=2&orderId=88&uid=7". If the
                        // detail has not loaded yet, group_id is null and the segment reads
                        // "orderId=null".
                        miniProgramObj.path = Constant.PZ_WX_MiNi_Program_GoodsDetail + "?id=" + dataBean.getProductId() + "&type=" + orderType + "&orderId=" + group_id + "&uid=" + User.getUser().getId();// 小程序页面路径

                        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
                        msg.title = dataBean.getName();// 小程序消息title
                        msg.description = "";// 小程序消息desc

                        // Scaled to a fixed 200 by 160 whatever the source's aspect ratio, with
                        // filtering on. The byte array built from it becomes the card's cover.
                        Bitmap thumbBmp = Bitmap.createScaledBitmap(resource, 200, 160, true);

                        msg.thumbData = Utils.bmpToByteArray(thumbBmp);// 小程序消息封面图片

                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction = Utils.buildTransaction("miniProgram");
                        req.message = msg;
                        req.scene = SendMessageToWX.Req.WXSceneSession;  // 目前只支持会话
                        api.sendReq(req);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        IWXAPI api = WXAPIFactory.createWXAPI(getApplicationContext(), Constant.PZ_WX_appid);
                        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
                        miniProgramObj.webpageUrl = "http://www.qq.com"; // 兼容低版本的网页链接
                        miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;// 正式版:0，测试版:1，体验版:2
                        miniProgramObj.userName = Constant.PZ_WX_MiNi_Program_ID;// 小程序原始id
                        miniProgramObj.path = Constant.PZ_WX_MiNi_Program_GoodsDetail + "?id=" + dataBean.getProductId() + "&type=" + orderType + "&orderId=" + group_id + "&uid=" + User.getUser().getId();// 小程序页面路径

                        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
                        msg.title = dataBean.getName();// 小程序消息title
                        msg.description = "";// 小程序消息desc

                        // When the product image fails, the bundled app icon is decoded and scaled
                        // to the same 200 by 160 size, so a card is still sent.
                        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.app_icon);
                        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 200, 160, true);

                        msg.thumbData = Utils.bmpToByteArray(thumbBmp);// 小程序消息封面图片

                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction = Utils.buildTransaction("miniProgram");
                        req.message = msg;
                        req.scene = SendMessageToWX.Req.WXSceneSession;  // 目前只支持会话
                        api.sendReq(req);
                    }

                    // Nothing keeps the loaded bitmap beyond onResourceReady, so there is nothing
                    // to drop when Glide clears the target.
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });

    }

    private void initPop() {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void showToast(String message) {

    }

    /**
     * Set from the Intent in initViews and sent only by loadData.
     */
    private int orderStatus;

    /**
     * Errors reported through the view interface leave the screen unchanged. The HUD shows only
     * the messages raised by this class itself.
     */
    @Override
    public void setServiceErr(String message) {
    }
}
