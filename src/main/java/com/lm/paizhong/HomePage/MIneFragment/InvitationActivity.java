/*
 * Shows invitation posters in a ViewPager under a MagicIndicator tab strip labelled 海报1, 海报2 and
 * so on. The poster on screen can be sent to a WeChat chat or to moments, or saved to the gallery.
 * Views are bound by ButterKnife annotations, and clicks go through onclick to share() with a
 * scene constant or to MediaStore. Each action calls poster(), which draws the current page again,
 * so whatever is on screen at that moment is captured. The screen makes no request: the model,
 * view and presenter factories return null.
 */
package com.lm.paizhong.HomePage.MIneFragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.provider.MediaStore;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.lm.paizhong.Adapter.ShareHaiBaoAdapter;
import com.lm.paizhong.BasePackge.BaseActivity;
import com.lm.paizhong.BasePackge.BasePresenter;
import com.lm.paizhong.BasePackge.Model;
import com.lm.paizhong.DataBean.UserInfoJson;
import com.lm.paizhong.R;
import com.lm.paizhong.Utils.Constant;
import com.lm.paizhong.Utils.Utils;
import com.lm.paizhong.Views.SVPView.SVProgressHUD;
import com.lm.paizhong.Views.TintBar;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 邀请好友: the invitation posters (ShareHaiBaoAdapter) of the user in the "myInfoBean" extra, each
 * with the QR code of the invitation link. The poster shown is shared to WeChat friends or moments,
 * or saved to the gallery.
 */
public class InvitationActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.layout_share_pyq)
    LinearLayout layout_share_pyq;
    @BindView(R.id.layout_share_wx)
    LinearLayout layout_share_wx;
    @BindView(R.id.layout_download)
    LinearLayout layout_download;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    @BindView(R.id.magic_indicator3)
    MagicIndicator magicIndicator;
    /**
     * The adapter supplies both the pager pages and, through getPrimaryItem, the view that
     * poster() draws.
     */
    private ShareHaiBaoAdapter adapter;
    private SVProgressHUD svp;

    @Override
    protected void initViews() {
        TintBar.fitTitleBar(this, findViewById(R.id.tool_bar));
        title.setText("邀请好友");
        svp = new SVProgressHUD(this);
        adapter = new ShareHaiBaoAdapter(this, mViewpager, (UserInfoJson.DataBean) getIntent().getSerializableExtra("myInfoBean"));
        mViewpager.setAdapter(adapter);
        CommonNavigator navigator = new CommonNavigator(this);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count follows the adapter, so there is one tab per poster.
                return adapter.getCount();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView titleView = new SimplePagerTitleView(context);
                // index is zero-based, so page 0 is labelled 海报1.
                titleView.setText("海报" + (index + 1));
                titleView.setNormalColor(Color.GRAY);
                titleView.setSelectedColor(Color.RED);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a tab moves the pager to that tab's page.
                        mViewpager.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return new LinePagerIndicator(context);
            }
        });
        magicIndicator.setNavigator(navigator);
        // Bound after the adapter, whose constructor clears the pager's listeners.
        ViewPagerHelper.bind(magicIndicator, mViewpager);
    }

    @OnClick({R.id.layout_share_pyq, R.id.layout_share_wx, R.id.layout_download, R.id.back_image})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.back_image:
                finish();
                break;
            case R.id.layout_share_wx:
                // WXSceneSession sends to a chat and WXSceneTimeline posts to moments. Both go
                // through the same share method.
                share(SendMessageToWX.Req.WXSceneSession);
                break;
            case R.id.layout_share_pyq:
                share(SendMessageToWX.Req.WXSceneTimeline);
                break;
            case R.id.layout_download:
                // insertImage returns null when saving fails, and that result picks which message
                // is shown.
                String uri = MediaStore.Images.Media.insertImage(getContentResolver(), poster(), "paizhong_invitation", null);
                svp.showInfoWithStatus(uri == null ? "保存失败" : "海报已保存到相册");
                break;
        }
    }

    private void share(int scene) {
        // A fresh API object is created for each share, using the app id from Constant.
        IWXAPI api = WXAPIFactory.createWXAPI(getApplicationContext(), Constant.PZ_WX_appid);
        // The installed check comes before the poster is drawn, so no bitmap is made when WeChat
        // is missing.
        if (!api.isWXAppInstalled()) {
            svp.showInfoWithStatus("您的设备未安装微信客户端");
            return;
        }
        Bitmap bitmap = poster();
        WXMediaMessage msg = new WXMediaMessage(new WXImageObject(bitmap));
        // The thumbnail is 120 wide, and its height keeps the poster's aspect ratio. Multiplying
        // before the integer division keeps precision: a 600x1000 poster gives 120*1000/600 = 200,
        // so 120x200.
        msg.thumbData = Utils.bmpToByteArray(Bitmap.createScaledBitmap(bitmap, 120, 120 * bitmap.getHeight() / bitmap.getWidth(), true));
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = Utils.buildTransaction("img");
        req.message = msg;
        req.scene = scene;
        api.sendReq(req);
    }

    /**
     * The poster page on screen, drawn into a bitmap.
     */
    private Bitmap poster() {
        // This is the page view the adapter holds for the index now shown in the pager.
        View page = adapter.getPrimaryItem(mViewpager.getCurrentItem());
        // The bitmap takes the page's laid-out size. A page not yet laid out has width or height
        // 0, and createBitmap throws for that.
        Bitmap bitmap = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
        // draw renders the whole page view hierarchy into the bitmap at its current state.
        page.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Override
    protected int getActivityLayoutID() {
        return R.layout.activity_invitation;
    }

    @Override
    public Model createModel() {
        return null;
    }

    @Override
    public com.lm.paizhong.BasePackge.View createView() {
        return null;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }
}
