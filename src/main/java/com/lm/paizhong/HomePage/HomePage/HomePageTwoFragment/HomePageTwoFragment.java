/*
 * Builds a home screen with an image banner on top and a row of category tabs below it, all inside
 * a pull-to-refresh container. Each tab is backed by a child fragment in a view pager. On setup it
 * asks the presenter for the category titles and for the banner list. The presenter answers
 * through setTypeClassTitles and setTopBanner, which parse the JSON with Gson and build the tabs
 * and the banner. Pull-to-refresh and load-more are passed to whichever child page is current, and
 * every refresh also asks for the banner again. Location changes arrive over EventBus, which is
 * registered in onStart, and swap the address icon for the resolved address text.
 */
package com.lm.paizhong.HomePage.HomePage.HomePageTwoFragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lm.paizhong.Adapter.TabPagerAdapter;
import com.lm.paizhong.BasePackge.BaseFragment;
import com.lm.paizhong.DataBean.HPTypeClassTitlesJson;
import com.lm.paizhong.DataBean.TopBannerJson;
import com.lm.paizhong.DataBean.User;
import com.lm.paizhong.EventBusBean.LocationEventBusBean;
import com.lm.paizhong.HomeActivity;
import com.lm.paizhong.HomePage.HomePage.GoodsDetailActivity;
import com.lm.paizhong.HomePage.HomePage.GoodsDetailOriginalActivity;
import com.lm.paizhong.HomePage.HomePage.HomeTuiJianFragment;
import com.lm.paizhong.HomePage.HomePage.HomeTypeClassFragment;
import com.lm.paizhong.HomePage.HomePage.NewsManageActivity;
import com.lm.paizhong.HomePage.HomePage.SearchGoodsActivity;
import com.lm.paizhong.HomePage.WelfareFragment.WelfareMoreActivity;
import com.lm.paizhong.MyPZModel.HomepageFragmentModel;
import com.lm.paizhong.MyPZPresenter.HomePageFragmentPresenter;
import com.lm.paizhong.MyPZView.HomePageFragmentView;
import com.lm.paizhong.R;
import com.lm.paizhong.Utils.Constant;
import com.lm.paizhong.Utils.GlideImageLoaderForBanner;
import com.lm.paizhong.Utils.ReIDUtil;
import com.lm.paizhong.Utils.Utils;
import com.lm.paizhong.Views.BannerLayout;
import com.lm.paizhong.Views.ConsecutiveScrollerViews.ConsecutiveScrollerLayout;
import com.lm.paizhong.Views.ConsecutiveScrollerViews.ConsecutiveViewPager;
import com.lm.paizhong.Views.ScaleTransitionPagerTitleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import okhttp3.HttpUrl;

/**
 * Acts as its own view for the presenter, since createView returns this, so presenter results land
 * in the set* callbacks below. The toast, error and progress callbacks are empty, so nothing is
 * shown here when a request fails.
 */
public class HomePageTwoFragment extends BaseFragment<HomepageFragmentModel, HomePageFragmentView, HomePageFragmentPresenter>implements HomePageFragmentView {
    /**
     * Child pages in tab order. Index 0 is always the recommendation page and every later index is
     * a category page. The list is rebuilt together with mTitleList in initTitleView.
     */
    private List<Fragment> frags = new ArrayList<>();
    /**
     * Category titles from the last title response that parsed. Their order sets the tab order and
     * which category id each later page is given.
     */
    private List<HPTypeClassTitlesJson.DataBean> mTitleList = new ArrayList<>();
    /**
     * Stays null until the titles arrive, so the refresh and load-more handlers return early
     * before then.
     */
    private TabPagerAdapter mAdapter;
    private GlideImageLoaderForBanner top_GlideImageLoader;                           //网络图片加载框架
    @BindView(R.id.top_view)
    View top_view;
    @BindView(R.id.scrollerLayout) ConsecutiveScrollerLayout scrollerLayout;
    @BindView(R.id.viewPager) ConsecutiveViewPager viewPager;
    @BindView(R.id.magic_indicator6) MagicIndicator magicIndicator;
    @BindView(R.id.refreshLayout) SmartRefreshLayout refreshLayout;
    @BindView(R.id.banner) BannerLayout topbanner;
    @BindView(R.id.address_image) ImageView address_image;
    @BindView(R.id.address_text) TextView address_text;
    /**
     * Theme colours for unselected and selected tab text. They are read in getThisPageReID and
     * used when each tab title is built.
     */
    private int text_color_grey, text_color_black;

