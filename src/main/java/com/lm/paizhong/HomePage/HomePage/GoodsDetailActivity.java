/*
 * Shows a product page in a bridged web view and links it to native screens. initViews reads id,
 * order and type from the launching Intent and builds the page address with the user's token. It
 * also sets up a square cover image that fades out when the page reports its image loaded, or when
 * the page itself cannot reach the network. Page scripts call JsApi to close the screen or to open
 * another product, a shop, the buy screen, a chat or login, and the share icon sends a WX
 * mini-program card. EventBus is registered in onStart and dropped in onDestroy, and it pushes the
 * token to the page after a login or logout.
 */
package com.lm.paizhong.HomePage.HomePage;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.lm.paizhong.BasePackge.BaseActivity;
import com.lm.paizhong.BasePackge.BasePresenter;
import com.lm.paizhong.BasePackge.MainAppliaction;
import com.lm.paizhong.BasePackge.Model;
import com.lm.paizhong.DataBean.User;
import com.lm.paizhong.HomePage.LiaoTian.ChatActivity;
import com.lm.paizhong.R;
import com.lm.paizhong.Utils.Constant;
import com.lm.paizhong.Utils.GlideUtils;
import com.lm.paizhong.Utils.ReIDUtil;
import com.lm.paizhong.Utils.Utils;
import com.lm.paizhong.Views.SVPView.SVProgressHUD;
import com.lm.paizhong.Views.TintBar;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import wendu.dsbridge.DWebView;

