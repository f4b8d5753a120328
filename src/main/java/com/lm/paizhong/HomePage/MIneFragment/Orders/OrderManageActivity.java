/*
 * Shows a five-tab order screen: a ViewPager holding one fragment per tab, with a MagicIndicator
 * tab strip bound to it. On creation the activity reads theme colors, builds the tab titles and
 * fragments, then the strip, selects the tab given by the intent's "type" extra and asks the
 * presenter for order counts. The presenter's callback stores three counts in OrderNumList and
 * calls notifyDataSetChanged, which makes the strip rebuild every title view so the count badges
 * on tabs 1 to 3 are redrawn. A matching EventBus string event triggers a throttled reload of the
 * counts.
 */
package com.lm.paizhong.HomePage.MIneFragment.Orders;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lm.paizhong.BasePackge.BaseActivity;
import com.lm.paizhong.DataBean.CountOrderNumberJson;
import com.lm.paizhong.DataBean.OrderNumListJson;
import com.lm.paizhong.DataBean.User;
import com.lm.paizhong.MyPZModel.OrderManageActivityModel;
import com.lm.paizhong.MyPZPresenter.OrderManageActivityPresenter;
import com.lm.paizhong.MyPZView.OrderManageActivityView;
import com.lm.paizhong.R;
import com.lm.paizhong.Utils.Constant;
import com.lm.paizhong.Utils.ReIDUtil;
import com.lm.paizhong.Views.SVPView.SVProgressHUD;
import com.lm.paizhong.Views.TintBar;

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
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements its own view interface, so setOrderNumList and the empty error, toast and progress
 * callbacks are the methods through which results reach this screen.
 */
public class OrderManageActivity extends BaseActivity<OrderManageActivityModel, OrderManageActivityView, OrderManageActivityPresenter> implements OrderManageActivityView {


    @BindView(R.id.vp_pager)
    ViewPager pager;
    @BindView(R.id.title)
    TextView title;


    /**
     * Tab titles; their count drives the strip's tab count, and positions match frags one to one.
     */
    private List<String> titleList = new ArrayList<>();
    private List<Fragment> frags = new ArrayList<>();
    /**
     * Tab index to open first, taken from the intent's type extra; 0 when the extra is absent.
     */
    private int click_type = 0;
    @BindView(R.id.magic_indicator1)
    MagicIndicator magic_indicator1;
    private CommonNavigatorAdapter adapter;
    private int background_color_red;
    private int text_color_grey;
    private int text_color_black;
    /**
     * Static, so it holds the HUD of the most recently created instance; loadData passes this
     * field to the presenter.
     */
    public static SVProgressHUD svp;
    /** This screen's HUD, so that onDestroy clears svp only while it still holds this one. */
    private SVProgressHUD hud;
    /**
     * Count strings for the badges of tabs 1, 2 and 3, in that order; "0" or an empty string means
     * no badge is shown.
     */
    private String[] OrderNumList = new String[]{"0", "0", "0"};

    /**
     * Resolves theme attributes into color ints; must run before the strip is built because title
     * views and the indicator copy these values when they are created.
     */
    private void getThisPageReID() {
        background_color_red = ReIDUtil.getmyColor(mCurrentActivity, R.attr.text_color_red);
        text_color_grey = ReIDUtil.getmyColor(mCurrentActivity, R.attr.text_color_gray);
        text_color_black = ReIDUtil.getmyColor(mCurrentActivity, R.attr.text_color_black);
    }

    @Override
    protected void initViews() {
        TintBar.fitTitleBar(this, findViewById(R.id.tool_bar));
        getThisPageReID();
        title.setText("全部订单");
        click_type = getIntent().getIntExtra("type", 0);
        // Set before loadData runs, since the request takes its HUD from the static field.
        svp = hud = new SVProgressHUD(this);
        // Titles and fragments must exist first: the strip adapter counts titleList, and
        // initMagicIndicator1 binds the strip to the pager and selects click_type at its end.
        initTitleView();
        initMagicIndicator1();
        loadData();
    }

    private boolean isfirst = true;
    private long postTime = 0;