    /**
     * Every listed view is routed here and handled by its id. The address icon and the address
     * text share one branch.
     */
    @OnClick({R.id.address_image,R.id.address_text,R.id.search_button, R.id.relayout_xiaoxi,R.id.test_image})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.test_image:  //测试类
                // Opens the original-style detail screen with a fixed type and a fixed id.
                Intent t = new Intent(mActivity, GoodsDetailOriginalActivity.class);
                t.putExtra("type", "2");
                t.putExtra("id", "1605");
                startActivity(t);
                break;
            case R.id.address_image:
            case R.id.address_text:
                // Posts a constant event instead of acting here, so whichever subscriber listens
                // for it decides what a location refresh does.
                EventBus.getDefault().post(Constant.PaiZhong_Refresh_Location);
                break;
            case R.id.relayout_xiaoxi:   //消息
                // The message screen needs a login. A logged-out user is sent to the login flow
                // instead.
                if (User.getUser().isLogin()) {
                    Intent intent = new Intent(mActivity, NewsManageActivity.class);
                    startActivity(intent);
                } else {
                    Utils.gotoLogin(mActivity);
                }
                break;
            case R.id.search_button:  //搜索
                Intent intent = new Intent(mActivity, SearchGoodsActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }


    private void getThisPageReID(){
        // Both colours come from theme attributes, so they follow the active theme rather than
        // fixed values.
        text_color_grey = ReIDUtil.getmyColor(mActivity,R.attr.text_color_gray);
        text_color_black = ReIDUtil.getmyColor(mActivity,R.attr.text_color_black);
    }

