/*
 * Shows a product detail screen: the product id, order id and type come from the launching Intent,
 * and the presenter is then asked for the product details, the open groups for the product, the
 * shop's recommended goods and a paged list of hot goods. The presenter hands each result back as
 * raw JSON to setGoodsDetail, setGoodsOrderNumData, setRecommendGood or setHotGood, which parse it
 * with Gson into views and into lists the adapters share. Shop recommendations are requested only
 * from setGoodsDetail, because they need the shop id found there. A scroll listener and the title
 * taps keep the two tab titles matched to the scroll position. The group rows run countdown
 * timers, which are held in timers and cancelled when the rows are rebuilt and in onDestroy.
 */
package com.lm.paizhong.HomePage.HomePage;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.lm.paizhong.Adapter.PlatformHotGoodsListAdpater;
import com.lm.paizhong.Adapter.ShopGoodRecommendAdapter;
import com.lm.paizhong.BasePackge.BaseActivity;
import com.lm.paizhong.BasePackge.MainAppliaction;
import com.lm.paizhong.DataBean.GoodsDetailChiJson;
import com.lm.paizhong.DataBean.GoodsDetailJson;
import com.lm.paizhong.DataBean.ShopRecommendGoodJson;
import com.lm.paizhong.DataBean.User;
import com.lm.paizhong.HomePage.LiaoTian.ChatActivity;
import com.lm.paizhong.MyPZModel.GoodsDetailOriginalActivityModel;
import com.lm.paizhong.MyPZPresenter.GoodsDetailOriginalActivityPresenter;
import com.lm.paizhong.MyPZView.GoodsDetailOriginalActivityView;
import com.lm.paizhong.R;
import com.lm.paizhong.Utils.Constant;
import com.lm.paizhong.Utils.DateUtils;
import com.lm.paizhong.Utils.DensityUtil;
import com.lm.paizhong.Utils.GlideImageLoaderForGoodsBanner;
import com.lm.paizhong.Utils.GlideUtils;
import com.lm.paizhong.Utils.ReIDUtil;
import com.lm.paizhong.Utils.Utils;
import com.lm.paizhong.Views.GoodsBannerLayout;
import com.lm.paizhong.Views.MyGridView;
import com.lm.paizhong.Views.SVPView.OnDismissListener;
import com.lm.paizhong.Views.SVPView.SVProgressHUD;
import com.lm.paizhong.Views.TextViewSwitcher.RollingTextAdapter;
import com.lm.paizhong.Views.TextViewSwitcher.TextViewSwitcher;
import com.lm.paizhong.Views.TintBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The activity is also the presenter's view, since createView returns this, so every presenter
 * callback lands on a method of this class.
 */
public class GoodsDetailOriginalActivity extends BaseActivity<GoodsDetailOriginalActivityModel, GoodsDetailOriginalActivityView, GoodsDetailOriginalActivityPresenter> implements GoodsDetailOriginalActivityView {


    /**
     * One HUD, passed into every presenter request and used for error messages; when the required
     * extras are missing, its dismiss listener closes the activity.
     */
    private SVProgressHUD svp;
    /**
     * Empty-string defaults keep the word null out of the request URLs; an Intent extra replaces a
     * default only when it is non-empty. goodsid and orderType are required, while biddingOrderId
     * may stay empty.
     */
    private String goodsid = "", biddingOrderId = "", orderType = "";

    /**
     * Backs the hot goods adapter; setHotGood clears it for page 1 and appends each later page.
     */
    private List<ShopRecommendGoodJson.DataBean.ListBean> datalist = new ArrayList<>();
    private PlatformHotGoodsListAdpater adapter;

    /**
     * Backs the detail image adapter and is replaced as a whole on each setGoodsDetail.
     */
    private List<GoodsDetailJson.DataBean.DetailsImageUrlListBean> imageslist = new ArrayList<>();
    private BaseQuickAdapter<GoodsDetailJson.DataBean.DetailsImageUrlListBean, BaseViewHolder> mImagesAdapter;