    // Throttled to at most one request per second
    private void loadData() {
        // postTime starts at 0, so the first call always passes; with refresh events at 0 ms and
        // 400 ms after it, only one request is sent and the second is dropped. The stamp is
        // updated even when the user is logged out.
        if (System.currentTimeMillis() - postTime > 1000) {
            postTime = System.currentTimeMillis();
            if (User.getUser().isLogin()) {
                presenter.getOrderNumList(mCurrentActivity, svp, "https://pay.shop.example/system/mine/orderData", null);
            }
        }
    }

    @Override
    public void setOrderNumList(String js) {
        // Resets all three counts first so a failed parse never leaves values from an earlier
        // response.
        try {
            OrderNumList[0] = "0";
            OrderNumList[1] = "0";
            OrderNumList[2] = "0";
            Gson gson = new Gson();
            OrderNumListJson numListJson = gson.fromJson(js, OrderNumListJson.class);
            // Slot 0 feeds the badge on tab 1, slot 1 the badge on tab 2, slot 2 the badge on tab
            // 3.
            if (!TextUtils.isEmpty(numListJson.getData().getWaitMoneyCount())) {
                OrderNumList[0] = numListJson.getData().getWaitMoneyCount();
            } else {
                OrderNumList[0] = "0";
            }
            if (!TextUtils.isEmpty(numListJson.getData().getWaitDliverCount())) {
                OrderNumList[1] = numListJson.getData().getWaitDliverCount();
            } else {
                OrderNumList[1] = "0";
            }
            if (!TextUtils.isEmpty(numListJson.getData().getHarvestCount())) {
                OrderNumList[2] = numListJson.getData().getHarvestCount();
            } else {
                OrderNumList[2] = "0";
            }

        } catch (Exception e) {
            // Malformed JSON or a missing data object (a NullPointerException from getData) ends
            // here, and every badge is then hidden.
            OrderNumList[0] = "0";
            OrderNumList[1] = "0";
            OrderNumList[2] = "0";
        }

        // Adapter is null only before initMagicIndicator1 runs; rebuilding the title views is what
        // redraws the badges.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setServiceErr(String err) {

    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void showProgress() {

    }

    /**
     * Receives every String posted on the default bus, delivered on the main thread; only the
     * refresh constant acts, and still through loadData's one-second throttle.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void HMLMyOrderCountNumberRefresh(String eventmsg) {
        if (Constant.PaiZhongMyOrderCountNumberRefresh.equals(eventmsg)) {
            loadData();
        }
    }

    /**
     * Same reset, fill and redraw steps as setOrderNumList, but for a count response whose create,
     * check and deliver fields fill slots 0, 1 and 2.
     */
    public void setcountOrderNum(String js) {
        try {
            OrderNumList[0] = "0";
            OrderNumList[1] = "0";
            OrderNumList[2] = "0";
            Gson gson = new Gson();
            CountOrderNumberJson countJson = gson.fromJson(js, CountOrderNumberJson.class);
            if (!TextUtils.isEmpty(countJson.getData().getCreate())) {
                OrderNumList[0] = countJson.getData().getCreate();
            } else {
                OrderNumList[0] = "0";
            }
            if (!TextUtils.isEmpty(countJson.getData().getCheck())) {
                OrderNumList[1] = countJson.getData().getCheck();
            } else {
                OrderNumList[1] = "0";
            }
            if (!TextUtils.isEmpty(countJson.getData().getDeliver())) {
                OrderNumList[2] = countJson.getData().getDeliver();
            } else {
                OrderNumList[2] = "0";
            }
        } catch (Exception e) {
            OrderNumList[0] = "0";
            OrderNumList[1] = "0";
            OrderNumList[2] = "0";
        }

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private void initTitleView() {

        titleList.add("全部");
        titleList.add("待付款");
        titleList.add("待发货");
        titleList.add("待收货");
        titleList.add("已完成");


        frags.clear();
        MyOrderFragment fragment1 = new MyOrderFragment();


        WaitPayOrderFragment fragment2 = new WaitPayOrderFragment();
        WaitSendFragment fragment3 = new WaitSendFragment();
        WaitGetGoodFragment fragment4 = new WaitGetGoodFragment();
        OrderCompleteFragment fragment5 = new OrderCompleteFragment();


        // Order here must match titleList: pager position i shows the fragment at i under title i.
        frags.add(fragment1);
        frags.add(fragment2);
        frags.add(fragment3);
        frags.add(fragment4);
        frags.add(fragment5);


        //注意setOffscreenPageLimit限制数
        pager.setOffscreenPageLimit(frags.size());
        // Pages are the prebuilt fragments; with the offscreen limit equal to the page count, all
        // five pages are kept alive instead of being torn down when swiped away.
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return frags.get(position);
            }

            @Override
            public int getCount() {
                return frags.size();
            }
        });

    }

    private void initMagicIndicator1() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        adapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Returns 0 tabs when the list is null.
                return titleList == null ? 0 : titleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Called for each tab whenever notifyDataSetChanged runs, so badge text reflects
                // OrderNumList at that moment.
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);

                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(titleList.get(index));
                simplePagerTitleView.setNormalColor(text_color_grey);
                simplePagerTitleView.setSelectedColor(text_color_black);
                // Tapping a title only switches the pager; the bound strip then follows the pager.
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pager.setCurrentItem(index);
                    }
                });
                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
                // Tabs 0 and 4 never get a badge; for the rest, tab index minus one picks the
                // count slot, e.g. index 2 reads OrderNumList[1].
                if (index != 0 && index != 4) {
                    RelativeLayout layout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.simple_count_badge_layout2, null);
                    TextView text = layout.findViewById(R.id.text_view);
                    if (index == 1) {
                        if (!TextUtils.isEmpty(OrderNumList[0]) && !OrderNumList[0].equals("0")) {
                            text.setText(OrderNumList[0]);
                            text.setVisibility(View.VISIBLE);
                        } else {
                            text.setText("");
                            text.setVisibility(View.GONE);
                        }
                    } else if (index == 2) {
                        if (!TextUtils.isEmpty(OrderNumList[1]) && !OrderNumList[1].equals("0")) {
                            text.setText(OrderNumList[1]);
                            text.setVisibility(View.VISIBLE);
                        } else {
                            text.setText("");
                            text.setVisibility(View.GONE);
                        }
                    } else if (index == 3) {
                        if (!TextUtils.isEmpty(OrderNumList[2]) && !OrderNumList[2].equals("0")) {
                            text.setText(OrderNumList[2]);
                            text.setVisibility(View.VISIBLE);
                        } else {
                            text.setText("");
                            text.setVisibility(View.GONE);
                        }
                    }


                    badgePagerTitleView.setBadgeView(layout);
                }
                // Places the badge at the title text's top-right corner, pulled 6 dp to the left
                // so it overlaps the text edge.
                badgePagerTitleView.setXBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_RIGHT, -UIUtil.dip2px(context, 6)));
                badgePagerTitleView.setYBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_TOP, 0));
                // Keeps the badge visible when its tab is selected.
                badgePagerTitleView.setAutoCancelBadge(false);
                return badgePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Underline 2 dp tall with 1 dp rounded ends, as wide as the title text, in the
                // theme red; the two interpolators move its leading and trailing edges at
                // different rates while sliding.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setRoundRadius(UIUtil.dip2px(context, 1));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(background_color_red);
                return indicator;
            }
        };
        commonNavigator.setAdapter(adapter);
        magic_indicator1.setNavigator(commonNavigator);
        // Forwards pager scrolling and selection to the strip so the highlighted title and the
        // line follow swipes.
        ViewPagerHelper.bind(magic_indicator1, pager);
        adapter.notifyDataSetChanged();


        // Runs after binding so the strip also shows the requested tab; ViewPager clamps values
        // outside 0 to 4 to the nearest page.
        pager.setCurrentItem(click_type);
    }


    @OnClick({R.id.back_image})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.back_image:
                finish();
                break;
        }
    }


    @Override
    public OrderManageActivityModel createModel() {
        return new OrderManageActivityModel();
    }

    @Override
    public OrderManageActivityView createView() {
        // The activity itself is the view.
        return this;
    }

    @Override
    public OrderManageActivityPresenter createPresenter() {
        return new OrderManageActivityPresenter();
    }


    @Override
    protected int getActivityLayoutID() {
        return R.layout.activity_order_manage;
    }


    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs each time the screen returns to the foreground, so the check prevents a
        // double registration; unregistering happens only in onDestroy, so events still arrive
        // while the screen is stopped.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (svp == hud) {
            svp = null;
        }
    }
}
