/*
 * Backs the personal-centre tab: it fills the header with the user's profile, balances, order
 * badges and JP/BP counters, shows a paged two-column list of recommended goods, and routes taps
 * on menu rows to other screens. Profile data is requested through the presenter in loadData.
 * loadData runs on visibility changes, on resumes after the first, and on two EventBus strings,
 * and it accepts at most one batch per second. Each response comes back as a JSON string to a set…
 * callback, which parses it with Gson and updates the views. The recommended list is paged through
 * page, hasMore and the shared datalist. A scroll listener fades the title bar from transparent to
 * opaque over the first 200 px of scroll.
 */
package com.lm.paizhong.HomePage.MIneFragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lm.paizhong.Adapter.PlatformHotGoodsListAdpater;
import com.lm.paizhong.BasePackge.BaseFragment;
import com.lm.paizhong.DataBean.JPAndBPNumJson;
import com.lm.paizhong.DataBean.OrderNumListJson;
import com.lm.paizhong.DataBean.ShopRecommendGoodJson;
import com.lm.paizhong.DataBean.User;
import com.lm.paizhong.DataBean.UserInfoJson;
import com.lm.paizhong.DataBean.UserOpenShopJson;
import com.lm.paizhong.HomeActivity;
import com.lm.paizhong.HomePage.MIneFragment.BangPaiDan.BangDanManageActivity;
import com.lm.paizhong.HomePage.MIneFragment.BangPaiPartakeDan.PratakeBangDanManageActivity;
import com.lm.paizhong.HomePage.MIneFragment.Orders.OrderManageActivity;
import com.lm.paizhong.HomePage.MIneFragment.PaiDan.PaiDanManageActivity;
import com.lm.paizhong.HomePage.MIneFragment.PartakePaiDan.PratakePaiDanManageActivity;
import com.lm.paizhong.HomePage.WelfareFragment.WelfareMoreActivity;
import com.lm.paizhong.MyPZModel.MineFragmentModel;
import com.lm.paizhong.MyPZPresenter.MineFragmentPresenter;
import com.lm.paizhong.MyPZView.MineFragmentView;
import com.lm.paizhong.R;
import com.lm.paizhong.Utils.Constant;
import com.lm.paizhong.Utils.DensityUtil;
import com.lm.paizhong.Utils.GlideUtils;
import com.lm.paizhong.Utils.ReIDUtil;
import com.lm.paizhong.Utils.Utils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own MVP view: createView returns this, so the presenter delivers raw response JSON
 * to the set… methods below.
 */
public class MineFragment extends BaseFragment<MineFragmentModel, MineFragmentView, MineFragmentPresenter> implements MineFragmentView {


    @BindView(R.id.top_bg)
    ImageView top_bg;
    @BindView(R.id.layout_top_view)
    LinearLayout layout_top_view;
    /**
     * Spacer whose height initView sets to the status-bar height, so the title row sits below the
     * status bar.
     */
    @BindView(R.id.top_view)
    View top_view;
    @BindView(R.id.kefu_image)
    ImageView kefu_image;
    @BindView(R.id.my_title)
    TextView my_title;
    @BindView(R.id.setting_image)
    ImageView setting_image;

