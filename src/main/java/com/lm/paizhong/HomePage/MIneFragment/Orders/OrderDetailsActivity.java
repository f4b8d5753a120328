/*
 * Shows a single order fetched by the id passed in the launching intent, and lets the user act on
 * it according to its status. initViews reads the "id" extra and loadData asks the presenter for
 * the details, which come back to setOrderDetails; it parses them into orderDeatilBean, fills the
 * views and writes one of three action labels into the button. Taps on that button are routed by
 * comparing its current text with those labels. Payment goes from payButtonClick to setgotoPay,
 * which picks Alipay (a worker thread whose result returns through mHandler) or WeChat (whose
 * outcome arrives as an EventBus string). Cancel, confirm-receipt and reminder replies each show a
 * HUD whose dismissal finishes the screen. The screen registers with EventBus in onStart and
 * unregisters in onDestroy.
 */
package com.lm.paizhong.HomePage.MIneFragment.Orders;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.lm.paizhong.BasePackge.BaseActivity;
import com.lm.paizhong.DataBean.BaseBean;
import com.lm.paizhong.DataBean.BaseStringBean;
import com.lm.paizhong.DataBean.OrderDetailJson;
import com.lm.paizhong.DataBean.WeChatPayServiceJson;
import com.lm.paizhong.DataBean.ZFBPayServiceJson;
import com.lm.paizhong.HomePage.HomePage.BuyOKActivity;
import com.lm.paizhong.MyDialog.DeleteItemDialog;
import com.lm.paizhong.MyPZModel.OrderDetailsActivityModel;
import com.lm.paizhong.MyPZPresenter.OrderDetailsActivityPresenter;
import com.lm.paizhong.MyPZView.OrderDetailsActivityView;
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
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Plays the view role of the model/view/presenter triple named in BaseActivity's type arguments;
 * createView returns this, so the presenter's set... callbacks land in the methods below.
 */
