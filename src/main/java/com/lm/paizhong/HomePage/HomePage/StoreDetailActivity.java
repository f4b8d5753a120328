/*
 * Shows one shop's header (image, name, address, phone) above a paged list of its products, with
 * pull-to-refresh and pull-up loading. initViews reads the "shopid" extra, wires the refresh
 * listeners and the list adapter, then calls loadData, which hands the page request to the
 * presenter. The presenter answers through setStoreDetails, which parses the JSON, replaces or
 * extends datalist and decides whether more pages exist. page, hasMore and datalist are shared
 * between the listeners, loadData and setStoreDetails. Onclick relies on shopBean and store_phone,
 * which stay unset until the first response arrives.
 */
package com.lm.paizhong.HomePage.HomePage;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.lm.paizhong.BasePackge.BaseActivity;
import com.lm.paizhong.DataBean.StoreDetailJson;
import com.lm.paizhong.MyDialog.ShopZhiZiDialog;
import com.lm.paizhong.MyPZModel.StoreDetailActivityModel;
import com.lm.paizhong.MyPZPresenter.StoreDetailActivityPresenter;
import com.lm.paizhong.MyPZView.StoreDetailActivityView;
import com.lm.paizhong.R;
import com.lm.paizhong.Utils.GlideUtils;
import com.lm.paizhong.Utils.ReIDUtil;
import com.lm.paizhong.Utils.Utils;
import com.lm.paizhong.Views.SVPView.OnDismissListener;
import com.lm.paizhong.Views.SVPView.SVProgressHUD;
import com.lm.paizhong.Views.TintBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 店铺详情页面
 */
public class StoreDetailActivity extends BaseActivity<StoreDetailActivityModel, StoreDetailActivityView, StoreDetailActivityPresenter> implements StoreDetailActivityView {
    @BindView(R.id.title)
    TextView title;//标题
    @BindView(R.id.right_text)
    TextView right_text;//右侧文字
    @BindView(R.id.right_image_1)
    ImageView right_image;//右侧图片
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;//刷新
    @BindView(R.id.recycle_view)
    RecyclerView mRecyclerView;//recycleview
    @BindView(R.id.no_data)
    LinearLayout no_data;//没有商品
    @BindView(R.id.no_data_image)
    ImageView no_data_image;//没有图片
    @BindView(R.id.no_data_text)
    TextView no_data_text;//没有文字
    @BindView(R.id.store_name)
    TextView store_name;//商店名称
    @BindView(R.id.store_image)
    RoundedImageView store_image;//商店图片
    @BindView(R.id.store_address)
    TextView store_address;//商店地址
    private String shopid;//商家id
    private String store_phone;//商户电话
    private SVProgressHUD svp;//加载框
    private StoreDetailJson.DataBean.ShopBean shopBean;//商店信息
    /**
     * Drawable id for the empty-list image, filled by getThisPageReID; 0 until then.
     */
    private int nogoodsimage;//暂无商品图片
    private int m_mendian_zizhi;//店铺资质
    private BaseQuickAdapter<StoreDetailJson.DataBean.ProductBean, BaseViewHolder> adapter;
    /**
     * Set from the size of the last page received; checked before each pull-up load.
     */
    private boolean hasMore = true;//是否还有更多
    /**
     * 1-based page number sent as pageNum; reset to 1 on refresh and incremented on each pull-up.
     */
    private int page = 1;//页数
    private List<StoreDetailJson.DataBean.ProductBean> datalist = new ArrayList<>();//商品列表
    private ShopZhiZiDialog zhiziDialog;//资质图片

    @Override
    protected int getActivityLayoutID() {
        return R.layout.activity_store_detail;
    }

    /**
     * 获取页面ReID
     */
    private void getThisPageReID() {
        // Both ids come from the R.attr attributes passed in, so the images follow the current
        // theme attribute values.
        nogoodsimage = ReIDUtil.getmyDrawableID(mCurrentActivity, R.attr.h_no_search_data_image);
        m_mendian_zizhi = ReIDUtil.getmyDrawableID(mCurrentActivity, R.attr.m_mendian_zizhi);
    }