    private ShopGoodRecommendAdapter gridViewAdapter;
    /**
     * Backs the recommendation grid and is refilled from the shop recommendation response, which
     * is requested with a page size of 9.
     */
    private List<ShopRecommendGoodJson.DataBean.ListBean> recommendlist = new ArrayList<>();

    @BindView(R.id.banner)
    GoodsBannerLayout topbanner;
    @BindView(R.id.no_data)
    LinearLayout no_data;
    @BindView(R.id.no_data_image)
    ImageView no_data_image;
    @BindView(R.id.no_data_text)
    TextView no_data_text;
    @BindView(R.id.recycle_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.recycle_view_images)
    RecyclerView recycle_view_images;

    @BindView(R.id.gridView)
    MyGridView gridView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;

    @BindView(R.id.view_goods)
    View view_goods;
    @BindView(R.id.view_detail)
    View view_detail;

    @BindView(R.id.title_goods)
    TextView title_goods;
    @BindView(R.id.title_detail)
    TextView title_detail;

    /**
     * Screen width, used as the banner's side, the width of each detail image and part of the tab
     * switch offset; it stays 0 when initViews returns early.
     */
    private int mWidth;
    /**
     * The countdowns of the rolling group rows, cancelled when the rows are rebuilt and at destroy.
     */
    private List<CountDownTimer> timers = new ArrayList<>();
    /**
     * Page number of the hot goods list, starting at 1; each load-more raises it before the
     * request goes out.
     */
    private int page = 1;
    /**
     * Becomes false once a hot goods page comes back with fewer than 10 items, after which
     * load-more only shows the no-more-data footer.
     */
    private boolean hasMore = true;

    @BindView(R.id.goods_name)
    TextView goods_name;
    @BindView(R.id.goods_promotion_price)
    TextView goods_promotion_price;
    @BindView(R.id.goods_price)
    TextView goods_price;
    @BindView(R.id.spell_count)
    TextView spell_count;
    @BindView(R.id.help_people)
    TextView help_people;

    @BindView(R.id.shop_image)
    ImageView shop_image;
    @BindView(R.id.shop_name)
    TextView shop_name;

    @BindView(R.id.rolltext)
    TextViewSwitcher rollingText;
    @BindView(R.id.qiangpai_nodata)
    TextView qiangpai_nodata;

    @BindView(R.id.checkbox_collection)
    CheckBox checkbox_collection;


    /**
     * Null until the first successful setGoodsDetail; the chat, shop and share taps check it
     * before reading shop or image data.
     */
    private GoodsDetailJson.DataBean goodsBean;

    /**
     * Time in milliseconds of the last share tap that got past the 3000 ms gate.
     */
    private long clicktime = 0;

    /**
     * Starting at 0 means selectTitle(0) does nothing until the detail title has been selected
     * once, so the first look of the titles is not set by this class.
     */
    private int index = 0;//当前选中的标题栏
    private int text_color_gray, text_color_black;
    private int nogoodsimage;

    /**
     * Resolves theme attributes into a drawable id and two colors; it must run before the
     * empty-state image is set and before selectTitle reads the colors, which initViews ensures by
     * calling it first.
     */
    private void getThisPageReID() {
        nogoodsimage = ReIDUtil.getmyDrawableID(mCurrentActivity, R.attr.h_no_search_data_image);

        text_color_gray = ReIDUtil.getmyColor(mCurrentActivity, R.attr.text_color_gray);
        text_color_black = ReIDUtil.getmyColor(mCurrentActivity, R.attr.text_color_black);
    }