/*商品详情页*/
public class GoodsDetailActivity extends BaseActivity {
    @BindView(R.id.webview)
    DWebView webview;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_image)
    ImageView right_image;
    @BindView(R.id.title1)
    TextView title1;
    @BindView(R.id.right_image1)
    ImageView right_image1;
    @BindView(R.id.top_image)
    ImageView top_image;
    /**
     * Overlay that holds top_image. It is set to GONE when the fade animation ends.
     */
    @BindView(R.id.re_top_image)
    RelativeLayout re_top_image;
    /**
     * Built once in initViews and shared by the load-error path and imgload. Its end listener
     * removes re_top_image from the layout.
     */
    private AlphaAnimation animation;

    @OnClick({R.id.back_image, R.id.right_image})
    public void Onclick(View v) {
        // Back first walks the page's own history and closes the screen only when the web view has
        // nothing to go back to. Because onResume clears that history, the first back press after
        // a resume finishes the screen until the page navigates again.
        int id = v.getId();
        if (id == R.id.back_image) {
            if (webview.canGoBack()) {
                webview.goBack();
            } else {
                finish();
            }
        }//分享
        else if (id == R.id.right_image) {
            // Ignores share taps within 3000 ms of the last accepted one. For example, a tap at
            // 10000 sets clicktime, a tap at 11500 returns (1500 < 3000), and a tap at 13100 goes
            // through. clicktime starts at 0, so the first tap always passes.
            if (System.currentTimeMillis() - clicktime < 3000) return;
            clicktime = System.currentTimeMillis();
            // Login is checked before the client, so a logged-out user is sent to login even when
            // the WX client is not installed.
            if (!(User.getUser().isLogin())) {
                Utils.gotoLogin(mCurrentActivity);
            } else if (!WXAPIFactory.createWXAPI(getApplicationContext(), Constant.PZ_WX_appid).isWXAppInstalled()) {
                new SVProgressHUD(this).showInfoWithStatus("您的设备未安装微信客户端");
            } else {
                // Loads the cover image as a bitmap for the card thumbnail. If loading fails, the
                // app icon is used instead, so both callbacks end by sending the same card.
                Glide.with(mCurrentActivity).asBitmap().load(imageUrl).error(R.drawable.app_icon).diskCacheStrategy(DiskCacheStrategy.ALL).into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {

                        IWXAPI api = WXAPIFactory.createWXAPI(getApplicationContext(), Constant.PZ_WX_appid);
                        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
                        miniProgramObj.webpageUrl = "http://www.qq.com"; // 兼容低版本的网页链接
                        miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;// 正式版:0，测试版:1，体验版:2
                        miniProgramObj.userName = Constant.PZ_WX_MiNi_Program_ID;     // 小程序原始id
                        // Query appended to the page path. For example, productId 12, orderType 1,
                        // an empty orderId and user id 5 give "?id=12&type=1&orderId=&uid=5".
                        miniProgramObj.path = Constant.PZ_WX_MiNi_Program_GoodsDetail + "?id=" + productId + "&type=" + orderType + "&orderId=" + orderId + "&uid=" + User.getUser().getId();            //小程序页面路径
                        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
                        msg.title = goodsName;                    // 小程序消息title
                        msg.description = "";               // 小程序消息desc

                        // The thumbnail is scaled to a fixed 200x160, whatever the source aspect
                        // ratio, before being turned into bytes for thumbData.
                        Bitmap thumbBmp = Bitmap.createScaledBitmap(resource, 200, 160, true);
                        msg.thumbData = Utils.bmpToByteArray(thumbBmp);

                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction = Utils.buildTransaction("miniProgram");
                        req.message = msg;
                        // WXSceneSession targets a chat conversation, and the request is handed to
                        // the SDK through api.sendReq.
                        req.scene = SendMessageToWX.Req.WXSceneSession;
                        api.sendReq(req);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        Log.i("AAAAA", errorDrawable.toString());

                        IWXAPI api = WXAPIFactory.createWXAPI(getApplicationContext(), Constant.PZ_WX_appid);
                        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
                        miniProgramObj.webpageUrl = "http://www.qq.com"; // 兼容低版本的网页链接
                        miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;// 正式版:0，测试版:1，体验版:2
                        miniProgramObj.userName = Constant.PZ_WX_MiNi_Program_ID;     // 小程序原始id
                        miniProgramObj.path = Constant.PZ_WX_MiNi_Program_GoodsDetail + "?id=" + productId + "&type=" + orderType + "&orderId=" + orderId + "&uid=" + User.getUser().getId();            //小程序页面路径
                        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
                        msg.title = goodsName;                    // 小程序消息title
                        msg.description = "";               // 小程序消息desc

                        // 图片加载失败时用应用图标作为缩略图
                        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.app_icon);
                        // The decoded icon goes through the same fixed 200x160 scaling as a loaded
                        // image.
                        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 200, 160, true);
                        msg.thumbData = Utils.bmpToByteArray(thumbBmp);

                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction = Utils.buildTransaction("miniProgram");
                        req.message = msg;
                        req.scene = SendMessageToWX.Req.WXSceneSession;
                        api.sendReq(req);
                    }


                    // Nothing to release here: the bitmap is used only inside onResourceReady.
                    @Override
                    public void onLoadCleared(Drawable placeholder) {

                    }
                });
            }
        }
    }

    /**
     * Drawable id resolved from the theme attribute m_share. It stays 0 until getThisPageReID
     * runs.
     */
    private int m_share;
    /**
     * Start as empty strings, and initViews replaces them only with non-empty extras, so the page
     * address and share path never carry null for these three.
     */
    private String productId = "", orderType = "", orderId = "";
    /**
     * imageUrl and goodsName are copied straight from the Intent with no default, so they are null
     * when the extra is absent.
     */
    private String imageUrl = "";
    private long clicktime = 0;
    private String goodsName = "";

    /*************************************************
     *  作用：获取当前Activity资源文件ID               *
     **************************************************/
    private void getThisPageReID() {
        m_share = ReIDUtil.getmyDrawableID(mCurrentActivity, R.attr.m_share);
    }

    @Override
    protected void initViews() {
        // Both title bars get the status-bar fit. The layout has two copies of the title and share
        // icon: title/right_image and title1/right_image1.
        TintBar.fitTitleBar(this, findViewById(R.id.tool_bar));
        TintBar.fitTitleBar(this, findViewById(R.id.toolbar_tool_bar));
        int totalWidth = Utils.getWidth(mCurrentActivity);
        // Makes the cover image a square at screen width; for example, a 1080 px wide screen gives
        // 1080x1080.
        ViewGroup.LayoutParams params = top_image.getLayoutParams();
        params.width = totalWidth;
        params.height = totalWidth;
        top_image.setLayoutParams(params);

        // Fades the cover from full to 60% opacity over 200 ms. The end listener then removes it
        // from the layout entirely.
        animation = new AlphaAnimation(1.0f, 0.6f);
        animation.setDuration(200);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                re_top_image.setVisibility(View.GONE);
            }
        });

        // Must run before the setImageResource calls below, which read m_share.
        getThisPageReID();
        title.setText("商品详情");
        right_image.setImageResource(m_share);
        title1.setText("商品详情");
        right_image1.setImageResource(m_share);
        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true); // 支持缩放
        webSettings.setBuiltInZoomControls(true); // 设置显示缩放按钮
        webSettings.setDisplayZoomControls(false); // 不显示webview缩放按钮
        // LOAD_NO_CACHE, together with clearCache in onResume, keeps the page from being served
        // from cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAllowFileAccess(true); // 允许访问文件
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //支持通过JS打开新窗口
        webSettings.setLoadsImagesAutomatically(true);
        // 支持自动加载图片
        webSettings.setDefaultTextEncodingName("utf-8");//设置编码格式
        webSettings.setJavaScriptEnabled(true);
        //支持js
        webSettings.setDomStorageEnabled(true);
        //设置适应Html5
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                int iErrorCode = error.getErrorCode();

                // Only connection, timeout and DNS failures of the page itself switch to the
                // bundled offline page. Any other error, or one of an image or script, leaves the
                // current page in place.
                if (request.isForMainFrame() && (iErrorCode == ERROR_CONNECT || iErrorCode == ERROR_TIMEOUT || iErrorCode == ERROR_HOST_LOOKUP)) {
                    if (webview != null) {
                        webview.loadUrl("file:///android_asset/nointernet");
                        // Starting the fade also ends with the cover removed, so the offline page
                        // is not left hidden behind it.
                        re_top_image.startAnimation(animation);
                    }
                }
            }
        });
        // Exposes JsApi's annotated methods to page scripts.
        webview.addJavascriptObject(new JsApi(), null);//添加js监听 这样html就能调用客户端
        productId = "";
        orderType = "";
        orderId = "";
        // Only non-empty extras replace the defaults. The "order" extra is the one that feeds
        // orderId.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("id"))) {
            productId = getIntent().getStringExtra("id");
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("order"))) {
            orderId = getIntent().getStringExtra("order");
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("type"))) {
            orderType = getIntent().getStringExtra("type");
        }
        // A logged-out user gets an empty token, which is still sent as an empty token= parameter.
        String token = "";
        if (!TextUtils.isEmpty(User.getUser().getToken())) {
            token = User.getUser().getToken();
        }

        imageUrl = getIntent().getStringExtra("imageUrl");
        goodsName = getIntent().getStringExtra("goodsName");
        // The cover shows the image passed by the caller while the page loads behind it.
        GlideUtils.LoadImage(mCurrentActivity, top_image, imageUrl);
        //加载web资源
        webview.loadUrl("https://h.shop.example/#/productview?token=" + Uri.encode(token) + "&id=" + Uri.encode(productId) + "&type=" + Uri.encode(orderType) + "&orderId=" + Uri.encode(orderId));
    }


    /**
     * Runs on the main thread because sendInfoToJs calls loadUrl on the web view. Any other String
     * posted on the bus is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoginSuc(String msg) {
        if (Constant.PaiZhongLoginSuc.equals(msg) || Constant.PaiZhongLoginOut.equals(msg)) {
            sendInfoToJs();
        }
    }

    //发送参数
    public void sendInfoToJs() {
        // Passes the current token to the page's ocjs function. For example, token abc gives
        // javascript:ocjs('abc'), and after a logout the call is ocjs('').
        String msg = User.getUser().getToken();
        if (TextUtils.isEmpty(msg)) {
            msg = "";
        }
        webview.loadUrl("javascript:ocjs('" + msg + "')");
    }


    //商品
    class GoToGoodsBean {
        String type;
        String id;
        String path;
        String name;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }
    }

    /**
     * Gson target for shopClick; only shopId is read.
     */
    class shopBean {
        String shopId;

        public String getShopId() {
            return shopId;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }
    }

    /**
     * Gson target for checklogin. A missing type key leaves the int at 0, which checklogin treats
     * the same as an explicit 0.
     */
    class checkloginBean {
        int type;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }


    //购买的参数
    class BuyClickJson {
        private String productId;
        private String skuId;
        private String rebateId;
        private String orderType;
        private String count;

        private String orderNo;
        private String num;
        private String rebateType;

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getRebateType() {
            return rebateType;
        }

        public void setRebateType(String rebateType) {
            this.rebateType = rebateType;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        private String shopId;

        public String getShopId() {
            return shopId;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        public String getSkuId() {
            return skuId;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }

        public String getRebateId() {
            return rebateId;
        }

        public void setRebateId(String rebateId) {
            this.rebateId = rebateId;
        }

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public String getOrderType() {
            return orderType;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        //注册订阅者 (防空判断)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /*调用js*/
    public class JsApi {

        @JavascriptInterface
        public void back(Object msg) {
            // Closes the screen whatever the argument holds.
            finish();
        }

        //跳转商品
        @JavascriptInterface
        public void checkProduct(Object msg) {
            Gson gson = new Gson();
            // Opens a new instance of this screen for the chosen product, using path as its cover
            // image and name as its share title. No "order" extra is passed, so the new screen's
            // orderId stays empty.
            GoToGoodsBean goodsBean = gson.fromJson(msg.toString(), GoToGoodsBean.class);
            Intent intent = new Intent(mCurrentActivity, GoodsDetailActivity.class);
            intent.putExtra("type", goodsBean.getType());
            intent.putExtra("id", goodsBean.getId());
            intent.putExtra("imageUrl", goodsBean.getPath());
            intent.putExtra("goodsName", goodsBean.getName());
            startActivity(intent);
        }


        @JavascriptInterface
        public void checklogin(Object msg) {
            Gson gson = new Gson();
            checkloginBean loginbean = gson.fromJson(msg.toString(), checkloginBean.class);
            // Only type 0 leads to login; any other value does nothing.
            if (loginbean.getType() == 0) {
                Utils.gotoLogin(mCurrentActivity);
            }
        }


        @JavascriptInterface
        public void shopClick(Object msg) {
            Gson gson = new Gson();
            shopBean cjson = gson.fromJson(msg.toString(), shopBean.class);
            // An empty or missing shopId opens nothing.
            if (TextUtils.isEmpty(cjson.getShopId())) {
                return;
            }
            Intent intent = new Intent(mCurrentActivity, StoreDetailActivity.class);
            intent.putExtra("shopid", cjson.getShopId());
            startActivity(intent);
        }


        @JavascriptInterface
        public String buyClick(Object msg) {
            // Both branches return the argument's string form, so the page gets its own message
            // back whether login or buying was started.
            if (!(User.getUser().isLogin())) {
                Utils.gotoLogin(mCurrentActivity);
            } else {
                // Any parse or launch exception is caught here, so the echo below is still
                // returned.
                try {
                    Gson gson = new Gson();
                    BuyClickJson cjson = gson.fromJson(msg.toString(), BuyClickJson.class);
                    Intent intent = new Intent(mCurrentActivity, BuyGoodsActivity.class);
                    intent.putExtra("productId", cjson.getProductId());
                    intent.putExtra("skuId", cjson.getSkuId());
                    intent.putExtra("rebateId", cjson.getRebateId());
                    intent.putExtra("orderType", cjson.getOrderType());
                    intent.putExtra("count", cjson.getCount());
                    intent.putExtra("orderNo", cjson.getOrderNo());
                    intent.putExtra("num", cjson.getNum());
                    intent.putExtra("rebateType", cjson.getRebateType());
                    startActivity(intent);
                } catch (Exception e) {

                }
            }
            return msg+"";
        }


        @JavascriptInterface
        public void imgload(Object msg) {
            // Bridge calls come on the bridge's thread; the view is touched on the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The page has reported its cover image loaded, and the fade then hides the
                    // native cover.
                    re_top_image.startAnimation(animation);
                }
            });
        }




        @JavascriptInterface
        public void timClick(Object msg) {
            if (!(User.getUser().isLogin())) {
                Utils.gotoLogin(mCurrentActivity);
            } else {
                Gson gson = new Gson();
                // id arrives as a number and is turned into the chat id string; for example, 42
                // becomes "42".
                TimJson cjson = gson.fromJson(msg.toString(), TimJson.class);
                ChatInfo chatInfo = new ChatInfo();
                chatInfo.setType(1);// 单聊
                chatInfo.setId(cjson.getId() + "");
                chatInfo.setChatName(cjson.getName());
                // The Intent is built on the application instance and flagged NEW_TASK, then
                // started from this activity.
                Intent intent = new Intent(MainAppliaction.getInstance(), ChatActivity.class);
                intent.putExtra("chatInfo", chatInfo);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                GoodsDetailActivity.this.startActivity(intent);
            }
        }
    }

    class TimJson {
        int id;
        String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen: cached resources and back history are dropped, which
        // is why Onclick's back press can finish right away after a resume.
        webview.clearCache(true);
        webview.clearHistory();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded registration in onStart.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getActivityLayoutID() {
        return R.layout.activity_goods_detail;
    }

    @Override
    public Model createModel() {
        return null;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public com.lm.paizhong.BasePackge.View createView() {
        return null;
    }

}