    @Override
    protected int getFragmentLayoutID() {
        return R.layout.fragment_home_page_two;
    }
    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        if (top_view != null) {
            //重设高度 让topview的高度等于statubar高度
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) top_view.getLayoutParams(); //取top_view当前的布局参数
            layoutParams.height = Utils.getStatusViewHeight(getActivity());// 高度设为状态栏高度
            top_view.setLayoutParams(layoutParams); //使设置好的布局参数应用到top_view
        }

        // Runs before the title request below, so both tab colours are set before any title view
        // reads them.
        getThisPageReID();

        top_GlideImageLoader = new GlideImageLoaderForBanner();
        topbanner.setImageLoader(top_GlideImageLoader);
        // This handler does no loading itself. It passes refresh and load-more to the page
        // currently shown in the view pager, giving it this screen's refresh layout.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (mAdapter == null) {
                    return;
                }
                // Only the first page is a HomeTuiJianFragment. Any other page is cast to
                // HomeTypeClassFragment, which matches how initTitleView fills frags.
                if (mAdapter.getItem(viewPager.getCurrentItem()) instanceof HomeTuiJianFragment) {
                    //如果加载的是推荐
                    ((HomeTuiJianFragment) mAdapter.getItem(viewPager.getCurrentItem())).onLoadMore(HomePageTwoFragment.this.refreshLayout);
                } else {
                    ((HomeTypeClassFragment) mAdapter.getItem(viewPager.getCurrentItem())).onLoadMore(HomePageTwoFragment.this.refreshLayout);
                }
                // The delayed finish caps the footer animation at ten seconds (10 * 1000 ms) after
                // the request is passed on.
                HomePageTwoFragment.this.refreshLayout.finishLoadMore(10 * 1000);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The finish is scheduled before the adapter check, so the header still closes
                // within ten seconds even when no tabs exist yet.
                HomePageTwoFragment.this.refreshLayout.finishRefresh(10 * 1000);
                if (mAdapter == null) {
                    return;
                }
                if (mAdapter.getItem(viewPager.getCurrentItem()) instanceof HomeTuiJianFragment) {
                    //如果刷新的是推荐
                    ((HomeTuiJianFragment) mAdapter.getItem(viewPager.getCurrentItem())).onLoadData(HomePageTwoFragment.this.refreshLayout);
                } else {
                    ((HomeTypeClassFragment) mAdapter.getItem(viewPager.getCurrentItem())).onLoadData(HomePageTwoFragment.this.refreshLayout);
                }
                //刷新轮播条
                initTopBanner();
            }
        });
        // Only footer movement is used. The footer's drag offset is fed to the scroller as its
        // sticky offset, so sticky content moves with the pulled footer. Every other callback here
        // is empty.
        refreshLayout.setOnMultiPurposeListener(new OnMultiPurposeListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {

            }

            @Override
            public void onHeaderReleased(RefreshHeader header, int headerHeight, int extendHeight) {

            }

            @Override
            public void onHeaderStartAnimator(RefreshHeader header, int headerHeight, int extendHeight) {

            }

            @Override
            public void onHeaderFinish(RefreshHeader header, boolean success) {

            }

            @Override
            public void onFooterStartAnimator(RefreshFooter footer, int headerHeight, int extendHeight) {

            }

            @Override
            public void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int maxDragHeight) {
                scrollerLayout.setStickyOffset(offset);
            }

            @Override
            public void onFooterReleased(RefreshFooter refreshFooter, int headerHeight, int extendHeight) {

            }

            @Override
            public void onFooterFinish(RefreshFooter footer, boolean success) {

            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

            }

            @Override
            public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {

            }
        });
        // Both requests start here. The tabs and the banner are each built in their own callback,
        // independently of the other.
        loadTypeclassTitles();
        initTopBanner();
    }
    /**
     * Empty, because the first requests are made from initView.
     */
    @Override
    protected void loadData() {
    }


    //初始化和刷新 顶部轮播条
    private void initTopBanner() {
        // Passes HomeActivity.svp as it stands and no parameters. The response comes back through
        // setTopBanner.
        presenter.getTopBanner(mActivity, HomeActivity.svp, "https://api.shop.example/system/banner/bannerList", null);
    }
    @Override
    public void setTopBanner(String jsonString) {
        // Any parse or data error, including a null data list, is caught and ignored here. Because
        // removeAllViews has already run, the banner is left empty.
        try {
            topbanner.removeAllViews();
            final List<TopBannerJson.DataBean> topList = new Gson().fromJson(jsonString, TopBannerJson.class).getData();
            // Drops entries without an image URL in place. The i-- steps back after each removal,
            // so the element that shifts into slot i is checked too. Example: URLs [a, "", "", b]
            // become [a, b].
            for (int i = 0; i < topList.size(); i++) {
                if (TextUtils.isEmpty(topList.get(i).getUrl()))  //如果图片是空,则移除
                    topList.remove(i--);
            }
            topbanner.setViewUrls(topList);
            topbanner.setOnBannerItemClickListener(new BannerLayout.OnBannerItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Looks up the tapped entry in the filtered list that was passed to
                    // setViewUrls.
                    final TopBannerJson.DataBean data = topList.get(position);
                    // Type "1" opens goods detail, "2" opens a web page, and "3" runs an in-app
                    // action. Any other type does nothing.
                    if (data.getType().equals("1")) {
                        //跳转到商品详情页
                        if (TextUtils.isEmpty(data.getSkip())) {
                            return;
                        }
                        Intent intent = new Intent(mActivity, GoodsDetailActivity.class);
                        // Goods detail gets the snap type, the goods id taken from skip, and the
                        // banner's image URL and title.
                        intent.putExtra("type", data.getSnapType());
                        intent.putExtra("id", data.getSkip());
                        intent.putExtra("imageUrl", data.getUrl());
                        intent.putExtra("goodsName", data.getTitle());
                        startActivity(intent);
                    } else if (data.getType().equals("2")) {
                        //跳转到链接
                        Intent intent = new Intent(mActivity, WelfareMoreActivity.class);
                        // The current user's token is appended to the page path as a query
                        // parameter, only for the app's own pages on h.shop.example.
                        String path = data.getSkip();
                        HttpUrl skip = HttpUrl.parse(path);
                        // HttpUrl.parse returns null for strings it cannot read as an http or
                        // https URL. Such paths are forwarded unchanged, without a token.
                        if (skip != null && "h.shop.example".equals(skip.host())) {
                            path = path + "?token=" + User.getUser().getToken();
                        }
                        intent.putExtra("path", path);
                        intent.putExtra("title", data.getTitle());
                        startActivity(intent);
                    } else if (data.getType().equals("3")) {
                        //跳转到首页的功能
                        if (!User.getUser().isLogin()) {
                            Utils.gotoLogin(mActivity);
                            return;
                        }
                        if (TextUtils.isEmpty(data.getSkip())) {
                            return;
                        }
                        // Only one skip label is recognised. It posts an invitation event for
                        // another subscriber to act on, and any other label is ignored.
                        if (data.getSkip().equals("邀请好友")) {
                            EventBus.getDefault().post(Constant.PaiZhongGotoInvitation);
                        }
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    //请求类别标题
    private void loadTypeclassTitles() {
        // Passes HomeActivity.svp and no parameters. The response comes back through
        // setTypeClassTitles.
        presenter.getTypeClassTitles(mActivity, HomeActivity.svp, "https://api.shop.example/shop/shop/queryCategoryList", null);
    }

    @Override
    public void setTypeClassTitles(String jsonString) {
        try {
            HPTypeClassTitlesJson json = new Gson().fromJson(jsonString, HPTypeClassTitlesJson.class);
            // Clearing and then adding replaces the previous titles. If the data list is missing,
            // addAll throws after the clear, which leaves the list empty and the existing tabs
            // untouched.
            mTitleList.clear();
            mTitleList.addAll(json.getData());
            initTitleView();
        } catch (Exception e) {
        }
    }

    //初始化标题栏
    private void initTitleView() {
        // With no titles, the indicator and the pager are left as they were.
        if (mTitleList.size() < 1)
            return;
        magicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(mActivity);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The count is read from mTitleList each time the navigator asks, so it reflects
                // the list as it is at that moment.
                return mTitleList == null ? 0 : mTitleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                BadgePagerTitleView badgeTitleView = new BadgePagerTitleView(context); //导航栏每一项的布局
                // The scaling title is wrapped in a badge container, and the container is what the
                // navigator lays out.
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(mTitleList.get(index).getName());
                simplePagerTitleView.setTextSize(18);
                simplePagerTitleView.setNormalColor(text_color_grey);
                simplePagerTitleView.setSelectedColor(text_color_black);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title switches the pager. ViewPagerHelper.bind below makes the
                        // indicator follow pager swipes as well.
                        viewPager.setCurrentItem(index);
                    }
                });
                badgeTitleView.setInnerPagerTitleView(simplePagerTitleView);
                return badgeTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(1.6f));
                indicator.setYOffset(UIUtil.dip2px(context, 39));
                // A line height of 0 dp means the underline draws nothing, so the selected tab is
                // shown only by its selected colour.
                indicator.setLineHeight(UIUtil.dip2px(context, 0));
                indicator.setColors(Color.parseColor("#000000"));
                return indicator;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                if (index == 0)
                    return 2;
                if (index == 1)
                    return 1.2f;
                else
                    return 1;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
        // Pages are rebuilt to match the titles one to one, so frags.get(i) belongs to
        // mTitleList.get(i).
        frags.clear();
        for (int i = 0;i<mTitleList.size();i++) {
            if (i == 0) {
                //如果是第一个,则获取推荐内容
                HomeTuiJianFragment fragment = new HomeTuiJianFragment("");
                frags.add(fragment);
            } else {
                HomeTypeClassFragment fragment = new HomeTypeClassFragment(mTitleList.get(i).getId());
                frags.add(fragment);
            }
        }
        // The offscreen limit equals the page count, so the pager keeps every page instead of
        // dropping distant ones while tabs change.
        viewPager.setOffscreenPageLimit(frags.size());
        mAdapter = new TabPagerAdapter(getChildFragmentManager(), mTitleList, frags);
        viewPager.setAdapter(mAdapter);
        // Posted so the indicator has been laid out and reports its real height before the pager
        // is told to adjust by it.
        magicIndicator.post(new Runnable() {
            @Override
            public void run() {
                viewPager.setAdjustHeight(magicIndicator.getHeight());
            }
        });
    }

    @Override
    public HomepageFragmentModel createModel() {
        return new HomepageFragmentModel();
    }

    @Override
    public HomePageFragmentPresenter createPresenter() {
        return new HomePageFragmentPresenter();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        Log.i("AAAAA", "HomePageFragment" + isVisibleToUser);
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public HomePageFragmentView createView() {
        return this;
    }

    @Override
    public void showToast(String message) {
    }

    @Override
    public void setServiceErr(String message) {
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void onStart() {
        super.onStart();
        // The check keeps onStart, which can run many times while the fragment lives, from
        // registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering happens only in onDestroy, so location events still reach the fragment
        // while it is stopped.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN) //在ui线程执行
    public void onChange(LocationEventBusBean bean) {
        // A null bean or location shows the icon and clears the text. Otherwise the text shows the
        // address resolved from the location and the icon is hidden.
        if (bean != null && bean.getLocation() != null){
            address_image.setVisibility(View.GONE);
            address_text.setVisibility(View.VISIBLE);
            address_text.setText(Utils.getAddressByLocation(mActivity,bean.getLocation()));
        }else{
            address_image.setVisibility(View.VISIBLE);
            address_text.setVisibility(View.GONE);
            address_text.setText("");
        }
    }
}
