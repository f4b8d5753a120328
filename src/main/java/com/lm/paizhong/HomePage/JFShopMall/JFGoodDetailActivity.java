/*
 * Shows one points-mall product. It reads the product id from the launching Intent and asks the
 * presenter to fetch the details. From the parsed reply in setlist it fills a square image banner,
 * the name, a count, the points price and a vertical list of full-width detail images. A scroll
 * listener on the NestedScrollView keeps the two header tabs in step with the scroll position, and
 * tapping a tab scrolls to its section. The buy button and the SKU row open a JFSkuDialog over the
 * last loaded goodsBean, whose buttons are relayed as EventBus posts rather than handled here;
 * setlist relies on the adapter and mWidth that initViews prepares.
 */
package com.lm.paizhong.HomePage.JFShopMall;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.lm.paizhong.BasePackge.BaseActivity;
import com.lm.paizhong.BasePackge.BaseMvpActivity;
import com.lm.paizhong.DataBean.GoodsDetailJson;
import com.lm.paizhong.MyDialog.JFSkuDialog;
import com.lm.paizhong.MyPZModel.JFGoodDetailActivityModel;
import com.lm.paizhong.MyPZPresenter.JFGoodDetailActivityPresenter;
import com.lm.paizhong.MyPZView.JFGoodDetailActivityView;
import com.lm.paizhong.R;
import com.lm.paizhong.Utils.Constant;
import com.lm.paizhong.Utils.GlideImageLoaderForGoodsBanner;
import com.lm.paizhong.Utils.ReIDUtil;
import com.lm.paizhong.Utils.Utils;
import com.lm.paizhong.Views.GoodsBannerLayout;
import com.lm.paizhong.Views.SVPView.OnDismissListener;
import com.lm.paizhong.Views.SVPView.SVProgressHUD;
import com.lm.paizhong.Views.TintBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@SuppressLint("NonConstantResourceId")
public class JFGoodDetailActivity extends BaseActivity<JFGoodDetailActivityModel, JFGoodDetailActivityView, JFGoodDetailActivityPresenter> implements JFGoodDetailActivityView {

    /**
     * One HUD serves as the progress indicator handed to the presenter and as the error popup;
     * when the id is missing, its dismiss listener closes the activity.
     */
    private SVProgressHUD svp;
    @BindView(R.id.title_goods)
    TextView title_goods;
    @BindView(R.id.title_detail)
    TextView title_detail;
    @BindView(R.id.view_goods)
    View view_goods;
    @BindView(R.id.view_detail)
    View view_detail;

    /**
     * Taken from the Intent extra "id" only when that extra is non-empty; otherwise it stays null
     * and initViews stops after showing the error.
     */
    private String goodsid;
    @BindView(R.id.spell_count)
    TextView spell_count;
    @BindView(R.id.recycle_view_images)
    RecyclerView recycle_view_images;
    /**
     * Built in initViews over imageslist; the adapter keeps that exact list instance, so setlist
     * must refill imageslist in place rather than assign a new list.
     */
    private BaseQuickAdapter<GoodsDetailJson.DataBean.DetailsImageUrlListBean, BaseViewHolder> mImagesAdapter;
    private List<GoodsDetailJson.DataBean.DetailsImageUrlListBean> imageslist = new ArrayList<>();
    @BindView(R.id.banner)
    GoodsBannerLayout topbanner;

    /**
     * Screen width in pixels, used both as the banner's side length and as every detail image's
     * width.
     */
    private int mWidth;