    /**
     * Setup order matters: extras are checked first, then views are sized, listeners and adapters
     * are attached to lists that already exist, and only then are the first requests sent.
     */
    @Override
    protected void initViews() {
        /**
         * 标题栏适配
         */
        TintBar.fitTitleBar(this, findViewById(R.id.tool_bar));

        svp = new SVProgressHUD(this);

        getThisPageReID();

        if (!TextUtils.isEmpty(getIntent().getStringExtra("id"))) {
            goodsid = getIntent().getStringExtra("id");
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("order"))) {
            biddingOrderId = getIntent().getStringExtra("order");
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("type"))) {
            orderType = getIntent().getStringExtra("type");
        }
        // Without a product id or type, an error HUD is shown and the activity finishes when it is
        // dismissed; the early return means no adapter, listener or request is set up.
        if (TextUtils.isEmpty(goodsid) || TextUtils.isEmpty(orderType)) {
            svp.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss(SVProgressHUD hud) {
                    finish();
                }
            });
            svp.showInfoWithStatus(getResources().getString(R.string.err));
            return;
        }

        mWidth = Utils.getWidth(mCurrentActivity);

        // The banner is made square at the screen width, so a 1080 px wide screen gives a 1080 by
        // 1080 banner.
        ViewGroup.LayoutParams layoutParams = topbanner.getLayoutParams();
        layoutParams.height = mWidth;
        layoutParams.width = mWidth;
        topbanner.setLayoutParams(layoutParams);

        /**
         * 空页面
         */
        no_data_image.setImageResource(nogoodsimage);
        no_data_text.setText("暂无推荐商品");

        /**
         * 刷新布局
         */
        refreshLayout.setEnableRefresh(false);
        // Page is raised before loadDataHotData so the request asks for the next page. The int
        // passed to finishLoadMore is a delay in milliseconds, a limit on how long the footer
        // spins, and setHotGood ends it earlier with finishLoadMore() once the response arrives.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                if (hasMore) {
                    page++;
                    loadDataHotData();

                    refreshlayout.finishLoadMore(10000);
                } else {
                    refreshlayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
        // The detail title is chosen once the scroll passes the top of the image list plus one
        // screen width. With the images at 800 and a width of 1080, scrollY 1879 keeps the goods
        // title and 1880 switches. The detail title tap scrolls to this same offset.
        nestedScrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (scrollY < recycle_view_images.getTop() + mWidth) {
                    selectTitle(0);
                } else {
                    selectTitle(1);
                }
            }
        });

        /**
         * 最热商品列表
         */
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // Two staggered columns, each item as wide as half the screen less 1 dp; a 1080 px screen
        // gives 540 px minus dp2px(1).
        mRecyclerView.setLayoutManager(staggeredGridLayoutManager);
        adapter = new PlatformHotGoodsListAdpater(mCurrentActivity, datalist, Utils.getWidth(mCurrentActivity) / 2 - DensityUtil.dp2px(1));
        mRecyclerView.setAdapter(adapter);

        LinearLayoutManager mManager = new LinearLayoutManager(mCurrentActivity);
        mManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycle_view_images.setLayoutManager(mManager);
        // Each detail image row is loaded at its original size and then laid out at the screen
        // width.
        mImagesAdapter = new BaseQuickAdapter<GoodsDetailJson.DataBean.DetailsImageUrlListBean, BaseViewHolder>(R.layout.layout_item_goods_detail_list, imageslist) {
            @Override
            protected void convert(BaseViewHolder helper, GoodsDetailJson.DataBean.DetailsImageUrlListBean item) {
                ImageView image = helper.getView(R.id.image);
                // A target on the row's image view: binding the recycled row again cancels the
                // load still running for its earlier item.
                Glide.with(mCurrentActivity)
                        .asBitmap()
                        .load(item.getUrl())
                        .override(Target.SIZE_ORIGINAL)
                        .into(new BitmapImageViewTarget(image) {
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                int bitmapWidth = resource.getWidth();
                                int bitmapHeight = resource.getHeight();

                                ViewGroup.LayoutParams layoutParams = image.getLayoutParams();
                                // Keeps the bitmap's aspect ratio at screen width. The float cast
                                // makes the ratio fractional, because int division of 1080 by 750
                                // would give 1. A 750 by 1500 bitmap then gets 1080 / 750 * 1500 =
                                // 2160 px height.
                                layoutParams.height = (int) ((float) mWidth / bitmapWidth * bitmapHeight);
                                layoutParams.width = mWidth;

                                image.setLayoutParams(layoutParams);

                                image.setImageBitmap(resource);
                            }
                        });

            }
        };
        recycle_view_images.setAdapter(mImagesAdapter);

        /**
         * 推荐商品列表
         */
        int gridview_width = (Utils.getWidth(mCurrentActivity) - DensityUtil.dp2px(48)) / 3;
        gridViewAdapter = new ShopGoodRecommendAdapter(mCurrentActivity, recommendlist, gridview_width);
        gridView.setAdapter(gridViewAdapter);

        // Both requests go out together, so the first hot goods page is sent before goodsBean
        // exists and uses the fallback merchant id in loadDataHotData.
        loadGoodsData();

        loadDataHotData();
    }

    /**
     * Sends two requests: the details request carries its parameters in the URL and passes no map,
     * while the open group list sends productId and type in a map.
     */
    private void loadGoodsData() {
        presenter.getGoodsDetail(mCurrentActivity, svp, "https://api.mall.example/shop/product/details?id=" + goodsid + "&type=" + orderType + "&biddingOrderId=" + biddingOrderId, null);

        Log.i("AAAAA", "https://api.mall.example/shop/product/details?id=" + goodsid + "&type=" + orderType + "&biddingOrderId=" + biddingOrderId);

        Map<String, Object> infos = Utils.getMap();
        infos.put("productId", goodsid);
        infos.put("type", orderType);

        presenter.getGoodsOrderNumData(mCurrentActivity, svp, "https://api.mall.example/shop/product/product-being-mass-list", infos);
    }

    /**
     * Asks for the first page of up to nine goods of recommendation type 0 from the given
     * merchant; the result comes back through setRecommendGood.
     */
    private void loadShopRecommendGoodData(int shopId) {
        Map<String, Object> infos = Utils.getMap();
        infos.put("pageNum", 1);
        infos.put("pageSize", 9);
        infos.put("recommendType", 0);
        infos.put("type", orderType);
        infos.put("merchantId", shopId);

        presenter.getRecommendGood(mCurrentActivity, svp, "https://api.mall.example/shop/product/recommend-list", infos);
    }

    /**
     * Uses the same endpoint as the shop recommendations but with recommendation type 1 and the
     * current page. The page size of 10 is the number setHotGood compares against to decide
     * hasMore.
     */
    private void loadDataHotData() {
        Map<String, Object> infos = Utils.getMap();
        infos.put("pageNum", page);
        infos.put("pageSize", 10);
        infos.put("recommendType", 1);
        infos.put("type", orderType);
        // Before details arrive there is no shop, so the fixed merchant id 10000 is sent instead.
        if (goodsBean != null) {
            infos.put("merchantId", goodsBean.getShop().getId());
        } else {
            infos.put("merchantId", 10000);
        }

        presenter.getHotGood(mCurrentActivity, svp, "https://api.mall.example/shop/product/recommend-list", infos);
    }

    @Override
    protected int getActivityLayoutID() {
        return R.layout.activity_goods_detail_original;
    }

    @Override
    public GoodsDetailOriginalActivityModel createModel() {
        return new GoodsDetailOriginalActivityModel();
    }

    @Override
    public GoodsDetailOriginalActivityPresenter createPresenter() {
        return new GoodsDetailOriginalActivityPresenter();
    }

    @Override
    public GoodsDetailOriginalActivityView createView() {
        return this;
    }

    @Override
    public void setServiceErr(String error) {

    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void showProgress() {

    }

    /**
     * Parses the details, keeps them in goodsBean, then fills the banner, name, prices, group
     * counts and shop, asks for shop recommendations and refills the detail images. Any exception,
     * such as malformed JSON or a null data, shop or list, shows the error HUD. Views filled
     * before the failure keep their new text, and goodsBean may already be set.
     */
    @Override
    public void setGoodsDetail(String data) {
        try {
            GoodsDetailJson json = new Gson().fromJson(data, GoodsDetailJson.class);

            goodsBean = json.getData();

            /**
             * 顶部Banner
             */
            initBanner(goodsBean.getHeadImageUrlList());

            /**
             * 商品基本信息
             */
            goods_name.setText(goodsBean.getName());
            goods_promotion_price.setText(new BigDecimal(goodsBean.getSkuMinPromotionPrice()).toString());
            goods_price.setText("直购 ￥" + new BigDecimal(goodsBean.getSkuMinPrice()).toString());

            spell_count.setText("" + goodsBean.getSpellCount());
            // Type "2" selects the first wording and any other type the second; the group row
            // buttons follow the same rule.
            if (orderType.equals("2")) {
                help_people.setText(goodsBean.getTotalSpellPersonNum() + "人正在抢拼，可直接参与");
            } else {
                help_people.setText(goodsBean.getTotalSpellPersonNum() + "人正在寻求帮拼，可直接参与");
            }


            /**
             * 店铺信息
             */
            GlideUtils.LoadImage(mCurrentActivity, shop_image, goodsBean.getShop().getShopImg());
            shop_name.setText(goodsBean.getShop().getShopName());
            /**
             * 推荐商品数据
             */
            if (goodsBean.getId() != 0) {
                loadShopRecommendGoodData(goodsBean.getShop().getId());
            }

            /**
             * 商品详情大图
             */
            imageslist.clear();
            for (GoodsDetailJson.DataBean.DetailsImageUrlListBean item : goodsBean.getDetailsImageUrlList()) {
                imageslist.add(item);
            }
            mImagesAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            svp.showInfoWithStatus(getResources().getString(R.string.err));
        }
    }

    @Override
    public void setGoodsOrderNumData(String data) {
        try {
            // The open groups are passed straight to initRollingView; a parse failure shows the
            // error HUD and leaves the rolling rows as they were.
            GoodsDetailChiJson json = new Gson().fromJson(data, GoodsDetailChiJson.class);
            initRollingView(json.getData());
        } catch (Exception e) {
            svp.showInfoWithStatus(getResources().getString(R.string.err));
        }
    }

    @Override
    public void setRecommendGood(String data) {
        try {
            ShopRecommendGoodJson json = new Gson().fromJson(data, ShopRecommendGoodJson.class);

            // Cleared before refilling, so only the latest response is shown in the grid.
            recommendlist.clear();
            for (ShopRecommendGoodJson.DataBean.ListBean item : json.getData().getList()) {
                recommendlist.add(item);
            }
            gridViewAdapter.notifyDataSetChanged();

        } catch (Exception e) {
            svp.showInfoWithStatus(getResources().getString(R.string.err));
        }
    }

    @Override
    public void setHotGood(String data) {
        try {
            ShopRecommendGoodJson json = new Gson().fromJson(data, ShopRecommendGoodJson.class);

            // Page 1 replaces the list and ends a refresh; any later page is appended and ends the
            // load-more footer.
            if (page == 1) {
                datalist.clear();
                refreshLayout.finishRefresh();
            } else {
                refreshLayout.finishLoadMore();
            }
            // A full page of 10 means more may follow, while a short page ends paging: 10 items
            // keep hasMore true, 7 set it false.
            if (json.getData().getList().size() >= 10) {
                hasMore = true;
            } else {
                hasMore = false;
            }

            datalist.addAll(json.getData().getList());

            adapter.notifyDataSetChanged();
            // The empty state replaces the list only when nothing at all has been loaded, not when
            // a later page is empty.
            if (datalist.size() <= 0) {
                no_data.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
            } else {
                no_data.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            // A failed response still stops the refresh or load-more indicator and keeps the items
            // already shown; page and hasMore are left unchanged.
            if (page == 1) {
                refreshLayout.finishRefresh();
            } else {
                refreshLayout.finishLoadMore();
            }
            if (datalist.size() <= 0) {
                no_data.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
            } else {
                no_data.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The image loader is set before the URLs are handed over, on every call.
     */
    private void initBanner(List<GoodsDetailJson.DataBean.HeadImageUrlListBean> list) {
        topbanner.setImageLoader(new GlideImageLoaderForGoodsBanner());
        topbanner.setViewUrls(list);
    }

    /**
     * Packs the groups into rows of two for the rolling view: rowCount is the ceiling of half the
     * count, computed in double so it doesn't truncate. Five groups give 3 rows, the last being
     * {group 4, null}.
     */
    private void initRollingView(List<GoodsDetailChiJson.DataBean> groupList) {
        final List<GoodsDetailChiJson.DataBean[]> qpclist = new ArrayList();
        double groupCount = groupList.size();
        int rowCount = (int) Math.ceil(groupCount / 2);

        for (int i = 0; i < rowCount; i++) {
            int width = 2;
            final GoodsDetailChiJson.DataBean[] persons = new GoodsDetailChiJson.DataBean[2];
            for (int j = 0; j < width; j++) {
                // Past the end of the list the slot is left null, and getView hides that half of
                // the row.
                if (i * width + j >= groupList.size()) {
                    continue;
                }
                persons[j] = groupList.get(i * width + j);
            }
            qpclist.add(persons);
        }

        if (qpclist.size() > 0) {
            rollingText.setVisibility(View.VISIBLE);
            qiangpai_nodata.setVisibility(View.GONE);
        } else {
            rollingText.setVisibility(View.GONE);
            qiangpai_nodata.setVisibility(View.VISIBLE);
        }

        // Old rows' timers are stopped before the new adapter is attached, so they stop writing to
        // views that are no longer shown.
        cancelTimers();
        rollingText.setAdapter(new RollingTextAdapter() {
            @Override
            public int getCount() {
                return qpclist.size();
            }

            @Override
            public View getView(Context context, View convertView, int position) {
                final GoodsDetailChiJson.DataBean[] persons = qpclist.get(position);
                View view = View.inflate(context, R.layout.layout_item_goods_detail_chi, null);

                LinearLayout layout_zong1 = view.findViewById(R.id.layout_zong1);
                RoundedImageView image1 = view.findViewById(R.id.image1);
                TextView name1 = view.findViewById(R.id.name1);
                TextView group_num_que1 = view.findViewById(R.id.group_num_que1);
                TextView time1 = view.findViewById(R.id.time1);
                TextView button1 = view.findViewById(R.id.button1);

                RoundedImageView image2 = view.findViewById(R.id.image2);
                TextView name2 = view.findViewById(R.id.name2);
                LinearLayout layout_zong2 = view.findViewById(R.id.layout_zong2);
                TextView group_num_que2 = view.findViewById(R.id.group_num_que2);
                TextView time2 = view.findViewById(R.id.time2);
                TextView button2 = view.findViewById(R.id.button2);

                if (persons[0] != null) {
                    layout_zong1.setVisibility(View.VISIBLE);

                    final GoodsDetailChiJson.DataBean data = persons[0];
                    name1.setText(data.getUserName());
                    GlideUtils.LoadImage(mCurrentActivity, image1, data.getHeadImg());
                    group_num_que1.setText(data.getLackNum() + "");
                    // Counts down from getCountdownTime in milliseconds and ticks once per second.
                    // Each tick is turned into whole seconds for Second2Date. A new timer starts
                    // every time this row view is built; it is kept in timers.
                    timers.add(new CountDownTimer(data.getCountdownTime(), 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            long seconds = millisUntilFinished / 1000;
                            time1.setText(DateUtils.Second2Date(seconds));
                        }

                        @Override
                        public void onFinish() {
                            time1.setText("00:00:00");
                        }
                    }.start());

                    button1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                    if (orderType.equals("2")) {
                        button1.setText("去抢拼");
                    } else {
                        button1.setText("去帮拼");
                    }
                } else {
                    layout_zong1.setVisibility(View.GONE);
                }
                // The second slot is null on the last row when the group count is odd, and its
                // half is then hidden.
                if (persons[1] != null) {
                    layout_zong2.setVisibility(View.VISIBLE);

                    final GoodsDetailChiJson.DataBean data = persons[1];
                    name2.setText(data.getUserName());
                    GlideUtils.LoadImage(mCurrentActivity, image2, data.getHeadImg());
                    group_num_que2.setText(data.getLackNum() + "");
                    timers.add(new CountDownTimer(data.getCountdownTime(), 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            long seconds = millisUntilFinished / 1000;
                            time2.setText(DateUtils.Second2Date(seconds));
                        }

                        @Override
                        public void onFinish() {
                            time2.setText("00:00:00");
                        }
                    }.start());

                    button2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                    if (orderType.equals("2")) {
                        button2.setText("去抢拼");
                    } else {
                        button2.setText("去帮拼");
                    }
                } else {
                    layout_zong2.setVisibility(View.GONE);
                }

                return view;
            }
        });

        // Rows flip only when there are at least two; with one row or none, flipping is stopped.
        if (qpclist.size() > 1) {
            rollingText.startFlipping();
        } else {
            rollingText.stopFlipping();
        }
    }

    @OnClick({R.id.back_image, R.id.layout_chat, R.id.layout_goods, R.id.layout_detail, R.id.layout_goto_shop, R.id.relayout_share})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.back_image:
                finish();
                break;
            case R.id.layout_chat:
                // Chat needs a login and loaded details. It opens ChatActivity for the shop, using
                // the shop id as the chat id and type 1. The Intent is built from the application
                // instance and carries FLAG_ACTIVITY_NEW_TASK.
                if (!User.getUser().isLogin()) {
                    Utils.gotoLogin(mCurrentActivity);
                    return;
                }
                if (goodsBean == null) {
                    svp.showInfoWithStatus(getResources().getString(R.string.err));
                    return;
                }

                ChatInfo chatInfo = new ChatInfo();
                chatInfo.setType(1);
                chatInfo.setId("" + goodsBean.getShop().getId());
                chatInfo.setChatName(goodsBean.getShop().getShopName());

                Intent it = new Intent(MainAppliaction.getInstance(), ChatActivity.class);
                it.putExtra("chatInfo", chatInfo);
                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(it);
                break;
            case R.id.layout_goods:
                // Scrolling to the top makes the scroll listener select the goods title.
                nestedScrollView.fullScroll(NestedScrollView.FOCUS_UP);
                break;
            case R.id.layout_detail:
                // Scrolls to the same offset the scroll listener uses as its switch point, so the
                // detail title becomes selected.
                nestedScrollView.smoothScrollTo(0, recycle_view_images.getTop() + mWidth);
                break;
            case R.id.layout_goto_shop:
                // The shop page needs a login and loaded details, and gets the shop id as a string
                // extra.
                if (!User.getUser().isLogin()) {
                    Utils.gotoLogin(mCurrentActivity);
                    return;
                }
                if (goodsBean == null) {
                    svp.showInfoWithStatus(getResources().getString(R.string.err));
                    return;
                }

                Intent intent = new Intent(mCurrentActivity, StoreDetailActivity.class);
                intent.putExtra("shopid", ""+goodsBean.getShop().getId());
                startActivity(intent);
                break;
            case R.id.relayout_share:
                // Taps within 3000 ms of the last accepted tap are ignored. A tap at 10000 blocks
                // one at 12500, but one at 13000 is accepted. clicktime is updated before the
                // login check, so a tap that leads to login also starts the window.
                if ((System.currentTimeMillis() - clicktime) < 3000) {
                    return;
                }
                clicktime = System.currentTimeMillis();

                if (!User.getUser().isLogin()) {
                    Utils.gotoLogin(mCurrentActivity);
                    return;
                }

                if (goodsBean == null) {
                    svp.showInfoWithStatus(getResources().getString(R.string.err));
                    return;
                }

                // Sharing needs the WeChat client on the device; without it a message is shown and
                // nothing is sent.
                IWXAPI api = WXAPIFactory.createWXAPI(getApplicationContext(), Constant.PZ_WX_appid);
                if (!api.isWXAppInstalled()) {
                    svp.showInfoWithStatus("您的设备未安装微信客户端");
                    return;
                }

                WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
                miniProgramObj.webpageUrl = "http://www.qq.com"; // 兼容低版本的网页链接
                miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;// 正式版:0，测试版:1，体验版:2
                miniProgramObj.userName = Constant.PZ_WX_MiNi_Program_ID;     // 小程序原始ID
                // The mini program path carries the product id, type, order id and the current
                // user's id as query parameters.
                miniProgramObj.path = Constant.PZ_WX_MiNi_Program_GoodsDetail + "?id=" + goodsid + "&type=" + orderType + "&orderId=" + biddingOrderId + "&uid=" + User.getUser().getId();            //小程序页面路径

                final WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
                // 小程序消息title
                msg.title = goodsBean.getName();
                // 小程序消息desc
                msg.description = "";

                // With no head image, the app icon is scaled to a 200 by 160 thumbnail and the
                // message is sent right away.
                if (goodsBean.getHeadImageUrlList().size() <= 0) {
                    Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.app_icon);
                    Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 200, 160, true);
                    msg.thumbData = Utils.bmpToByteArray(thumbBmp);

                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = Utils.buildTransaction("miniProgram");
                    req.message = msg;
                    req.scene = SendMessageToWX.Req.WXSceneSession;
                    api.sendReq(req);
                    return;
                }

                // Otherwise the first head image is loaded with Glide and the message is sent from
                // the Glide callback, after onclick has returned. A loaded image and a failed load
                // both produce a 200 by 160 thumbnail and the same session request, the failure
                // case using the app icon.
                String imageurl = goodsBean.getHeadImageUrlList().get(0).getUrl();
                Glide.with(mCurrentActivity).asBitmap().load(imageurl).error(R.drawable.app_icon).diskCacheStrategy(DiskCacheStrategy.ALL).into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                    }

                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        Bitmap thumbBmp = Bitmap.createScaledBitmap(resource, 200, 160, true);
                        msg.thumbData = Utils.bmpToByteArray(thumbBmp);

                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction = Utils.buildTransaction("miniProgram");
                        req.message = msg;
                        req.scene = SendMessageToWX.Req.WXSceneSession;
                        api.sendReq(req);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.app_icon);
                        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 200, 160, true);
                        msg.thumbData = Utils.bmpToByteArray(thumbBmp);

                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction = Utils.buildTransaction("miniProgram");
                        req.message = msg;
                        req.scene = SendMessageToWX.Req.WXSceneSession;
                        api.sendReq(req);
                    }
                });

                break;
        }
    }

    /**
     * Position 0 highlights the goods title and any other value the detail title: black text, fake
     * bold and the underline view shown, while the other title is grayed. INVISIBLE keeps the
     * hidden underline's space so the titles don't shift. The early return stops restyling on
     * every scroll event.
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
        index = position;
    }

    /**
     * Stops the countdowns of the rolling group rows built so far.
     */
    private void cancelTimers() {
        for (CountDownTimer timer : timers) {
            timer.cancel();
        }
        timers.clear();
    }

    /**
     * Cancelling here stops the countdowns from ticking into this activity's views after it is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelTimers();
    }
}