    /**
     * @param view 点击事件
     */
    @OnClick({R.id.back_image, R.id.right_text, R.id.right_image_1, R.id.store_phone})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.back_image://返回事件
                finish();
                break;
            case R.id.right_text://企业资质图片
            case R.id.right_image_1://企业资质图片
                // shopBean is null before the first response, so a tap at that point falls to the
                // info message below.
                if (shopBean != null && !TextUtils.isEmpty(shopBean.getBusinessLicenseImage())) {
                    // The dialog is built only on the first tap, with the license image from that
                    // moment; later taps reuse it.
                    if (zhiziDialog == null) {
                        zhiziDialog = new ShopZhiZiDialog(mCurrentActivity, shopBean.getBusinessLicenseImage(), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (v.getId() == R.id.close) {
                                    zhiziDialog.dismiss();
                                }
                            }
                        });
                    }
                    zhiziDialog.show();
                } else {
                    svp.showInfoWithStatus("商家暂未上传资质证书");
                }
                break;
            case R.id.store_phone://打电话
                // store_phone is only set by a response that carries a non-empty phone, so until
                // then the tap does nothing.
                if (TextUtils.isEmpty(store_phone)) {
                    return;
                }
                Utils.callPhoneSpik(mCurrentActivity, store_phone);
                break;
        }

    }


    @Override
    protected void initViews() {
        TintBar.fitTitleBar(this, findViewById(R.id.tool_bar));
        title.setText("店铺详情");
        right_text.setText("企业资质");
        // Must run before the two setImageResource calls below, which would otherwise receive id
        // 0.
        getThisPageReID();
        right_image.setImageResource(m_mendian_zizhi);
        no_data.setVisibility(View.GONE);
        no_data_image.setImageResource(nogoodsimage);
        no_data_text.setText("暂无商品");
        svp = new SVProgressHUD(this);
        shopid = getIntent().getStringExtra("shopid");
        if (TextUtils.isEmpty(shopid)) {
            // The listener is attached before the message is shown, so the page closes as soon as
            // the error message goes away; the return skips list setup and loading.
            svp.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss(SVProgressHUD hud) {
                    finish();
                }
            });
            svp.showInfoWithStatus(getResources().getString(R.string.err));
            return;
        }


        //下拉刷新上拉加载
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting hasMore lets pull-up loading resume after an earlier page reported no
                // more data.
                page = 1;
                hasMore = true;
                loadData();
                // Closes the indicator after 10000 ms if no response arrives; setStoreDetails
                // closes it sooner when one does.
                refreshLayout.finishRefresh(10000);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: page 1 returned 10 items, so hasMore is true and page becomes 2; if
                // page 2 returns 4 items, the next pull-up ends with no more data.
                if (hasMore) {
                    page = page + 1;
                    loadData();
                    refreshLayout.finishLoadMore(10000);
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });

        //设置商品列表
        LinearLayoutManager manager = new LinearLayoutManager(mCurrentActivity);
        manager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        adapter = new BaseQuickAdapter<StoreDetailJson.DataBean.ProductBean, BaseViewHolder>(R.layout.layout_item_typeclass, datalist) {
            @Override
            protected void convert(BaseViewHolder helper, StoreDetailJson.DataBean.ProductBean item) {
                helper.setText(R.id.name, item.getName());
                helper.setText(R.id.price, item.getPrice());
                helper.setText(R.id.promotionPrice, item.getPromotionPrice());
                GlideUtils.LoadImage(mCurrentActivity, helper.getView(R.id.image), item.getPath());
                // Each tap opens the goods detail page with type "0" plus the product's id, image
                // path and name.
                helper.getView(R.id.layout_zong).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mCurrentActivity, GoodsDetailActivity.class);
                        intent.putExtra("type", "0");
                        intent.putExtra("id", item.getId());
                        intent.putExtra("imageUrl", item.getPath());
                        intent.putExtra("goodsName", item.getName());
                        startActivity(intent);
                    }
                });
            }
        };
        mRecyclerView.setAdapter(adapter);
        // The first page is requested only when a shop id is present.
        loadData();//加载数据

    }


    /**
     * 获取商店详情
     */
    private void loadData() {
        // pageSize 10 must match the threshold of 10 that setStoreDetails uses to set hasMore.
        Map<String, Object> map = Utils.getMap();
        map.put("memberId", shopid);
        map.put("pageNum", page);
        map.put("pageSize", 10);
        presenter.getStoreDetails(mCurrentActivity, svp, "https://pay.shop-api.example/shop/product/storeDetails", map);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public StoreDetailActivityModel createModel() {
        return new StoreDetailActivityModel();
    }

    @Override
    public StoreDetailActivityPresenter createPresenter() {
        return new StoreDetailActivityPresenter();
    }

    /**
     * The activity itself is the view the presenter calls back, for example through
     * setStoreDetails.
     */
    @Override
    public StoreDetailActivityView createView() {
        return this;
    }


    @Override
    public void setStoreDetails(String json) {
        try {
            // Any exception in this block, including a null data or shop object, skips the rest
            // and goes to the catch below; shopBean may already have been set by then.
            StoreDetailJson storeDetailJson = new Gson().fromJson(json, StoreDetailJson.class);
            shopBean = storeDetailJson.getData().getShop();
            // Page 1 replaces the list, so a refresh drops the products that were loaded earlier;
            // other pages append.
            if (page == 1) {
                datalist.clear();
                refreshLayout.finishRefresh();
            } else {
                refreshLayout.finishLoadMore();
            }
            // A full page of 10 or more items means another page may exist; fewer means this was
            // the last one.
            if (storeDetailJson.getData().getProduct().size() >= 10) {
                hasMore = true;
            } else {
                hasMore = false;
            }
            datalist.addAll(storeDetailJson.getData().getProduct());
            adapter.notifyDataSetChanged();
            // Header fields are only overwritten by non-empty values, so an empty field keeps what
            // was shown before.
            if (!TextUtils.isEmpty(storeDetailJson.getData().getShop().getShopImg())) {
                GlideUtils.LoadImage(mCurrentActivity, store_image, storeDetailJson.getData().getShop().getShopImg());
            }
            if (!TextUtils.isEmpty(storeDetailJson.getData().getShop().getShopName())) {
                store_name.setText(storeDetailJson.getData().getShop().getShopName());
            }
            if (!TextUtils.isEmpty(storeDetailJson.getData().getShop().getAddress())) {
                store_address.setText(storeDetailJson.getData().getShop().getAddress());
            }
            if (!TextUtils.isEmpty(storeDetailJson.getData().getShop().getPhone())) {
                store_phone = storeDetailJson.getData().getShop().getPhone();
            }
            // Switches between the list and the "暂无商品" placeholder according to the accumulated
            // list, not the page that just arrived.
            if (datalist.size() <= 0) {
                no_data.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
            } else {
                no_data.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            // On failure the indicator is still closed and the visibility updated, but datalist
            // and page stay as they were.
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


    @Override
    public void setServiceErr(String msg) {

    }
}
