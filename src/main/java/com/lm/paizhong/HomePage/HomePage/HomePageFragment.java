/*
 * Drives the home tab, which has a top banner, a refreshable scroll area and eight pager pages
 * with two matching tab strips. One strip is inline; the other is pinned and appears once the
 * inline one has been scrolled past. initView sizes the status-bar spacer, installs refresh and
 * load-more listeners, and builds the tabs and pages. loadData fills the banner from a JSON string
 * and posts a HomeTuiJianEventBean carrying the current pager index. String events arriving on the
 * bus then finish the refresh or load-more animations, stop further loads, or resize the pager.
 * Bus registration starts in onStart and ends in onDestroy.
 */
package com.lm.paizhong.HomePage.HomePage;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.gson.Gson;
import com.lm.paizhong.BasePackge.BaseFragment;
import com.lm.paizhong.DataBean.TopBannerJson;
import com.lm.paizhong.EventBusBean.HomeTuiJianEventBean;
import com.lm.paizhong.MyPZModel.HomepageFragmentModel;
import com.lm.paizhong.MyPZPresenter.HomePageFragmentPresenter;
import com.lm.paizhong.MyPZView.HomePageFragmentView;
import com.lm.paizhong.R;
import com.lm.paizhong.Utils.Constant;
import com.lm.paizhong.Utils.GlideImageLoaderForBanner;
import com.lm.paizhong.Utils.ReIDUtil;
import com.lm.paizhong.Utils.Utils;
import com.lm.paizhong.Views.AutoHeightViewPager;
import com.lm.paizhong.Views.BannerLayout;
import com.lm.paizhong.Views.ScaleTransitionPagerTitleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The type parameters tie the fragment to its model, view and presenter; createModel,
 * createPresenter and createView supply the instances, with this fragment acting as the view.
 */