public class OrderDetailsActivity
        extends BaseActivity<OrderDetailsActivityModel, OrderDetailsActivityView, OrderDetailsActivityPresenter>
        implements OrderDetailsActivityView {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.image_more)
    ImageView image_more;
    @BindView(R.id.button)
    TextView button;
    @BindView(R.id.order_number)
    TextView order_number;
    @BindView(R.id.address_name)
    TextView address_name;
    @BindView(R.id.address_phone)
    TextView address_phone;
    @BindView(R.id.address_address)
    TextView address_address;
    @BindView(R.id.order_time)
    TextView order_time;
    @BindView(R.id.order_remark)
    TextView order_remark;
    @BindView(R.id.goods_image)
    RoundedImageView goods_image;
    @BindView(R.id.goods_name)
    TextView goods_name;
    @BindView(R.id.goods_guige)
    TextView goods_guige;
    @BindView(R.id.goods_price)
    TextView goods_price;
    @BindView(R.id.order_status)
    TextView order_status;
    @BindView(R.id.right_text)
    TextView right_text;
    @BindView(R.id.order_yunfei)
    TextView order_yunfei;
    @BindView(R.id.order_paytype)
    TextView order_paytype;
    @BindView(R.id.order_price)
    TextView order_price;
    @BindView(R.id.remaining_time_1)
    TextView remaining_time_1;
    @BindView(R.id.remaining_time_2)
    TextView remaining_time_2;
    @BindView(R.id.tuihuanhuo)
    TextView tuihuanhuo;
    @BindView(R.id.layout_divider_info)
    LinearLayout layout_divider_info;
    @BindView(R.id.order_deliver_info_text)
    TextView order_deliver_info_text;

    @BindView(R.id.flowLayout)
    FlowLayout flowLayout;//参团人数

    @BindView(R.id.goods_price_left)
    TextView goods_price_left;
    @BindView(R.id.goods_price_right)
    TextView goods_price_right;
    @BindView(R.id.order_price_text_left)
    TextView order_price_text_left;
    @BindView(R.id.order_price_text_right)
    TextView order_price_text_right;

    @BindView(R.id.layout_order_group_num)
    LinearLayout layout_order_group_num;

    @BindView(R.id.divider_view)
    View divider_view;
    @BindView(R.id.order_rebate_amount)
    TextView order_rebate_amount;
    @BindView(R.id.layout_order_rebate_amount)
    LinearLayout layout_order_rebate_amount;
    @BindView(R.id.group_num)
    TextView group_num;



    /**
     * Stays an empty string until initViews reads the intent extra; it is sent as "id" in the
     * detail, reminder, receipt and points-cancel requests.
     */
    private String order_id = "";
    private List<String> TrailDataDtosList = new ArrayList<>();
    /**
     * Resolved once from theme attributes in getThisPageReID, so they follow the active theme
     * rather than fixed color resources.
     */
    private int text_color_red, text_color_grey, text_color_white;

    private String order_status_text;
    /**
     * These three strings act as state: setOrderDetails writes one of them into the button, and
     * onclick compares the button text with them, so a label edited here changes both sides
     * together.
     */
    private String LiJiZhiFu = "立即付款";
    private String TiXingFaHuo = "提醒发货";
    private String QueRenShouHuo = "确认收货";

    /**
     * Both dialogs are created on the first tap and then reused on later taps.
     */
    private DeleteItemDialog cancelDialog;
    private DeleteItemDialog querenDialog;

    /**
     * Null until setOrderDetails parses a response; the click handlers and both payment-success
     * paths read the order number, type, count and image from it.
     */
    private OrderDetailJson.DataBean orderDeatilBean;

    private String tid;
    /**
     * Copied from the order detail and sent as "orderType" in the pay request.
     */
    private int snapType;

    /**
     * Set from the detail response; payButtonClick and setgotoPay both switch on it, so they see
     * the same value only while no reload happens between them.
     */
    private int payType = 0;
    private SVProgressHUD svp;
    /**
     * Created only for a pending-payment order (status 1).
     */
    private CountDownTimer countDownTimer;


    /**
     * onStart runs on every return to the foreground, but unregistering happens only in onDestroy,
     * so the isRegistered check keeps EventBus from getting a second registration of the same
     * subscriber, which it rejects with an exception.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Cancelling stops onTick and onFinish from running after the screen is gone; onFinish
        // would otherwise show a HUD and post refresh events.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Reads the three theme colors into fields; it has to run before any code that uses those
     * colors, so initViews calls it first.
     */
    private void getThisPageReID() {
        text_color_red = ReIDUtil.getmyColor(mCurrentActivity, R.attr.text_color_red);
        text_color_grey = ReIDUtil.getmyColor(mCurrentActivity, R.attr.text_color_gray);
        text_color_white = ReIDUtil.getmyColor(mCurrentActivity, R.attr.text_color_white);
    }


    @Override
    protected void initViews() {
        TintBar.fitTitleBar(this, findViewById(R.id.tool_bar));
        getThisPageReID();


        title.setText("订单详情");
        // Created before the id check because both branches use it: the detail request receives
        // it, and the error branch shows its message on it.
        svp = new SVProgressHUD(mCurrentActivity);
        image_more.setVisibility(View.GONE);

        order_id = getIntent().getStringExtra("id");
        // With a missing or empty id nothing is requested; an error is shown and its dismiss
        // listener closes the screen.
        if (!TextUtils.isEmpty(order_id)) {
            initPop();
            loadData();
        } else {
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
     * Builds the shared base parameter map from Utils.getMap, adds the order id, and has the
     * presenter fetch the details. The answer comes back in setOrderDetails. It is called from
     * initViews and again from updata whenever a detail-refresh event arrives.
     */
    private void loadData() {
        Map<String, Object> map = Utils.getMap();
        map.put("id", order_id);
        presenter.getOrderDetails(mCurrentActivity, svp, "https://pay.shop.example/system/order/details", map);
    }

    /**
     * Parses the detail JSON and renders every section. The whole body sits in one try, so a parse
     * error, a null list or a non-numeric number string stops rendering where it happens and is
     * only logged.
     */
    @Override
    public void setOrderDetails(String result) {
        try {
            OrderDetailJson orderDetailJson = new Gson().fromJson(result, OrderDetailJson.class);
            OrderDetailJson.DataBean datas = orderDetailJson.getData();
            // Kept for the click handlers and the payment callbacks, which read fields from it
            // later.
            orderDeatilBean = datas;
            //地址信息
            order_number.setText(datas.getOrderNo());//订单编号
            address_name.setText(datas.getUserName());//收货地址-姓名
            address_phone.setText(datas.getPhone());//收货地址-电话
            address_address.setText(datas.getAddress() + datas.getAddressDetail());//收货地址
            order_time.setText(datas.getBeginTime());//创建时间

            // Shipping fee: an empty value shows nothing, a positive value gets a yuan suffix
            // ("12.5" shows as "12.5元"), and zero or a negative value shows the free-shipping
            // text. Text that is not a number throws, and rendering stops there.
            if (TextUtils.isEmpty(datas.getFee())) {
                order_yunfei.setText("");
            } else {
                if (Double.parseDouble(datas.getFee()) > 0) {
                    order_yunfei.setText(datas.getFee() + "元");//运费
                } else {
                    order_yunfei.setText("包邮");
                }
            }


            // The participant avatar row is shown only when headList has entries; its views get
            // the URLs through setUrls.
            if (datas.getHeadList().size() > 0) {
                layout_order_group_num.setVisibility(View.VISIBLE);
                flowLayout.setFlag(true);
                flowLayout.setUrls(datas.getHeadList());
            } else {
                layout_order_group_num.setVisibility(View.GONE);
            }


            if (TextUtils.isEmpty(datas.getRemarks())) {
                order_remark.setText("无");
            } else {
                order_remark.setText(datas.getRemarks());//留言
            }
            // Remarks that wrap onto several lines are left-aligned, and a single line is
            // right-aligned.
            if (order_remark.getLineCount() > 1) {
                order_remark.setGravity(Gravity.LEFT);
            } else {
                order_remark.setGravity(Gravity.RIGHT);
            }
            snapType = datas.getSnapType();
            //商品信息列表
            GlideUtils.LoadImage(mCurrentActivity, goods_image, datas.getPath());//商品图片
            goods_name.setText(datas.getProductName());//商品信息-商品名称
            goods_guige.setText("数量：" + datas.getCount() + "   " + datas.getSpecifications());//数量 规格

            // Type 1 shows the points suffix after the number and hides the rebate row. Other
            // types show the yuan sign before the number and show the rebate amount.
            if (datas.getType() == 1) {//积分商城
                goods_price_right.setText("积分");
                goods_price_left.setText("");
                order_price_text_right.setText("积分");
                order_price_text_left.setText("");
                group_num.setText("");
                layout_order_rebate_amount.setVisibility(View.GONE);
                order_rebate_amount.setText("");
                goods_price.setText(datas.getPoints());//单价 积分
                order_price.setText(new BigDecimal(datas.getTotalPoints()).toString());//总计

            } else {//拍种
                goods_price_right.setText("");
                goods_price_left.setText("￥");
                order_price_text_right.setText("");
                order_price_text_left.setText("￥");

                layout_order_rebate_amount.setVisibility(View.VISIBLE);
                order_rebate_amount.setText("￥ " + datas.getRebateAmount());

                // The group-size text appears only when count parses to a positive integer; for
                // example, count "2" with rebateNum 5 gives "参团人数:5人团". A non-numeric count
                // throws.
                if (!TextUtils.isEmpty(datas.getCount()) && Integer.parseInt(datas.getCount()) > 0) {
                    group_num.setText("参团人数:" + datas.getRebateNum() + "人团");
                } else {
                    group_num.setText("");
                }
                goods_price.setText(datas.getPrice());//单价
                order_price.setText(datas.getTotalPrice());//总计
            }

            //支付信息
            payType = datas.getPayType();
            // Payment codes 0 to 5 map to fixed labels (balance, balance plus Alipay, balance plus
            // WeChat, Alipay, WeChat, points), and any other code shows "未知".
            switch (datas.getPayType()) {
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
                case 5:
                    order_paytype.setText("积分支付");
                    break;
                default:
                    order_paytype.setText("未知");
                    break;
            }

            // Cleared before the status switch so that only status 1 refills them.
            remaining_time_1.setText("");
            remaining_time_2.setText("");

            // Each status sets the action button, the cancel link (right_text), the status text,
            // the delivery row and the return/exchange label. Status 0 changes none of these
            // views.
            switch (datas.getStatus()) {
                case 0:
                    break;
                case 1://待付款
                    button.setVisibility(View.VISIBLE);
                    button.setText(LiJiZhiFu);
                    right_text.setText("取消订单");
                    order_status.setText("待付款");
                    layout_divider_info.setVisibility(View.GONE);
                    divider_view.setVisibility(View.GONE);
                    remaining_time_1.setText("剩余：");
                    remaining_time_2.setText("");
                    tuihuanhuo.setVisibility(View.GONE);
                    //显示 剩余时间
                    countDownTimer = new CountDownTimer(datas.getCountdownTime() * 1000L, 1000) {

                        @Override
                        public void onTick(long millisUntilFinished) {
                            long seconds = millisUntilFinished / 1000;
                            if (remaining_time_2 != null) {
                                remaining_time_2.setText(DateUtils.Second2Date(seconds));
                            }
                        }

                        @Override
                        public void onFinish() {
                            svp.setOnDismissListener(new OnDismissListener() {
                                @Override
                                public void onDismiss(SVProgressHUD hud) {
                                    EventBus.getDefault().post(Constant.PaiZhongMyOrderMangerRefresh);
                                    EventBus.getDefault().post(Constant.PaiZhongMyOrderWaitPayRefresh);
                                    EventBus.getDefault().post(Constant.PaiZhongMyOrderCompleteRefresh);
                                    EventBus.getDefault().post(Constant.PaiZhongMyOrderCountNumberRefresh);
                                    OrderDetailsActivity.this.finish();
                                }
                            });
                            svp.showInfoWithStatus("支付超时");
                        }
                    }.start();
                    break;
                // Waiting for shipment: the button reminds the seller to ship, and the order can
                // still be cancelled.
                case 2://待发货
                    button.setVisibility(View.VISIBLE);
                    right_text.setText("取消订单");
                    button.setText(TiXingFaHuo);
                    order_status.setText("待发货");
                    layout_divider_info.setVisibility(View.GONE);
                    divider_view.setVisibility(View.GONE);
                    tuihuanhuo.setVisibility(View.GONE);
                    break;
                // Waiting for receipt: the button confirms receipt. applyType 1 or 2 means an
                // exchange or return is in progress, so the button is hidden and the label shows
                // that state. That label text also blocks the tuihuanhuo tap in onclick, which
                // only acts on "退换货".
                case 3://待收货
                    button.setVisibility(View.VISIBLE);
                    right_text.setText("");
                    button.setText(QueRenShouHuo);
                    order_status.setText("待收货");
                    tuihuanhuo.setVisibility(View.VISIBLE);
                    layout_divider_info.setVisibility(View.VISIBLE);
                    divider_view.setVisibility(View.VISIBLE);

                    if (1 == datas.getApplyType()) {
                        tuihuanhuo.setText("换货中");
                        button.setVisibility(View.GONE);
                    } else if (2 == datas.getApplyType()) {
                        tuihuanhuo.setText("退货中");
                        button.setVisibility(View.GONE);
                    }

                    // Only the first tracking entry's context is shown, as the single delivery
                    // line.
                    if (datas.getExpressTransferInfo() != null && datas.getExpressTransferInfo().size() > 0) {
                        order_deliver_info_text.setText(datas.getExpressTransferInfo().get(0).getContext());
                    } else {
                        order_deliver_info_text.setText("暂无物流信息");
                    }
                    break;
                // Completed: no action button. The return/exchange label appears only when
                // applyType 1 or 2 records a finished exchange or return.
                case 4://已完成
                    right_text.setText("");
                    button.setVisibility(View.GONE);
                    button.setText("");
                    order_status.setText("已完成");
                    layout_divider_info.setVisibility(View.VISIBLE);
                    divider_view.setVisibility(View.VISIBLE);
                    if (datas.getExpressTransferInfo() != null && datas.getExpressTransferInfo().size() > 0) {
                        order_deliver_info_text.setText(datas.getExpressTransferInfo().get(0).getContext());
                    } else {
                        order_deliver_info_text.setText("暂无物流信息");
                    }

                    //售后
                    if (1 == datas.getApplyType()) {
                        tuihuanhuo.setVisibility(View.VISIBLE);
                        tuihuanhuo.setText("换货成功");
                    } else if (2 == datas.getApplyType()) {
                        tuihuanhuo.setVisibility(View.VISIBLE);
                        tuihuanhuo.setText("退货成功");
                    } else {
                        tuihuanhuo.setVisibility(View.GONE);
                    }
                    break;
                // Any other status hides every action and clears the status text.
                default:
                    right_text.setText("");
                    button.setText("");
                    order_status.setText("");
                    button.setVisibility(View.GONE);
                    order_status.setText("");
                    layout_divider_info.setVisibility(View.GONE);
                    divider_view.setVisibility(View.GONE);
                    tuihuanhuo.setVisibility(View.GONE);
                    break;
            }

            //售后
            switch (datas.getApplyType()) {
                case 3: //取消订单
                    order_status.setText("已取消");
                    layout_divider_info.setVisibility(View.GONE);
                    divider_view.setVisibility(View.GONE);
                    button.setVisibility(View.GONE);
                    button.setText("");
                    right_text.setText("");
                    tuihuanhuo.setVisibility(View.GONE);
                    break;
            }

        } catch (Exception e) {
            // A failure is only logged, and the views keep whatever was set before the exception.
            Log.i("AAAAA", "" + e.toString());
        }
    }


    /**
     * The back icon, action button, cancel link, return/exchange label and distribution row all
     * share this handler, which branches on the view id.
     */
    @OnClick({R.id.back_image, R.id.button, R.id.right_text, R.id.tuihuanhuo, R.id.layout_divider_info})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.back_image:
                finish();
                break;
            case R.id.button:
                // The action is picked from the label setOrderDetails put on the button, not from
                // the order status directly.
                if (LiJiZhiFu.equals(button.getText())) {
                    payButtonClick();
                } else if (TiXingFaHuo.equals(button.getText())) {//提醒发货
                    Map<String, Object> map = Utils.getMap();
                    map.put("id", order_id);
                    // The reply goes to setReminderShipping, which closes the screen once its
                    // message is dismissed.
                    presenter.reminderShipping(mCurrentActivity, svp, "https://pay.shop.example/system/order/reminder-shipping", map);
                } else if (QueRenShouHuo.equals(button.getText())) {
                    if (querenDialog == null) {
                        querenDialog = new DeleteItemDialog(mCurrentActivity, "确认收货后，将无法进行无理由退货", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                switch (v.getId()) {
                                    case R.id.cancel:
                                        querenDialog.dismiss();
                                        break;
                                    case R.id.confirm:
                                        querenDialog.dismiss();
                                        // The request is posted 800 ms after the dialog is
                                        // dismissed. Points orders (type 1) send the RECEIPT
                                        // operation; other orders send status "4", the same code
                                        // setOrderDetails renders as completed. Either reply goes
                                        // to setQueRenShouhuo.
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (orderDeatilBean.getType() == 1) {
                                                    Map<String, Object> map = Utils.getMap();
                                                    map.put("operation", "RECEIPT");
                                                    map.put("id", order_id);
                                                    presenter.QueRenShouhuo(mCurrentActivity, svp, "https://pay.shop.example/system/order/points-order-op", map);
                                                } else {
                                                    Map<String, Object> map = Utils.getMap();
                                                    map.put("id", order_id);
                                                    map.put("status", "4");
                                                    presenter.QueRenShouhuo(mCurrentActivity, svp, "https://pay.shop.example/system/order/status-update", map);
                                                }
                                            }
                                        }, 800);
                                        break;
                                }
                            }
                        });
                    }
                    querenDialog.show();
                }
                break;
            // Points orders cancel through the points operation with CANCEL and the id. Other
            // orders send the order number to the refund endpoint. The dialog is dismissed right
            // after the request goes out, and the reply arrives in setOrderCancel.
            case R.id.right_text://取消订单
                if (cancelDialog == null) {
                    cancelDialog = new DeleteItemDialog(mCurrentActivity, "确定要取消订单吗？", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            switch (v.getId()) {
                                case R.id.cancel:
                                    cancelDialog.dismiss();
                                    break;
                                case R.id.confirm:
                                    if (orderDeatilBean.getType() == 1) {//积分
                                        Map<String, Object> map = Utils.getMap();
                                        map.put("operation", "CANCEL");
                                        map.put("id", order_id);
                                        presenter.OrderCancel(mCurrentActivity, svp, "https://pay.shop.example/system/order/points-order-op", map);
                                    } else {//商城
                                        Map<String, Object> map = Utils.getMap();
                                        map.put("orderNo", orderDeatilBean.getOrderNo());
                                        presenter.OrderCancel(mCurrentActivity, svp, "https://pay.shop.example/service/business/refundOrder", map);
                                    }
                                    cancelDialog.dismiss();
                                    break;
                            }
                        }
                    });
                }
                cancelDialog.show();
                break;
            case R.id.tuihuanhuo://退换货
                // Taps act only while the label reads "退换货". The in-progress and success texts
                // written by setOrderDetails make the tap do nothing.
                if (tuihuanhuo.getText().equals("退换货")) {
                    if (orderDeatilBean.getType() == 1) {//积分
                        Intent intent = new Intent(mCurrentActivity, ReturnJFGoodsActivity.class);
                        Bundle bundle = new Bundle();
                        // The parsed order is passed whole as a Serializable extra under the key
                        // "orderDeatilBean"; the points and shop branches differ only in the
                        // target screen.
                        bundle.putSerializable("orderDeatilBean", orderDeatilBean);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else {//商城
                        Intent intent = new Intent(mCurrentActivity, ReturnExchangeGoodsActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("orderDeatilBean", orderDeatilBean);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }

                break;
            case R.id.layout_divider_info://分销列表
                // Opens the distribution list with the same order extra; this row is visible only
                // for statuses 3 and 4, as set in setOrderDetails.
                Intent intent = new Intent(mCurrentActivity, DividerListActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("orderDeatilBean", orderDeatilBean);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
    }

    // aliOrWechat：0支付宝，1微信 使用余额支付的可不传
    private void payButtonClick() {
//        0：余额支付  1：余额+支付宝  2：        余额+微信   3：支付宝  4：微信
        String aliOrWechat = "";
        // payType 1 and 3 map to "0", and 2 and 4 map to "1". Codes 0 and 5, and any unknown code,
        // leave the empty string, which is still put into the map. For example, payType 2 (balance
        // plus WeChat) sends "1".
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
            case 5:
                break;
            default:
                break;
        }

        Map<String, Object> map = Utils.getMap();
        map.put("orderType", snapType);
        map.put("aliOrWechat", aliOrWechat);
        map.put("orderNo", orderDeatilBean.getOrderNo());
        // The response goes to setgotoPay, which reads payType again to decide which payment path
        // handles it.
        presenter.gotoPay(mCurrentActivity, svp, "https://pay.shop.example/service/business/pay", map);
    }


    /**
     * Receives the pay response; for the Alipay and WeChat codes, result is passed on whole as the
     * JSON that zfbPay or weixinPay parse.
     */
    @Override
    public void setgotoPay(String result) {
        try {
            // This must follow the same payType grouping as payButtonClick. payType 0 and 5 are
            // already paid by the server; for an unknown value the result is ignored.
            switch (payType) {
                case 0:
                case 5:
                    // The server has paid it, so the lists and counts reload.
                    EventBus.getDefault().post(Constant.PaiZhongMyOrderMangerRefresh);
                    EventBus.getDefault().post(Constant.PaiZhongMyOrderWaitPayRefresh);
                    EventBus.getDefault().post(Constant.PaiZhongMyOrderWaitSeendRefresh);
                    EventBus.getDefault().post(Constant.PaiZhongMyOrderCountNumberRefresh);
                    finish();
                    break;
                // The mixed and pure variants share a handler, because the server response carries
                // the third-party payment parameters either way.
                case 1:
                    zfbPay(result);
                    break;
                case 2:
                    weixinPay(result);
                    break;
                case 3:
                    zfbPay(result);
                    break;
                case 4:
                    weixinPay(result);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {

        }
    }

    /**
     * Shows the server's message; when it is dismissed, every order list and the count badge are
     * told to refresh and the screen closes. The listener is set before the HUD is shown so that
     * this dismissal triggers it.
     */
    @Override
    public void setOrderCancel(String result) {
        try {
            BaseBean baseBean = new Gson().fromJson(result, BaseBean.class);
            svp.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss(SVProgressHUD hud) {

                    EventBus.getDefault().post(Constant.PaiZhongMyOrderCountNumberRefresh);
                    EventBus.getDefault().post(Constant.PaiZhongMyOrderMangerRefresh);

                    EventBus.getDefault().post(Constant.PaiZhongMyOrderWaitPayRefresh);
                    EventBus.getDefault().post(Constant.PaiZhongMyOrderWaitSeendRefresh);
                    EventBus.getDefault().post(Constant.PaiZhongMyOrderCompleteRefresh);
                    OrderDetailsActivity.this.finish();
                }
            });
            svp.showSuccessWithStatus(baseBean.getMsg());
        } catch (Exception e) {

        }
    }

    /**
     * Same pattern as setOrderCancel, but it refreshes the awaiting-receipt, completed, all-orders
     * and count screens.
     */
    @Override
    public void setQueRenShouhuo(String result) {
        try {
            BaseBean baseBean = new Gson().fromJson(result, BaseBean.class);
            svp.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss(SVProgressHUD hud) {
                    EventBus.getDefault().post(Constant.PaiZhongMyOrderWaitGetGoodsRefresh);
                    EventBus.getDefault().post(Constant.PaiZhongMyOrderCompleteRefresh);
                    EventBus.getDefault().post(Constant.PaiZhongMyOrderMangerRefresh);
                    EventBus.getDefault().post(Constant.PaiZhongMyOrderCountNumberRefresh);
                    OrderDetailsActivity.this.finish();
                }
            });
            svp.showSuccessWithStatus(baseBean.getMsg());
        } catch (Exception e) {

        }
    }


    /**
     * Only closes the screen after the message; it posts no refresh events, since a reminder does
     * not change the order.
     */
    @Override
    public void setReminderShipping(String result) {
        try {
            BaseStringBean baseStringBean = new Gson().fromJson(result, BaseStringBean.class);
            svp.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss(SVProgressHUD hud) {
                    OrderDetailsActivity.this.finish();
                }
            });
            svp.showSuccessWithStatus(baseStringBean.getMsg());
        } catch (Exception e) {

        }
    }

    /**
     * 用服务端返回的支付参数调起支付宝支付
     */
    private void zfbPay(String json) {
        try {
            ZFBPayServiceJson zfbPayServiceJson = new Gson().fromJson(json, ZFBPayServiceJson.class);
            // The runnable hands the Alipay result map to mHandler, tagged with SDK_PAY_FLAG,
            // because it runs off the main thread and cannot touch views itself.
            final Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    PayTask alipay = new PayTask(mCurrentActivity);
                    // getData carries the order string prepared by the server; the second argument
                    // asks Alipay to show its own loading indicator.
                    Map<String, String> result = alipay.payV2(zfbPayServiceJson.getData(), true);
                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            };
            // 必须异步调用
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        } catch (Exception e) {

        }
    }

    /**
     * Message tag that handleMessage matches to recognize an Alipay result.
     */
    private final int SDK_PAY_FLAG = 100010;
    /**
     * Created with the no-argument constructor while the activity is constructed on the main
     * thread, so it is bound to the main looper and handleMessage may update views.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    // On success, dismissing the HUD opens BuyOKActivity with the order's count,
                    // number, name, image and product id and order type "3", then closes this
                    // screen. Any other status only shows the failure text and keeps the screen,
                    // so the user can tap pay again.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。

                        svp.setOnDismissListener(new OnDismissListener() {
                            @Override
                            public void onDismiss(SVProgressHUD hud) {
                                Intent intent = new Intent(mCurrentActivity, BuyOKActivity.class);
                                intent.putExtra("count", orderDeatilBean.getCount());
                                intent.putExtra("order_num", orderDeatilBean.getOrderNo());
                                intent.putExtra("orderType", "3");
                                intent.putExtra("goodsName", orderDeatilBean.getProductName());
                                if (orderDeatilBean != null) {
                                    intent.putExtra("imageUrl", orderDeatilBean.getPath());
                                    intent.putExtra("productId", orderDeatilBean.getId());
                                }
                                startActivity(intent);
                                finish();
                            }
                        });
                        svp.showSuccessWithStatus("支付成功！");
                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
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
     * Parses the server's WeChat parameters, registers the app id they contain, and, if WeChat is
     * installed, sends a PayReq built field by field from that data. Nothing here waits for the
     * outcome; onChangeLayout reacts to the success event later.
     */
    private void weixinPay(String json) {
        try {
            WeChatPayServiceJson.DataBean dataBean = new Gson().fromJson(json, WeChatPayServiceJson.class).getData();
            IWXAPI iwxapi = WXAPIFactory.createWXAPI(mCurrentActivity, null); //初始化微信api
            iwxapi.registerApp(dataBean.getAppid()); //注册appid
            if (!iwxapi.isWXAppInstalled()) {
                svp.showInfoWithStatus("您的设备未安装微信客户端");
            } else {
                PayReq request = new PayReq();
                request.appId = dataBean.getAppid();
                request.partnerId = dataBean.getMch_id();
                request.prepayId = dataBean.getPrepay_id();
                request.packageValue = dataBean.getPackageX();
                request.nonceStr = dataBean.getNonce_str();
                request.timeStamp = dataBean.getTimestamp();
                request.sign = dataBean.getSign();
                iwxapi.sendReq(request);
            }
        } catch (Exception e) {
            // Parse or request errors show the generic error, and the screen closes when it is
            // dismissed.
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
     * Every String event posted on the default bus reaches both subscriber methods; each one
     * filters by its own constant. MAIN thread mode lets it start activities and finish directly.
     * A failure event is ignored, so the user stays on the pending order.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeLayout(String info) {
        if (TextUtils.isEmpty(info)) return;
        if (Constant.PaiZhongWeiXinPaySuccess.equals(info)) {
            Intent intent = new Intent(mCurrentActivity, BuyOKActivity.class);
            intent.putExtra("count", orderDeatilBean.getCount());
            intent.putExtra("order_num", orderDeatilBean.getOrderNo());
            intent.putExtra("orderType", "3");
            intent.putExtra("goodsName", orderDeatilBean.getProductName());
            if (orderDeatilBean != null) {
                intent.putExtra("imageUrl", orderDeatilBean.getPath());
                intent.putExtra("productId", orderDeatilBean.getId());
            }
            startActivity(intent);
            OrderDetailsActivity.this.finish();
        } else if (Constant.PaiZhongWeiXinPayFailed.equals(info)) {
        }
    }

    /**
     * A detail-refresh event re-runs the whole request and setOrderDetails, so every section is
     * re-rendered from fresh data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updata(String info) {
        if (TextUtils.isEmpty(info)) return;
        if (Constant.PaiZhongMyOrderDetailRefresh.equals(info)) {
            loadData();
        }
    }


    /**
     * BaseActivity inflates this layout before the ButterKnife fields above can be bound.
     */
    @Override
    protected int getActivityLayoutID() {
        return R.layout.activity_order_details;
    }


    /**
     * This method and the two that follow are left empty; this screen passes svp into every
     * presenter call instead.
     */
    @Override
    public void setServiceErr(String mes) {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void showToast(String message) {

    }

    /**
     * Factories for the model, presenter and view types declared on the class; createView hands
     * back this activity.
     */
    @Override
    public OrderDetailsActivityModel createModel() {
        return new OrderDetailsActivityModel();
    }

    @Override
    public OrderDetailsActivityPresenter createPresenter() {
        return new OrderDetailsActivityPresenter();
    }

    @Override
    public OrderDetailsActivityView createView() {
        return this;
    }


    private void initPop() {
    }
}