    @BindView(R.id.user_head)
    RoundedImageView user_head;
    @BindView(R.id.user_name)
    TextView user_name;
    @BindView(R.id.user_id)
    TextView user_id;
    @BindView(R.id.user_lv_image)
    ImageView user_lv_image;
    @BindView(R.id.user_lv_text)
    TextView user_lv_text;
    @BindView(R.id.user_yue)
    TextView user_yue;
    @BindView(R.id.user_dongjie)
    TextView user_dongjie;
    @BindView(R.id.num_wait_pay)
    TextView num_wait_pay;
    @BindView(R.id.num_wait_send)
    TextView num_wait_send;
    @BindView(R.id.num_wait_get)
    TextView num_wait_get;
    @BindView(R.id.text_jp_faqi)
    TextView text_jp_faqi;
    @BindView(R.id.text_jp_canyu)
    TextView text_jp_canyu;
    @BindView(R.id.text_bp_faqi)
    TextView text_bp_faqi;
    @BindView(R.id.text_bp_canyu)
    TextView text_bp_canyu;
    /**
     * Small indicator views, each shown only when its matching red count from the server is above
     * zero.
     */
    @BindView(R.id.view_jp_faqi)
    View view_jp_faqi;
    @BindView(R.id.view_jp_canyu)
    View view_jp_canyu;
    @BindView(R.id.view_bp_faqi)
    View view_bp_faqi;
    @BindView(R.id.view_bp_canyu)
    View view_bp_canyu;
    @BindView(R.id.recycle_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.no_data)
    LinearLayout no_data;
    @BindView(R.id.no_data_image)
    ImageView no_data_image;
    @BindView(R.id.no_data_text)
    TextView no_data_text;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    /**
     * Scroll distance in pixels over which the title bar fades in; at 200 px or more the bar is
     * fully opaque.
     */
    private int viewGradient=200;
    /**
     * Drawable resource ids for the four level badges, resolved from theme attributes so they
     * follow the current theme.
     */
    private int m_lv1;
    private int m_lv2;
    private int m_lv3;
    private int m_lv4;
    /**
     * Resolved colour values rather than resource ids, passed straight to setColorFilter as icon
     * tints.
     */
    private int color_black;
    private int color_white;
    private int nogoodsimage;
    /**
     * Stays true until the first setUserVisibleHint call; while it is true, onResume skips
     * loadData.
     */
    private boolean isFirst = true;
    /**
     * Kept from the last profile response; gotoInvitation does nothing until it is set.
     */
    private UserInfoJson.DataBean myInfoBean;

    /**
     * Last shop-opening status; it is null until setUserOpenShopInfo succeeds, and the open-shop
     * row handles null by requesting the status again.
     */
    private UserOpenShopJson.DataBean openShopBean;
    /**
     * The same list instance the adapter renders, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private List<ShopRecommendGoodJson.DataBean.ListBean> datalist = new ArrayList<>();
    private PlatformHotGoodsListAdpater adapter;
    /**
     * Time of the last accepted loadData batch in epoch milliseconds; it starts at 0, so the first
     * call always passes the throttle.
     */
    private long postTime = 0;
    /**
     * 1-based page of the recommended list; only the load-more listener increments it.
     */
    private int page = 1;
    /**
     * Set false once a page returns fewer than 10 items, which stops further page requests.
     */
    private boolean hasMore = true;


    //=================随系统变化主题色========================================================================================

    private void getThisPageReID() {
        // Theme-dependent ids must be resolved against the activity's theme, so this runs from
        // initView once mActivity is available.
        m_lv1 = ReIDUtil.getmyDrawableID(mActivity, R.attr.m_lv1);
        m_lv2 = ReIDUtil.getmyDrawableID(mActivity, R.attr.m_lv2);
        m_lv3 = ReIDUtil.getmyDrawableID(mActivity, R.attr.m_lv3);
        m_lv4 = ReIDUtil.getmyDrawableID(mActivity, R.attr.m_lv4);

        color_black = ReIDUtil.getmyColor(mActivity, R.attr.text_color_black);
        color_white = ReIDUtil.getmyColor(mActivity, R.attr.text_color_white);
        nogoodsimage = ReIDUtil.getmyDrawableID(mActivity, R.attr.h_no_search_data_image);
    }

