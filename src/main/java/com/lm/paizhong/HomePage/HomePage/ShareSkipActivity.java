/*
 * Builds a message for a WeChat mini program page and sends it through the WeChat SDK. onCreate
 * reads the image URL, goods id, type, order id and goods name from the intent extras, then loads
 * the image with Glide as a bitmap. The message is built only when that load ends. On success the
 * loaded image becomes the thumbnail, and on failure the app icon is used instead, so either
 * outcome sends one share request. The activity does not finish itself after sending.
 */
package com.lm.paizhong.HomePage.HomePage;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lm.paizhong.DataBean.User;
import com.lm.paizhong.R;
import com.lm.paizhong.Utils.Constant;
import com.lm.paizhong.Utils.Utils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

//分享跳转中转页面
public class ShareSkipActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_skip);
        // An absent extra is null and shows up as the text "null" in the page path built below.
        String imageUrl = getIntent().getStringExtra("imageUrl");
        String id = getIntent().getStringExtra("id");
        String type = getIntent().getStringExtra("type");
        String orderId = getIntent().getStringExtra("orderId");
        String goodsName = getIntent().getStringExtra("goodsName");

        // The result comes back through the CustomTarget below instead of going into an ImageView,
        // and both the success and the failure callback send the share.
        Glide.with(this)
                .asBitmap()
                .load(imageUrl)
                .error(R.drawable.app_icon)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // A new API handle is created for each share using the application
                        // context, so it does not hold this activity.
                        IWXAPI api = WXAPIFactory.createWXAPI(ShareSkipActivity.this.getApplicationContext(), Constant.PZ_WX_appid);
                        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
                        miniProgramObj.webpageUrl = "http://www.qq.com"; // 兼容低版本的网页链接
                        miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;// 正式版:0，测试版:1，体验版:2
                        miniProgramObj.userName = Constant.PZ_WX_MiNi_Program_ID;     // 小程序原始id
                        // The page path carries the goods id, type, order id and the logged-in
                        // user's id as query parameters.
                        miniProgramObj.path = Constant.PZ_WX_MiNi_Program_GoodsDetail + "?id=" + id + "&type=" + type + "&orderId=" + orderId + "&uid=" + User.getUser().getId();            //小程序页面路径；对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"
                        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
                        msg.title = goodsName;                    // 小程序消息title
                        msg.description = "";               // 小程序消息desc
                        // Scales the bitmap to exactly 200 by 160 pixels, ignoring its aspect
                        // ratio, before it is encoded into thumbnail bytes.
                        Bitmap thumbBmp = Bitmap.createScaledBitmap(resource, 200, 160, true);
                        msg.thumbData = Utils.bmpToByteArray(thumbBmp);                      // 小程序消息封面图片，小于128k

                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction = Utils.buildTransaction("miniProgram"); // transaction字段用于唯一标识一个请求
                        req.message = msg;
                        req.scene = SendMessageToWX.Req.WXSceneSession;  //目前支持会话
                        api.sendReq(req);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);

                        Log.i("AAAAA", errorDrawable.toString());
                        IWXAPI api = WXAPIFactory.createWXAPI(ShareSkipActivity.this.getApplicationContext(), Constant.PZ_WX_appid);
                        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
                        miniProgramObj.webpageUrl = "http://www.qq.com"; // 兼容低版本的网页链接
                        miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;// 正式版:0，测试版:1，体验版:2
                        miniProgramObj.userName = Constant.PZ_WX_MiNi_Program_ID;     // 小程序原始id
                        miniProgramObj.path = Constant.PZ_WX_MiNi_Program_GoodsDetail + "?id=" + id + "&type=" + type + "&orderId=" + orderId + "&uid=" + User.getUser().getId();            //小程序页面路径；对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"
                        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
                        msg.title = goodsName;                    // 小程序消息title
                        msg.description = "";               // 小程序消息desc
                        Bitmap placeResource = BitmapFactory.decodeResource(ShareSkipActivity.this.getResources(), R.drawable.app_icon);
                        Bitmap thumbBmp = Bitmap.createScaledBitmap(placeResource, 200, 160, true);
                        msg.thumbData = Utils.bmpToByteArray(thumbBmp);                      // 小程序消息封面图片，小于128k
                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction = Utils.buildTransaction("miniProgram"); // transaction字段用于唯一标识一个请求
                        req.message = msg;
                        req.scene = SendMessageToWX.Req.WXSceneSession;  //目前支持会话
                        api.sendReq(req);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
