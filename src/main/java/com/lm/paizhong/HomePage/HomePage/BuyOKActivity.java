/*
 * Shows the order-completed page after a purchase and, for group orders, lets the buyer invite
 * friends. initViews reads the order details from the launching intent. When more than one
 * participant is needed, it asks the presenter for the group's state. setlist, the view callback,
 * parses a JSON result, draws one avatar slot per participant and starts a countdown. The bottom
 * button's label doubles as its mode: onclick either shares a mini program card through WeChat or
 * returns to HomeActivity. The card carries the product, order type, group id and user id.
 * onDestroy stops the countdown.
 */
package com.lm.paizhong.HomePage.HomePage;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.lm.paizhong.BasePackge.BaseActivity;
import com.lm.paizhong.DataBean.User;
import com.lm.paizhong.EventBusBean.HPEvent;
import com.lm.paizhong.HomeActivity;
import com.lm.paizhong.MyPZModel.BuyOKActivityModel;
import com.lm.paizhong.MyPZPresenter.BuyOKActivityPresenter;
import com.lm.paizhong.MyPZView.BuyOKActivityView;
import com.lm.paizhong.R;
import com.lm.paizhong.Utils.Constant;
import com.lm.paizhong.Utils.DateUtils;
import com.lm.paizhong.Utils.DensityUtil;
import com.lm.paizhong.Utils.GlideUtils;
import com.lm.paizhong.Utils.ReIDUtil;
import com.lm.paizhong.Utils.Utils;
import com.lm.paizhong.Views.SVPView.SVProgressHUD;
import com.lm.paizhong.Views.TintBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 购买成功页面
 */
public class BuyOKActivity extends BaseActivity<BuyOKActivityModel, BuyOKActivityView, BuyOKActivityPresenter> implements BuyOKActivityView {