    @Override
    protected int getFragmentLayoutID() {
        return R.layout.fragment_mine_new;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

        //交互顶部与顶部状态栏一体
        if (top_view != null) {
            // The cast assumes top_view's parent is a LinearLayout.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) top_view.getLayoutParams();
            layoutParams.height = com.lm.paizhong.Utils.Utils.getStatusViewHeight(getActivity());
            top_view.setLayoutParams(layoutParams);
        }

        // Must run before the tints and the empty-state image below, which read color_white and
        // nogoodsimage.
        getThisPageReID();

        int width = com.lm.paizhong.Utils.Utils.getWidth(getActivity());
        // The header image is 60% of the screen width with a 225 dp floor. On a 1080 px screen at
        // density 3, 0.6 × 1080 = 648 px is below 675 px, so 675 px is used.
        int height = (int) (width * 0.6);
        if (height <= DensityUtil.dip2px(mActivity, 225)) {
            height = DensityUtil.dip2px(mActivity, 225);
        }
        ViewGroup.LayoutParams bgParams = top_bg.getLayoutParams();
        bgParams.height = height;
        bgParams.width = width;
        top_bg.setLayoutParams(bgParams);

        // The white tint matches the scroll listener's state at scrollY 0, so the icons look right
        // before any scroll happens.
        kefu_image.setColorFilter(color_white);
        setting_image.setColorFilter(color_white);

        no_data_image.setImageResource(nogoodsimage);
        no_data_text.setText("暂无推荐商品");
        // Two spans, matching the adapter's item width of half the screen less 1 dp.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new PlatformHotGoodsListAdpater(mActivity, datalist, Utils.getWidth(mActivity) / 2 - DensityUtil.dp2px(1));
        mRecyclerView.setAdapter(adapter);

        /*上拉加载监听*/
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (hasMore) {
                    // The page is advanced before the request, so loadDataHotData sends the next
                    // page number.
                    page++;
                    loadDataHotData();
                    // Closes the footer after at most 10 seconds even if no reply arrives;
                    // setHotGood closes it sooner when a reply comes.
                    refreshLayout.finishLoadMore(10000);
                } else {
                    // Once hasMore is false, pulls show the no-more-data footer and send no
                    // request.
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
        // Pull-to-refresh is off and only the load-more footer is active, so page 1 is requested
        // just once, here.
        refreshLayout.setEnableRefresh(false);

        // Starts page 1 of the recommended list right away; profile data is left to loadData.
        loadDataHotData();

        //交互滑动改变
        nestedScrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // At or above the top, the bar is transparent, and the title and icons are white.
                if (scrollY <= 0) {   //设置标题的背景颜色
                    layout_top_view.setBackgroundColor(Color.argb(0, 247, 247, 247));
                    my_title.setTextColor(Color.argb(255, 255, 255, 255));
                    kefu_image.setColorFilter(color_white);
                    setting_image.setColorFilter(color_white);
                } else if (scrollY > 0 && scrollY < viewGradient) { //按滑动距离渐变标题栏颜色
                    // Linear fade. At scrollY 100, scale is 0.5 and alpha is 127.5, giving a
                    // background alpha of 127, with the title and icons at grey 127, halfway from
                    // white to black.
                    float scale = (float) scrollY / viewGradient;
                    float alpha = (255 * scale);
                    layout_top_view.setBackgroundColor(Color.argb((int) alpha, 247, 247, 247));
                    my_title.setTextColor(Color.argb(255, (int) (255 - alpha), (int) (255 - alpha), (int) (255 - alpha)));
                    kefu_image.setColorFilter(Color.argb(255, (int) (255 - alpha), (int) (255 - alpha), (int) (255 - alpha)));
                    setting_image.setColorFilter(Color.argb(255, (int) (255 - alpha), (int) (255 - alpha), (int) (255 - alpha)));
                } else { //滑动到banner下面设置普通颜色
                    // From 200 px on, the bar is opaque light grey, the title is black, and the
                    // icons take the theme's black colour.
                    layout_top_view.setBackgroundColor(Color.argb(255, 247, 247, 247));
                    my_title.setTextColor(Color.argb(255, 0, 0, 0));
                    kefu_image.setColorFilter(color_black);
                    setting_image.setColorFilter(color_black);
                }
            }
        });



    }

    @Override
    protected void loadData() {
        long time = System.currentTimeMillis();
        // Calls less than one second after the last accepted batch are dropped, so a resume and a
        // visibility change arriving together send only one batch.
        if (time - postTime > 1000) {
            postTime = time;
            // Nothing is requested for a logged-out user, so the header keeps whatever it last
            // showed.
            if (User.getUser().isLogin()) {
                presenter.getUserInfo(mActivity, HomeActivity.svp, "https://pay.shop.example/system/task/queryPersonalData", null);
                presenter.getOrderNumList(mActivity, HomeActivity.svp, "https://pay.shop.example/system/mine/orderData", null);
                // Both counter requests use the same endpoint and differ only in orderType: 2 for
                // the JP counters and 0 for the BP counters. Each reply goes to its own setter.
                Map<String, Object> jpMap = Utils.getMap();
                jpMap.put("orderType", 2);
                presenter.getJPNum(mActivity, HomeActivity.svp, "https://pay.shop.example/system/mine/queryBiddingCount", jpMap);
                Map<String, Object> bpMap = Utils.getMap();
                bpMap.put("orderType", 0);
                presenter.getBPNum(mActivity, HomeActivity.svp, "https://pay.shop.example/system/mine/queryBiddingCount", bpMap);
                presenter.getUserOpenShopInfo(mActivity, HomeActivity.svp, "https://pay.shop.example/system/merchant/opening-info", null);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume is skipped. Later resumes, such as returning from a screen opened here,
        // refresh the header, subject to the throttle.
        if (!isFirst) {
            loadData();
        }

    }

    @Override
    public void setUserInfo(String json) {
        try {
            Gson gson = new Gson();
            UserInfoJson myInfoJson = gson.fromJson(json, UserInfoJson.class);
            UserInfoJson.DataBean data = myInfoJson.getData();
            myInfoBean = myInfoJson.getData();
            // An empty or null nickname shows a placeholder label instead.
            if (TextUtils.isEmpty(data.getNick())) {
                user_name.setText("暂无昵称");
            } else {
                user_name.setText(data.getNick());
            }
            user_id.setText("ID:" + data.getId());
            GlideUtils.LoadImageTouxiang(mActivity, user_head, data.getHeadImg());
            setUserLV(data.getVipLevel());
            user_yue.setText(new BigDecimal(data.getMoney()).toString());
            user_dongjie.setText(new BigDecimal(data.getCommissionPrice()).toString());
            // Also writes the id and phone into the shared User object so other code can read
            // them. A missing phone is stored as an empty string instead of keeping the old value.
            User.getUser().setId(data.getId());

            if (!TextUtils.isEmpty(myInfoBean.getPhone())) {
                User.getUser().setPhone(myInfoBean.getPhone());
            } else {
                User.getUser().setPhone("");
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void setOrderNumList(String json) {
        try {
            Gson gson = new Gson();
            OrderNumListJson listJson = gson.fromJson(json, OrderNumListJson.class);
            OrderNumListJson.DataBean data = listJson.getData();
            // Each badge is shown only for a positive count. The string is parsed only for that
            // test and is displayed as received. An empty or zero count hides the badge with
            // INVISIBLE, so it keeps its space in the layout.
            if (!TextUtils.isEmpty(data.getWaitMoneyCount()) && (Integer.parseInt(data.getWaitMoneyCount()) > 0)) {
                num_wait_pay.setText(data.getWaitMoneyCount());
                num_wait_pay.setVisibility(View.VISIBLE);
            } else {
                num_wait_pay.setVisibility(View.INVISIBLE);
            }
            if (!TextUtils.isEmpty(data.getWaitDliverCount()) && (Integer.parseInt(data.getWaitDliverCount()) > 0)) {
                num_wait_send.setText(data.getWaitDliverCount());
                num_wait_send.setVisibility(View.VISIBLE);
            } else {
                num_wait_send.setVisibility(View.INVISIBLE);
            }
            if (!TextUtils.isEmpty(data.getHarvestCount()) && (Integer.parseInt(data.getHarvestCount()) > 0)) {
                num_wait_get.setText(data.getHarvestCount());
                num_wait_get.setVisibility(View.VISIBLE);
            } else {
                num_wait_get.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void setJPNum(String json) {
        try {
            Gson gson = new Gson();
            JPAndBPNumJson jpJson = gson.fromJson(json, JPAndBPNumJson.class);
            JPAndBPNumJson.DataBean data = jpJson.getData();
            // The displayed value adds the two counts; for example, biddingCount 3 and
            // biddingWaitCount 2 show "5".
            text_jp_faqi.setText((data.getBiddingCount() + data.getBiddingWaitCount()) + "");
            if (data.getBiddingRed() > 0) {
                view_jp_faqi.setVisibility(View.VISIBLE);
            } else {
                view_jp_faqi.setVisibility(View.INVISIBLE);
            }
            text_jp_canyu.setText((data.getPartakerCount() + data.getPartakerWaitCount()) + "");
            // The second dot is driven by biddingWaitRed, not by a separate partaker red count.
            if (data.getBiddingWaitRed() > 0) {
                view_jp_canyu.setVisibility(View.VISIBLE);
            } else {
                view_jp_canyu.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            // On any failure, both JP counters fall back to "0" with their dots hidden.
            text_jp_faqi.setText("0");
            view_jp_faqi.setVisibility(View.INVISIBLE);
            text_jp_canyu.setText("0");
            view_jp_canyu.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void setBPNum(String json) {
        try {
            Gson gson = new Gson();
            JPAndBPNumJson bpJson = gson.fromJson(json, JPAndBPNumJson.class);
            JPAndBPNumJson.DataBean data = bpJson.getData();
            // Same handling as setJPNum, applied to the BP counters from the orderType 0 request.
            text_bp_faqi.setText((data.getBiddingCount() + data.getBiddingWaitCount()) + "");
            if (data.getBiddingRed() > 0) {
                view_bp_faqi.setVisibility(View.VISIBLE);
            } else {
                view_bp_faqi.setVisibility(View.INVISIBLE);
            }
            text_bp_canyu.setText((data.getPartakerCount() + data.getPartakerWaitCount()) + "");
            if (data.getBiddingWaitRed() > 0) {
                view_bp_canyu.setVisibility(View.VISIBLE);
            } else {
                view_bp_canyu.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            text_bp_faqi.setText("0");
            view_bp_faqi.setVisibility(View.INVISIBLE);
            text_bp_canyu.setText("0");
            view_bp_canyu.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Maps the level codes "1", "5", "10" and "15" to the four badges and titles; any other code
     * leaves the previous badge and title in place.
     */
    private void setUserLV(String vipLevel) {
        switch (vipLevel) {
            case "1":
                user_lv_image.setImageResource(m_lv1);
                user_lv_text.setText("消费合伙人");
                break;
            case "5":
                user_lv_image.setImageResource(m_lv2);
                user_lv_text.setText("商企合伙人");
                break;
            case "10":
                user_lv_image.setImageResource(m_lv3);
                user_lv_text.setText("创业合伙人");
                break;
            case "15":
                user_lv_image.setImageResource(m_lv4);
                user_lv_text.setText("城市合伙人");
                break;
        }
    }


    /**
     * One handler for the menu rows. The order-status rows open the same order screen with a type
     * extra from 1 to 4, and the all-orders row passes none.
     */
    @OnClick({R.id.layout_all_order, R.id.layout_wait_pay, R.id.layout_wait_send, R.id.layout_shoucang, R.id.layout_get_goods, R.id.layout_order_complete, R.id.layout_dizhiguanli, R.id.layout_wait_clear_histroy, R.id.layout_yijianfankui, R.id.layout_yu_e_histroy, R.id.layout_yaoqinghaoyou, R.id.layout_jp_faqi, R.id.layout_jp_canyu, R.id.layout_bp_faqi, R.id.layout_bp_canyu, R.id.layout_woyaokaidian, R.id.layout_gonglue_histroy, R.id.layout_anquanzhongxin, R.id.layout_my_info, R.id.setting_image, R.id.kefu_image})
    public void onclick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.layout_all_order://全部订单
                intent = new Intent(mActivity, OrderManageActivity.class);
                startActivity(intent);
                break;
            case R.id.layout_wait_pay://待付款
                intent = new Intent(mActivity, OrderManageActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case R.id.layout_wait_send://待发货
                intent = new Intent(mActivity, OrderManageActivity.class);
                intent.putExtra("type", 2);
                startActivity(intent);
                break;
            case R.id.layout_get_goods://待收货
                intent = new Intent(mActivity, OrderManageActivity.class);
                intent.putExtra("type", 3);
                startActivity(intent);
                break;
            case R.id.layout_order_complete://已完成
                intent = new Intent(mActivity, OrderManageActivity.class);
                intent.putExtra("type", 4);
                startActivity(intent);
                break;
            case R.id.layout_shoucang://收藏夹
                intent = new Intent(mActivity, CollectionActivity.class);
                startActivity(intent);
                break;
            case R.id.layout_wait_clear_histroy://待清算历史记录
                intent = new Intent(mActivity, WaitClearHistroyActivity.class);
                startActivity(intent);
                break;
            case R.id.layout_dizhiguanli://地址管理
                intent = new Intent(mActivity, AddressManageActivity.class);
                startActivity(intent);
                break;


            case R.id.layout_yijianfankui://意见反馈
                intent = new Intent(mActivity, IdeaSubmitActivity.class);
                startActivity(intent);
                break;
            case R.id.layout_yu_e_histroy://余额记录
                intent = new Intent(mActivity, YuEHistroyActivity.class);
                startActivity(intent);
                break;
            case R.id.layout_yaoqinghaoyou://邀请好友
                // Shares gotoInvitation with the EventBus path, so both open the invitation screen
                // only after the profile has loaded.
                gotoInvitation();
                break;


            case R.id.layout_jp_faqi://竞拍发起
                intent = new Intent(mActivity, PaiDanManageActivity.class);
                startActivity(intent);
                break;
            case R.id.layout_jp_canyu://竞拍参与
                intent = new Intent(mActivity, PratakePaiDanManageActivity.class);
                startActivity(intent);
                break;
            case R.id.layout_bp_faqi://榜牌发起
                intent = new Intent(mActivity, BangDanManageActivity.class);
                startActivity(intent);
                break;
            case R.id.layout_bp_canyu://榜牌参与
                intent = new Intent(mActivity, PratakeBangDanManageActivity.class);
                startActivity(intent);
                break;
            case R.id.layout_woyaokaidian://我要开店
                // Without a shop status, the status is requested again and the user is asked to
                // retry instead of being sent to a screen.
                if (openShopBean == null) {
                    presenter.getUserOpenShopInfo(mActivity, HomeActivity.svp, "https://pay.shop.example/system/merchant/opening-info", null);
                    HomeActivity.svp.showInfoWithStatus("请重试");
                } else {
                    // Routes by status: isShop 1 goes to the third step. Otherwise, auditStatus 1
                    // goes to the second step, -1 goes to the first step with isfirst set, and 0
                    // or 2 go to the first step without that extra.
                    if (openShopBean.getIsShop() == 1) {
                        //已开店
                        intent = new Intent(mActivity, OpenShopThreeActivity.class);
                    } else {
                        if (openShopBean.getAuditStatus() == 1) {
                            intent = new Intent(mActivity, OpenShopSecondActivity.class);
                        } else {
                            if (openShopBean.getAuditStatus() == -1) {
                                intent = new Intent(mActivity, OpenShopFirstActivity.class);
                                intent.putExtra("isfirst", true);
                            } else {
                                if (openShopBean.getAuditStatus() == 0 || openShopBean.getAuditStatus() == 2) {
                                    intent = new Intent(mActivity, OpenShopFirstActivity.class);
                                } else {
                                    intent = null;
                                }
                            }
                        }
                    }
                    startActivity(intent);
                }
                break;
            case R.id.layout_gonglue_histroy://玩转攻略
                intent = new Intent(mActivity, WelfareMoreActivity.class);
                // The web page's address carries the current user's token as a query parameter,
                // and the title extra labels the screen.
                intent.putExtra("path", "https://h.shop.example/#/play" + "?" + "token=" + User.getUser().getToken());
                intent.putExtra("title", "玩转攻略");
                startActivity(intent);
                break;
            case R.id.layout_anquanzhongxin:
                intent = new Intent(mActivity, AnQuanZhongXinActivity.class);
                startActivity(intent);
                break;
            case R.id.layout_my_info:
                intent = new Intent(mActivity, MyInfoActivity.class);
                startActivity(intent);
                break;
            case R.id.setting_image:
                intent = new Intent(mActivity, SettingActivity.class);
                startActivity(intent);
                break;
        }

    }

    @Override
    public void setUserOpenShopInfo(String json) {
        try {
            Gson gson = new Gson();
            UserOpenShopJson openShopJson = gson.fromJson(json, UserOpenShopJson.class);
            // Only stores the status; the open-shop row reads it on the next tap.
            openShopBean = openShopJson.getData();
        } catch (Exception e) {
        }
    }

    @Override
    public void showToast(String msg) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void invatation(String action) {
        if (TextUtils.isEmpty(action)) {
            return;
        }
        if (Constant.PaiZhongGotoInvitation.equals(action)) {
            gotoInvitation();
        }
    }

    private void gotoInvitation() {
        Intent intent = new Intent(mActivity, InvitationActivity.class);
        // The screen starts only once a profile response has been parsed.
        if (myInfoBean != null) {
            Bundle bundle = new Bundle();
            // The whole profile bean is passed as a Serializable extra.
            bundle.putSerializable("myInfoBean", myInfoBean);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    @Override
    public MineFragmentModel createModel() {
        return new MineFragmentModel();
    }

    @Override
    public MineFragmentPresenter createPresenter() {
        return new MineFragmentPresenter();
    }

    @Override
    public MineFragmentView createView() {
        // Returning this binds the presenter's view callbacks to this fragment.
        return this;
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void setServiceErr(String msg) {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The first call only clears isFirst, whether or not it reports visible. Later calls
        // reload the header each time the tab becomes visible.
        if (isVisibleToUser && !isFirst) {
            loadData();
        }
        isFirst = false;
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateViewPageHeight(String action) {
        if (TextUtils.isEmpty(action)) {
            return;
        }
        // Reloads after a profile change or a login; the one-second throttle in loadData still
        // applies.
        if (action.equals(Constant.PaiZhongRefreshMyInfo) || action.equals(Constant.PaiZhongLoginSuc)) {
            loadData();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart can run many times in one fragment's life, so registration is guarded against a
        // second register call.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Because unregistering happens only in onDestroy, events keep arriving while the fragment
        // is stopped.
        EventBus.getDefault().unregister(this);
    }

    private void loadDataHotData() {
        Map<String, Object> map = Utils.getMap();
        map.put("pageNum", page);
        // Requests 10 items per page; setHotGood uses the same 10 to decide hasMore.
        map.put("pageSize", 10);
        map.put("recommendType", 1);
        map.put("type", 0);
        map.put("merchantId", 10000);
        presenter.getHotGood(mActivity, HomeActivity.svp, "https://pay.shop.example/shop/product/recommend-list", map);
    }

    @Override
    public void setHotGood(String json) {
        try {
            ShopRecommendGoodJson hotGood = new Gson().fromJson(json, ShopRecommendGoodJson.class);
            // Page 1 replaces the list contents; later pages append to it.
            if (page == 1) {
                datalist.clear();
                refreshLayout.finishRefresh();
            } else {
                refreshLayout.finishLoadMore();
            }
            // A full page of 10 means more may follow. For example, 7 items on page 3 sets hasMore
            // false, and the next pull shows the no-more-data footer.
            if (hotGood.getData().getList().size() >= 10) {
                hasMore = true;
            } else {
                hasMore = false;
            }

            datalist.addAll(hotGood.getData().getList());
            adapter.notifyDataSetChanged();
            // Switches between the empty-state placeholder and the list, based on the total held
            // so far rather than this page alone.
            if (datalist.size() <= 0) {
                no_data.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
            } else {
                no_data.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            // If parsing fails, the header or footer is still closed and the empty state is
            // recomputed from items already listed; hasMore keeps its value.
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
}