    private int text_color_black;
    private int text_color_gray;
    @BindView(R.id.goods_name)
    TextView goods_name;
    @BindView(R.id.points_price)
    TextView points_price;
    /**
     * Last parsed product data; null until setlist succeeds, and passed as-is to each new SKU
     * dialog.
     */
    private GoodsDetailJson.DataBean goodsBean;
    private JFSkuDialog skuDialog;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.relayout_share)
    View relayout_share;

    @OnClick({R.id.back_image,R.id.layout_goods,R.id.layout_detail,R.id.layout_choose_sku,R.id.button})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.layout_goods:
                nestedScrollView.fullScroll(NestedScrollView.FOCUS_UP);
                break;
            case R.id.layout_detail:
                // Scrolls so the image list's top edge reaches the top; the scroll listener then
                // sees scrollY at or past recycle_view_images.getTop() and highlights the detail
                // tab.
                nestedScrollView.smoothScrollTo(0, recycle_view_images.getTop());
                break;
            case R.id.back_image:
                finish();
                break;
            case R.id.button:
            case R.id.layout_choose_sku:
                // The button and the SKU row share this path by fall-through; a fresh dialog is
                // built on every tap, so the listener's skuDialog.dismiss() always targets the
                // dialog currently shown.
                skuDialog = new JFSkuDialog(mCurrentActivity, goodsBean,new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            // The outer area and cancel close the dialog, while confirm and the
                            // minus/plus buttons only post constants on the default EventBus and
                            // leave the dialog open, so quantity and purchase handling belong to
                            // whatever subscribes to those events.
                            case R.id.view:
                            case R.id.cancel:
                                skuDialog.dismiss();
                                break;
                            case R.id.confirm:
                                EventBus.getDefault().post(Constant.JFGoodsGoToBuy);
                                break;
                            case R.id.coupon_num_jian:
                                EventBus.getDefault().post(Constant.JFGoodsBuyNumReduce);
                                break;
                            case R.id.coupon_num_jia:
                                EventBus.getDefault().post(Constant.JFGoodsBuyNumAdd);
                                break;
                        }
                    }
                });
                skuDialog.show();
        }
    }

    //left ：0 ; right ： 1
    private int index = 0;

    /**
     * Highlights one tab (black, bold, underline visible) and greys the other; the early return
     * when position equals index means the frequent scroll callbacks repaint only when the section
     * boundary is crossed. Because index starts at 0, a first call with 0 changes nothing, so the
     * layout's own initial styling decides the starting look.
     */
    private void selectTitle(int position) {
        if (position == index) {
            return;
        }
        if (position == 0) {
            title_goods.setTextColor(text_color_black);
            view_goods.setVisibility(View.VISIBLE);
            title_goods.getPaint().setFakeBoldText(true);
            title_detail.setTextColor(text_color_gray);
            view_detail.setVisibility(View.INVISIBLE);
            title_detail.getPaint().setFakeBoldText(false);
        } else {
            title_detail.setTextColor(text_color_black);
            view_detail.setVisibility(View.VISIBLE);
            title_detail.getPaint().setFakeBoldText(true);
            title_goods.setTextColor(text_color_gray);
            view_goods.setVisibility(View.INVISIBLE);
            title_goods.getPaint().setFakeBoldText(false);
        }
        // Recorded after repainting so the next identical request hits the early return.
        index = position;
    }

    /**
     * Resolves the two tab colors from theme attributes; initViews calls this before registering
     * the scroll listener, so selectTitle never sees unset colors.
     */
    private void getThisPageReID() {
        text_color_gray = ReIDUtil.getmyColor(mCurrentActivity, R.attr.text_color_gray);
        text_color_black = ReIDUtil.getmyColor(mCurrentActivity, R.attr.text_color_black);
    }


    @Override
    protected int getActivityLayoutID() {
        return R.layout.activity_j_f_good_detail;
    }

    @Override
    protected void initViews() {
        TintBar.fitTitleBar(this, findViewById(R.id.tool_bar));
        svp = new SVProgressHUD(this);
        getThisPageReID();
        relayout_share.setVisibility(View.INVISIBLE);

        if (!TextUtils.isEmpty(getIntent().getStringExtra("id"))) {
            goodsid = getIntent().getStringExtra("id");
        }
        // Without an id nothing is loaded: the HUD shows the error and the activity finishes once
        // it is dismissed.
        if (TextUtils.isEmpty(goodsid)) {
            svp.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss(SVProgressHUD hud) {
                    finish();
                }
            });
            svp.showInfoWithStatus(getResources().getString(R.string.err));
            return;
        }

        // Makes the banner square at screen width, e.g. a 1080 px wide screen gives a 1080 by 1080
        // banner.
        mWidth = Utils.getWidth(mCurrentActivity);
        ViewGroup.LayoutParams layoutParams_banner = topbanner.getLayoutParams();
        layoutParams_banner.height = mWidth;
        layoutParams_banner.width = mWidth;
        topbanner.setLayoutParams(layoutParams_banner);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mCurrentActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycle_view_images.setLayoutManager(layoutManager);
        mImagesAdapter = new BaseQuickAdapter<GoodsDetailJson.DataBean.DetailsImageUrlListBean, BaseViewHolder>(R.layout.layout_item_goods_detail_list, imageslist) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, GoodsDetailJson.DataBean.DetailsImageUrlListBean item) {
                ImageView image = helper.getView(R.id.image);
                // Each row loads the bitmap through Glide into a SimpleTarget, so the ImageView is
                // sized only once the bitmap arrives.
                Glide.with(BaseMvpActivity.mCurrentActivity).asBitmap().load(item.getUrl()).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        int intrinsicWidth = resource.getWidth();
                        int intrinsicHeight = resource.getHeight();
                        ViewGroup.LayoutParams layoutParams = image.getLayoutParams();

                        // Keeps the bitmap's aspect ratio at full width: with mWidth 1080 and a
                        // 750 by 1500 bitmap, 1080 / 750f = 1.44, times 1500 gives 2160 px; the
                        // float cast matters, since integer 1080 / 750 would be 1 and yield 1500.
                        layoutParams.height = (int) (mWidth / ((float) intrinsicWidth) * intrinsicHeight);
                        layoutParams.width = mWidth;
                        //设置图片的相对于屏幕的宽高比
                        image.setLayoutParams(layoutParams);
                        image.setImageBitmap(resource);
                    }
                });
            }
        };
        recycle_view_images.setAdapter(mImagesAdapter);
        nestedScrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Any scroll position above the detail list's top counts as the goods section.
                if (scrollY < recycle_view_images.getTop()) {//商品
                    selectTitle(0);
                } else {//详情
                    selectTitle(1);
                }
            }
        });
        loadData();
    }

    private void loadData() {
        // The id is appended as the query parameter and no params map is sent.
        presenter.getlist(mCurrentActivity, svp, "https://api.mall.example/shop/product/details?id=" + goodsid, null);
    }


    /**
     * Parses the reply into GoodsDetailJson and fills the views in order; any exception, such as a
     * missing data object or image list, shows the error HUD, and views filled before the failure
     * keep their new values.
     */
    @Override
    public void setlist(String result) {
        try {
            Gson gson = new Gson();
            GoodsDetailJson goodsDetailJson = gson.fromJson(result, GoodsDetailJson.class);
            goodsBean = goodsDetailJson.getData();
            initBanner(goodsBean.getHeadImageUrlList());
            goods_name.setText(goodsBean.getName());
            // Concatenation with "" turns the count and the minimum points into display strings.
            spell_count.setText(goodsBean.getSpellCount() + "");
            points_price.setText(goodsBean.getSkuMinPoints() + "");

            // Clearing first means a repeated load replaces the detail images instead of appending
            // duplicates.
            imageslist.clear();
            for (GoodsDetailJson.DataBean.DetailsImageUrlListBean item : goodsBean.getDetailsImageUrlList()) {
                imageslist.add(item);
            }
            mImagesAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            svp.showInfoWithStatus(getResources().getString(R.string.err));
        }
    }

    private void initBanner(List<GoodsDetailJson.DataBean.HeadImageUrlListBean> list) {
        topbanner.setImageLoader(new GlideImageLoaderForGoodsBanner());
        topbanner.setViewUrls(list);
    }

    /**
     * showProgress, showToast and setServiceErr are empty, so these presenter callbacks have no
     * visible effect on this screen.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void setServiceErr(String msg) {

    }

    @Override
    public JFGoodDetailActivityModel createModel() {
        return new JFGoodDetailActivityModel();
    }

    @Override
    public JFGoodDetailActivityPresenter createPresenter() {
        return new JFGoodDetailActivityPresenter();
    }

    /**
     * The activity implements JFGoodDetailActivityView itself, so it hands itself to BaseActivity
     * as the view.
     */
    @Override
    public JFGoodDetailActivityView createView() {
        return this;
    }
}