public class HomePageFragment extends BaseFragment<HomepageFragmentModel, HomePageFragmentView, HomePageFragmentPresenter>
        implements HomePageFragmentView {

    @BindView(R.id.banner)
    BannerLayout topbanner;
    @BindView(R.id.top_view)
    View top_view;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.vp_pager)
    AutoHeightViewPager mViewPager;
    @BindView(R.id.magic_indicator6)
    MagicIndicator magicIndicator;
    @BindView(R.id.magic_indicator7)
    MagicIndicator magic_indicator7;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    private int page = 1;

    /*
     * 是否有更多数据
     */
    private boolean hasMore = true;
    private GlideImageLoaderForBanner top_GlideImageLoader;
    /**
     * Both tab strips and the fragment list are sized from this list, so its eight entries fix the
     * page count.
     */
    private List<String> mTitleList = new ArrayList<>();
    /**
     * Pages in tab order: index 0 is a HomeTuiJianFragment and every other index a
     * HomeTypeClassFragment.
     */
    private List<Fragment> frags = new ArrayList<>();
    private int text_color_grey;
    private int text_color_black;
    /**
     * Resolves theme attribute colors into ints; it must run before initTitleView, because the
     * title views read these fields when they are created.
     */
    private void getThisPageReID() {
        text_color_grey = ReIDUtil.getmyColor(mActivity, R.attr.text_color_gray);
        text_color_black = ReIDUtil.getmyColor(mActivity, R.attr.text_color_black);
    }
    @Override
    protected int getFragmentLayoutID() {
        return R.layout.fragment_home_page;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        // The spacer gets the status bar's height so content starts below it; the cast assumes the
        // spacer's parent is a RelativeLayout.
        if (null != top_view) {
            RelativeLayout.LayoutParams layoutParams =
                    (RelativeLayout.LayoutParams) top_view.getLayoutParams();
            layoutParams.height = Utils.getStatusViewHeight(getActivity());
            top_view.setLayoutParams(layoutParams);
        }
        getThisPageReID();
        top_GlideImageLoader = new GlideImageLoaderForBanner();
        topbanner.setImageLoader(top_GlideImageLoader);
        // A pull-to-refresh restarts paging: page returns to 1 and hasMore to true, so an earlier
        // no-more-data state is cleared before reloading.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                hasMore = true;
                loadData();
            }
        });
        // Once a NoMoreLoad event has set hasMore to false, further pulls end at once in the
        // no-more-data state and page stays unchanged.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (hasMore) {
                    page++;
                    loadMore();
                }else{
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
        initTitleView();
        nestedScrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            // The test uses the previous offset, not the new one. With the inline strip's top at
            // 600 px, an event from 590 to 610 leaves the pinned strip hidden, and the next event,
            // starting at 610, shows it. The visibility checks mean each strip state is set only
            // when it actually changes.
            @Override
            public void onScrollChange(View v, int scrolledX, int scrolledY, int oldScrolledX, int oldScrolledY) {
                // Show the pinned indicator once the inline one has scrolled out of view
                if  (oldScrolledY >= magicIndicator.getTop()) {
                    if(magic_indicator7.getVisibility()==View.GONE){
                        magic_indicator7.setVisibility(View.VISIBLE);
                    }
                }  else  {
                    if(magic_indicator7.getVisibility()==View.VISIBLE){
                        magic_indicator7.setVisibility(View.GONE);
                    }
                }

            }
        });
    }

    /**
     * 加载推荐数据
     */
    private void loadMore() {
        // Only posts the request with a false flag for the current pager index; the load-more
        // spinner is stopped later in onTuiJianLoadFinished when a matching String event arrives.
        EventBus.getDefault().post(new HomeTuiJianEventBean(mViewPager.getCurrentItem(), false));
    }

    @Override
    protected void loadData() {
        // The banner is rebuilt first, then the bean is posted with a true flag for the current
        // pager index.
        initTopBanner();
        EventBus.getDefault().post(new HomeTuiJianEventBean(mViewPager.getCurrentItem(), true));
    }

    private void initTopBanner() {
        // Banner content is a fixed JSON string built here and handed straight to setTopBanner for
        // parsing.
        String json ="{\"code\":\"0000\",\"msg\":\"88888\",\"data\":{\"bottom_banner\":[{" +
                "\"color\":\"EC0000\",\"goodsId\":\"\",\"pic\":\"\",\"classification\":\"2\",\"type\":\"4\"," +
                "\"url\":\"\"}],\"top_banner\":[{\"color\":\"EC0000\",\"goodsId\":\"1\",\"pic\":\"" +
                "https://aecpm.alicdn.com/imgextra/i2/1734540780/O1CN01hskIxB1HdHYQ8KRCA_!!1734540780-0-alimamazszw.jpg" +
                "\",\"classification\":\"1\",\"type\":\"1\",\"url\":\"www.baidu.com\"},{\"color\":\"EC0000\",\"goodsId\":" +
                "\"1\",\"pic\":\"https://aecpm.alicdn.com/imgextra/i2/1734540780/O1CN01hskIxB1HdHYQ8KRCA_!!17345" +
                "40780-0-alimamazszw.jpg\",\"classification\":\"1\",\"type\":\"1\",\"url\":\"www.baidu.com\"},{\"c" +
                "olor\":\"EC0000\",\"goodsId\":\"1\",\"pic\":\"https://aecpm.alicdn.com/imgextra/i2/1734540780/O1CN01h" +
                "skIxB1HdHYQ8KRCA_!!1734540780-0-alimamazszw.jpg\",\"classification\":\"1\",\"type\":\"1\",\"url\"" +
                ":\"www.baidu.com\"},{\"color\":\"EC0000\",\"goodsId\":\"1\",\"pic\":\"https://aecpm.alicdn.com" +
                "/imgextra/i2/1734540780/O1CN01hskIxB1HdHYQ8KRCA_!!1734540780-0-alimamazszw.jpg\",\"classification\"" +
                ":\"1\",\"type\":\"1\",\"url\":\"www.baidu.com\"}]}}";
        setTopBanner(json);

    }

    @Override
    public void setTopBanner(String jsonString) {
        try {
            // Old banner views are removed before parsing, so if anything below throws, the banner
            // stays empty rather than showing stale items.
            topbanner.removeAllViews();
            TopBannerJson topBannerJson = new Gson().fromJson(jsonString, TopBannerJson.class);
            List<TopBannerJson.DataBean> data = topBannerJson.getData();
            // Walking from the end lets remove(i) run without shifting entries not yet checked.
            // Entries whose URL is null or empty are dropped, so of four items with one empty URL,
            // three reach setViewUrls.
            for (int i = data.size() - 1; i >= 0; i--) {
                if (TextUtils.isEmpty(data.get(i).getUrl())) {
                    data.remove(i);
                }
            }
            topbanner.setViewUrls(data);
            topbanner.setOnBannerItemClickListener(new BannerLayout.OnBannerItemClickListener() {
                @Override
                public void onItemClick(int position) {
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Builds both tab strips from the one title list and binds each to the same ViewPager, so a
     * tap in either strip or a swipe of the pager moves both strips together.
     */
    private void initTitleView() {
        mTitleList.clear();
        mTitleList.add("推荐");
        mTitleList.add("推荐1");
        mTitleList.add("推荐2");
        mTitleList.add("推荐3");
        mTitleList.add("推荐4");
        mTitleList.add("推荐5");
        mTitleList.add("推荐6");
        mTitleList.add("推荐7");
        magicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(mActivity);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitleList == null ? 0 : mTitleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView badgePagerTitleView = new net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView(context);
                net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(mTitleList.get(index));
                simplePagerTitleView.setTextSize(18);
                simplePagerTitleView.setNormalColor(text_color_grey);
                simplePagerTitleView.setSelectedColor(text_color_black);
                // index is captured as a final parameter, so each title's click selects its own
                // page.
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
                return badgePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator(context);
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(1.6f));
                // The line is offset 39 dp but has a height of 0 dp, so no underline shows;
                // selection is marked only by the normal and selected text colors.
                indicator.setYOffset(UIUtil.dip2px(context, 39));
                indicator.setLineHeight(UIUtil.dip2px(context, 0));
                indicator.setColors(Color.parseColor("#000000"));
                return indicator;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                // Relative weights: the first tab weighs 2, the second 1.2 and each other tab 1,
                // so across eight tabs the weights sum to 9.2.
                if (index == 0) {
                    return 2f;
                } else if (index == 1) {
                    return 1.2f;
                } else {
                    return 1f;
                }

            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, mViewPager);

        // The pinned strip uses its own CommonNavigator and adapter with the same settings as the
        // inline strip, so a change to one adapter must be mirrored in the other.
        magic_indicator7.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator7 = new CommonNavigator(mActivity);
        commonNavigator7.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitleList == null ? 0 : mTitleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView badgePagerTitleView = new net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView(context);
                net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(mTitleList.get(index));
                simplePagerTitleView.setTextSize(18);
                simplePagerTitleView.setNormalColor(text_color_grey);
                simplePagerTitleView.setSelectedColor(text_color_black);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
                return badgePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator(context);
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(1.6f));
                indicator.setYOffset(UIUtil.dip2px(context, 39));
                indicator.setLineHeight(UIUtil.dip2px(context, 0));
                indicator.setColors(Color.parseColor("#000000"));
                return indicator;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                if (index == 0) {
                    return 2f;
                } else if (index == 1) {
                    return 1.2f;
                } else {
                    return 1f;
                }
            }
        });
        magic_indicator7.setNavigator(commonNavigator7);
        ViewPagerHelper.bind(magic_indicator7, mViewPager);

        // Page 0 gets HomeTuiJianFragment with "0"; any other page gets HomeTypeClassFragment with
        // its index as text, so index 3 receives "3". Clearing first prevents duplicate pages if
        // this method runs again.
        frags.clear();
        for (int i = 0; i < mTitleList.size(); i++) {
            Fragment fragment;
            if (i == 0) {
                fragment = new HomeTuiJianFragment("0");
            } else {
                fragment = new HomeTypeClassFragment(i + "");
            }
            frags.add(fragment);
        }

        // An offscreen limit equal to the page count keeps every page's fragment alive, so
        // switching tabs does not recreate them.
        mViewPager.setOffscreenPageLimit(frags.size());
        mViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return frags.get(position);
            }

            @Override
            public int getCount() {
                return frags.size();
            }
        });
        // Called with the page count after the adapter is set; on each page selection, the
        // listener below calls updateHeight for the selected index.
        mViewPager.initIndexList(frags.size());
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int pager_position) {
                mViewPager.updateHeight(pager_position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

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


    /**
     * Three String values are recognized. Refresh-done ends the refresh animation, and
     * load-more-done ends the load-more animation. No-more sets hasMore to false before ending
     * load-more, so the next pull is refused. Any other string, including "updateHeight", is
     * ignored here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)  //在ui线程执行
    public void onTuiJianLoadFinished(String event) {
        if (TextUtils.isEmpty(event)) {
            return;
        }
        if (Constant.EventBus_HomeTuiJian_Refish_OK.equals(event)) {
            refreshLayout.finishRefresh();
        } else if (Constant.EventBus_HomeTuiJian_LoadMoreFish_OK.equals(event)) {
            refreshLayout.finishLoadMore();
        } else if (Constant.EventBus_HomeTuiJian_NoMoreLoad.equals(event)) {
            hasMore = false;
            refreshLayout.finishLoadMore();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)  //在ui线程执行
    public void updateViewPageHeight(String event) {
        if (TextUtils.isEmpty(event)) {
            return;
        }
        if ("updateHeight".equals(event)) {
            mViewPager.updateHeight(mViewPager.getCurrentItem());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart can run many times in a fragment's life, and EventBus throws when an already
        // registered subscriber registers again, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering only here means the fragment keeps receiving events while stopped, until
        // it is destroyed.
        EventBus.getDefault().unregister(this);

    }

    @Override
    public void showToast(final String msg) {

    }

    @Override
    public void setServiceErr(String err) {
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void setTypeClassTitles(String res) {

    }

    /**
     * Returns the fragment itself as the view the presenter reports to.
     */
    @Override
    public HomePageFragmentView createView() {
        return this;
    }
}