    /**
     * Package-private rather than private because ButterKnife assigns these from a separate
     * binding class.
     */
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.count_down)
    TextView count_down;

    @BindView(R.id.layout_flowLayout)
    LinearLayout layout_flowLayout;
    @BindView(R.id.layout_add_head)
    LinearLayout layout_add_head;
    @BindView(R.id.button)
    TextView button;
    @BindView(R.id.order_num)
    TextView order_num;

    //倒计时
    private CountDownTimer timer;
    //参与人数
    private int count;
    //订单编号
    private String orderNo;
    //订单类型
    private String orderType;
    //图片
    private String imageUrl = "";
    //商品名称
    private String goodsName = "";
    //商品id
    private String productId = "";
    //订单id
    private String group_id = "";

    /**
     * Theme-dependent colors and backgrounds, resolved once so the button can switch style between
     * its two modes.
     */
    private int text_color_black;
    private int text_color_white;
    private Drawable bg_radius_5_gradient;
    private Drawable bg_radius_5_gray;

    /**
     * Resolves the values from the current activity's theme attributes. It must run before the
     * count branch in initViews, which applies them to the button.
     */
    private void getThisPageReID() {
        text_color_black = ReIDUtil.getmyColor(mCurrentActivity, R.attr.text_color_black);
        text_color_white = ReIDUtil.getmyColor(mCurrentActivity, R.attr.text_color_white);

        bg_radius_5_gradient = ReIDUtil.getmyDrawable(mCurrentActivity, R.attr.bg_radius_5_gradient);
        bg_radius_5_gray = ReIDUtil.getmyDrawable(mCurrentActivity, R.attr.bg_radius_5_gray);
    }

    @Override
    protected int getActivityLayoutID() {
        return R.layout.activity_buy_o_k;
    }

    @Override
    public BuyOKActivityView createView() {
        return this;
    }

    @Override
    public BuyOKActivityPresenter createPresenter() {
        return new BuyOKActivityPresenter();
    }

    @Override
    public BuyOKActivityModel createModel() {
        return new BuyOKActivityModel();
    }

    @Override
    protected void initViews() {
        TintBar.fitTitleBar(this, findViewById(R.id.tool_bar));

        getThisPageReID();

        title.setText("订单完成");
        // A missing count defaults to 1, which selects the personal-center mode. Absent string
        // extras become null, replacing the empty-string defaults of imageUrl, goodsName and
        // productId.
        count = getIntent().getIntExtra("count", 1);
        orderNo = getIntent().getStringExtra("order_num");
        orderType = getIntent().getStringExtra("orderType");
        imageUrl = getIntent().getStringExtra("imageUrl");
        goodsName = getIntent().getStringExtra("goodsName");
        productId = getIntent().getStringExtra("productId");

        // Example: count 3 shows the invite section, gives the button the gradient invite style
        // and requests the group's time and members using the order number, count and type. A
        // count of 1 or less hides the section.
        if (count > 1) {
            layout_flowLayout.setVisibility(View.VISIBLE);

            button.setText("邀请好友");
            button.setTextColor(text_color_white);
            button.setBackground(bg_radius_5_gradient);

            Map<String, Object> values = Utils.getMap();
            values.put("orderNo", orderNo);
            values.put("num", count);
            values.put("orderType", orderType);

            presenter.getlist(mCurrentActivity, null, "https://pay.shop.example/system/task/queryLastTime", values);
        } else {
            layout_flowLayout.setVisibility(View.GONE);

            button.setText("去个人中心");
            button.setTextColor(text_color_black);
            button.setBackground(bg_radius_5_gray);
        }

        // isEmpty covers null as well as "", so a launch without order_num leaves the label blank.
        if (!TextUtils.isEmpty(orderNo)) {
            order_num.setText("订单编号：" + orderNo);
        } else {
            order_num.setText("");
        }

    }

    /**
     * Any failure lands in the catch and hides the invite section. This covers malformed JSON, a
     * null result (Gson returns null, so getData throws) and a missing data or userHead.
     */
    @Override
    public void setlist(String result) {
        try {
            layout_flowLayout.setVisibility(View.VISIBLE);
            GroupJson groupJson = new Gson().fromJson(result, GroupJson.class);
            // group_id is assigned only here, so an invite sent before a reply parses carries an
            // empty orderId.
            group_id = groupJson.getData().getOrderId();

            // Cleared first so a repeated reply redraws the slots rather than appending to them.
            layout_add_head.removeAllViews();

            // One slot per participant. The first userHead.size() slots show member avatars and
            // the rest show the add placeholder. With count 3 and two heads, slots 0 and 1 get
            // avatars and slot 2 the placeholder; heads beyond count are not shown.
            for (int i = 0; i < count; i++) {
                LinearLayout.LayoutParams img_params = new LinearLayout.LayoutParams(
                        DensityUtil.dip2px(mCurrentActivity, 50), DensityUtil.dip2px(mCurrentActivity, 50));
                // setMargins takes raw pixels, unlike the 50dp size, so the gaps vary with screen
                // density.
                img_params.setMargins(15, 0, 15, 0);

                RoundedImageView roundedImageView = new RoundedImageView(mCurrentActivity);
                // A 25dp radius is half the 50dp side, which makes each slot circular.
                roundedImageView.setCornerRadius(DensityUtil.dip2px(mCurrentActivity, 25));
                roundedImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                roundedImageView.setLayoutParams(img_params);

                if (i < groupJson.getData().getUserHead().size()) {
                    GlideUtils.LoadImageTouxiang(mCurrentActivity, roundedImageView, groupJson.getData().getUserHead().get(i));
                } else {
                    Glide.with(mCurrentActivity).load(R.mipmap.m_tianjia).into(roundedImageView);
                }

                layout_add_head.addView(roundedImageView);
            }

            // lastTime is in seconds, so lastTime 90 runs for 90 000 ms with a tick each second. A
            // zero or negative value makes the timer finish at once without ticking.
            timer = new CountDownTimer(groupJson.getData().getLastTime() * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division truncates, so 89 500 ms remaining shows as 89 seconds.
                    long time = millisUntilFinished / 1000;
                    count_down.setText("倒计时：" + DateUtils.Second2Date(time));
                }

                @Override
                public void onFinish() {
                    // Blanked at the end instead of showing zero.
                    count_down.setText("");
                }
            };
            timer.start();

        } catch (Exception e) {
            layout_flowLayout.setVisibility(View.GONE);
        }
    }


    /**
     * One handler for three ids. Every branch except the invite path leaves the page.
     */
    @OnClick({R.id.back_homepage, R.id.back_image, R.id.button})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.back_homepage://回到首页
                // The event is posted before HomeActivity starts, and finish keeps this page off
                // the back stack.
                EventBus.getDefault().post(new HPEvent(0));

                startActivity(new Intent(mCurrentActivity, HomeActivity.class));
                finish();
                break;
            case R.id.back_image://返回
                finish();
                break;
            case R.id.button://去个人中心   邀请好友
                // The mode is read back from the button's label. The text set in initViews and
                // this literal must stay identical, or the invite path can never run.
                if ("邀请好友".equals(button.getText().toString())) {
                    // With no WeChat client installed it shows a notice, and break leaves the
                    // switch so no share is attempted.
                    if (!WXAPIFactory.createWXAPI(getApplicationContext(), Constant.PZ_WX_appid).isWXAppInstalled()) {
                        new SVProgressHUD(this).showInfoWithStatus("您的设备未安装微信客户端");
                        break;
                    }
                    // Loads the product image as a bitmap for the card thumbnail. The card is
                    // built in both onResourceReady and onLoadFailed, so a failed or null image
                    // URL still shares.
                    Glide.with(mCurrentActivity)
                            .asBitmap()
                            .load(imageUrl)
                            .error(R.drawable.app_icon)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(new CustomTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                    IWXAPI api = WXAPIFactory.createWXAPI(getApplicationContext(), Constant.PZ_WX_appid);
                                    WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
                                    miniProgramObj.webpageUrl = "http://www.qq.com";
                                    miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
                                    miniProgramObj.userName = Constant.PZ_WX_MiNi_Program_ID;
                                    // Values are appended unescaped, so a null extra appears in
                                    // the path as the text null.
                                    miniProgramObj.path = Constant.PZ_WX_MiNi_Program_GoodsDetail + "?id=" + productId + "&type=" + orderType + "&orderId=" + group_id + "&uid=" + User.getUser().getId();

                                    WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
                                    msg.title = goodsName;
                                    msg.description = "";
                                    // Rescaled to a fixed 200 by 160 whatever the source's aspect
                                    // ratio, then converted to bytes.
                                    Bitmap newBitMap = Bitmap.createScaledBitmap(resource, 200, 160, true);
                                    msg.thumbData = Utils.bmpToByteArray(newBitMap);
                                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                                    req.transaction = Utils.buildTransaction("miniProgram");
                                    req.message = msg;
                                    // WXSceneSession sends the card to a chat rather than to a
                                    // timeline.
                                    req.scene = SendMessageToWX.Req.WXSceneSession;

                                    api.sendReq(req);
                                }

                                @Override
                                public void onLoadFailed(Drawable errorDrawable) {
                                    super.onLoadFailed(errorDrawable);
                                    IWXAPI api = WXAPIFactory.createWXAPI(getApplicationContext(), Constant.PZ_WX_appid);
                                    WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
                                    miniProgramObj.webpageUrl = "http://www.qq.com";
                                    miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
                                    miniProgramObj.userName = Constant.PZ_WX_MiNi_Program_ID;
                                    miniProgramObj.path = Constant.PZ_WX_MiNi_Program_GoodsDetail + "?id=" + productId + "&type=" + orderType + "&orderId=" + group_id + "&uid=" + User.getUser().getId();

                                    WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
                                    msg.title = goodsName;
                                    msg.description = "";
                                    // Same card as above, but the thumbnail is app_icon decoded
                                    // from resources instead of the failed image.
                                    Bitmap newBitMap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.app_icon), 200, 160, true);
                                    msg.thumbData = Utils.bmpToByteArray(newBitMap);
                                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                                    req.transaction = Utils.buildTransaction("miniProgram");
                                    req.message = msg;
                                    req.scene = SendMessageToWX.Req.WXSceneSession;

                                    api.sendReq(req);
                                }

                                // Nothing to release, since the bitmap is used only inside
                                // onResourceReady.
                                @Override
                                public void onLoadCleared(Drawable placeholder) {

                                }
                            });
                } else {
                    // Reached for any label other than the invite text.
                    EventBus.getDefault().post(new HPEvent(3));

                    startActivity(new Intent(mCurrentActivity, HomeActivity.class));
                    finish();
                }

                break;
        }
    }


    @Override
    protected void onDestroy() {
        // Cancelling stops onTick from writing to count_down after the page is gone. timer is null
        // when setlist never reached the countdown.
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
    }


    /**
     * These view callbacks do nothing, so progress, messages and errors reported through them
     * change nothing on screen.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void setServiceErr(String err) {

    }


    //获取用户的头像的json
    class GroupJson {

        /**
         * Mirrors the group reply read in setlist: data holds orderId, lastTime in seconds and the
         * member avatar URLs.
         */
        private String code;
        private String msg;
        private DataBean data;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        public class DataBean {

            private String orderId;
            /**
             * A primitive long, so a missing key leaves it 0 and the countdown ends at once.
             */
            private long lastTime;
            /**
             * Stays null when the key is missing, which makes setlist throw and hide the invite
             * section.
             */
            private List<String> userHead;

            public String getOrderId() {
                return orderId;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }

            public long getLastTime() {
                return lastTime;
            }

            public void setLastTime(long lastTime) {
                this.lastTime = lastTime;
            }

            public List<String> getUserHead() {
                return userHead;
            }

            public void setUserHead(List<String> userHead) {
                this.userHead = userHead;
            }
        }
    }
}
