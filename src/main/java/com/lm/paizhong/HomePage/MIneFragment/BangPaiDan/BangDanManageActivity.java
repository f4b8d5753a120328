/*
 * Hosts the user's help orders in five tabs, each a PaiDan fragment built with (0, 1), under a
 * MagicIndicator bound to the ViewPager. loadData requests the counts for the second and third
 * tabs, and setOrderNumList stores them in OrderNumList. Notifying the navigator adapter then
 * redraws them as badges. A refresh string on EventBus runs loadData again, and a one-second gap
 * limits how often the request goes out. While this screen lives, PaiDanManageActivity.svp points
 * at its progress HUD; onDestroy clears it only if no other screen has replaced it.
 */
package com.lm.paizhong.HomePage.MIneFragment.BangPaiDan;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.lm.paizhong.BasePackge.BaseActivity;
import com.lm.paizhong.DataBean.PaiDanNumListJson;
import com.lm.paizhong.DataBean.User;
import com.lm.paizhong.HomePage.MIneFragment.PaiDan.JPFailedFragment;
import com.lm.paizhong.HomePage.MIneFragment.PaiDan.JPSuccessFragment;
import com.lm.paizhong.HomePage.MIneFragment.PaiDan.JPZhongFragment;
import com.lm.paizhong.HomePage.MIneFragment.PaiDan.MyPaiDanFragment;
import com.lm.paizhong.HomePage.MIneFragment.PaiDan.PaiDanManageActivity;
import com.lm.paizhong.HomePage.MIneFragment.PaiDan.PaiDanWaitPayFragment;
import com.lm.paizhong.MyPZModel.BangPaiManageActivityModel;
import com.lm.paizhong.MyPZPresenter.BangPaiManageActivityPresenter;
import com.lm.paizhong.MyPZView.BangPaiManageActivityView;
import com.lm.paizhong.R;
import com.lm.paizhong.Utils.Constant;
import com.lm.paizhong.Utils.ReIDUtil;
import com.lm.paizhong.Utils.Utils;
import com.lm.paizhong.Views.SVPView.SVProgressHUD;
import com.lm.paizhong.Views.TintBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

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
 * Help orders (orderType 0) the user started, over five tabs; tabs 1 and 2 carry count badges.
 * The PaiDan fragments it hosts show their requests on PaiDanManageActivity.svp, so it is set here.
 */
public class BangDanManageActivity extends BaseActivity<BangPaiManageActivityModel, BangPaiManageActivityView, BangPaiManageActivityPresenter> implements BangPaiManageActivityView {
    private ViewPager pager;
    private MagicIndicator magic_indicator1;
    private CommonNavigatorAdapter adapter;
    private List<String> titleList = new ArrayList<>();
    private List<Fragment> frags = new ArrayList<>();
    private SVProgressHUD svp;
    /**
     * Theme colours resolved once in initViews. Red is used for the tab underline, grey for
     * unselected titles and black for the selected title.
     */
    private int background_color_red, text_color_grey, text_color_black;
    /**
     * Badge counts kept as strings. Index 0 feeds tab 1 and index 1 feeds tab 2, and "0" hides the
     * badge.
     */
    private String OrderNumList[] = {"0", "0"};
    /**
     * The time of the last count request in ms; loadData skips any call within 1000 ms of it.
     */
    private long postTime = 0;

    @Override
    protected void initViews() {
        TintBar.fitTitleBar(this, findViewById(R.id.tool_bar));
        pager = findViewById(R.id.vp_pager);
        magic_indicator1 = findViewById(R.id.magic_indicator1);
        ((TextView) findViewById(R.id.title)).setText("发起帮拼单");
        findViewById(R.id.back_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The shared static HUD is set before initTitleView creates the fragments that use it.
        svp = PaiDanManageActivity.svp = new SVProgressHUD(this);
        background_color_red = ReIDUtil.getmyColor(mCurrentActivity, R.attr.text_color_red);
        text_color_grey = ReIDUtil.getmyColor(mCurrentActivity, R.attr.text_color_gray);
        text_color_black = ReIDUtil.getmyColor(mCurrentActivity, R.attr.text_color_black);
        // Titles and fragments must exist before the navigator is built, because its adapter reads
        // titleList for the tab count.
        initTitleView();
        initMagicIndicator1();
        // Registered before the first loadData and unregistered in onDestroy.
        EventBus.getDefault().register(this);
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Another screen may have put its own HUD in the static since then. Clearing it only when
        // it is still ours leaves theirs in place.
        if (PaiDanManageActivity.svp == svp) {
            PaiDanManageActivity.svp = null;
        }
    }

    @Override
    public BangPaiManageActivityModel createModel() {
        return new BangPaiManageActivityModel();
    }

    @Override
    public BangPaiManageActivityPresenter createPresenter() {
        return new BangPaiManageActivityPresenter();
    }

    @Override
    public BangPaiManageActivityView createView() {
        return this;
    }

    @Override
    protected int getActivityLayoutID() {
        return R.layout.activity_pai_dan_manage;
    }

    protected void loadData() {
        // Example: a call at 5000 ms after one at 4500 ms is dropped, while a call at 5600 ms goes
        // out. postTime starts at 0, so the first call always passes.
        if (System.currentTimeMillis() - postTime > 1000) {
            postTime = System.currentTimeMillis();
            // postTime is updated even when no user is logged in, so a logged-out call also starts
            // the 1000 ms window.
            if (User.getUser().isLogin()) {
                Map<String, Object> map = Utils.getMap();
                map.put("orderType", 0);
                presenter.getOrderNumList(mCurrentActivity, svp, "https://pay.shop.example/system/mine/queryBiddingCount", map);
            }
        }
    }

    @Override
    public void setOrderNumList(String listdata) {
        try {
            PaiDanNumListJson numBean = new Gson().fromJson(listdata, PaiDanNumListJson.class);
            // biddingWaitCount feeds the badge on tab 1 and biddingCount the badge on tab 2.
            OrderNumList[0] = numBean.getData().getBiddingWaitCount();
            OrderNumList[1] = numBean.getData().getBiddingCount();
        } catch (Exception e) {
            // Any parse failure resets both counts to "0", which hides both badges.
            OrderNumList[0] = "0";
            OrderNumList[1] = "0";
        }
        // adapter is null until initMagicIndicator1 has run. Notifying it makes the navigator
        // rebuild its title views, and getTitleView reads the new counts.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private void initTitleView() {
        titleList.add("全部");
        titleList.add("待付款");
        titleList.add("正在帮拼");
        titleList.add("帮拼成功");
        titleList.add("帮拼失败");
        // Every fragment gets (0, 1). The order here must match titleList and the badge indexes 1
        // and 2.
        frags.add(new MyPaiDanFragment(0, 1));
        frags.add(new PaiDanWaitPayFragment(0, 1));
        frags.add(new JPZhongFragment(0, 1));
        frags.add(new JPSuccessFragment(0, 1));
        frags.add(new JPFailedFragment(0, 1));
        // The limit equals the page count, so all five fragments stay alive and switching tabs
        // never recreates them.
        pager.setOffscreenPageLimit(frags.size());
        // getItem returns the instances held in frags, so each fragment is created only once, in
        // this method.
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @NonNull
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
        CommonNavigator commonNavigator = new CommonNavigator(mCurrentActivity);
        adapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(titleList.get(index));
                simplePagerTitleView.setNormalColor(text_color_grey);
                simplePagerTitleView.setSelectedColor(text_color_black);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A title tap moves the pager, and ViewPagerHelper.bind carries pager
                        // scrolls back to the indicator.
                        pager.setCurrentItem(index);
                    }
                });
                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
                // Only tabs 1 and 2 get a badge; index - 1 maps them onto OrderNumList[0] and [1].
                if (index == 1 || index == 2) {
                    RelativeLayout badge = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.simple_count_badge_layout2, null);
                    TextView text = badge.findViewById(R.id.text_view);
                    String num = OrderNumList[index - 1];
                    // An empty or "0" count blanks and hides the text. For example, "3" shows 3
                    // and "0" shows nothing.
                    text.setText(TextUtils.isEmpty(num) || num.equals("0") ? "" : num);
                    text.setVisibility(TextUtils.isEmpty(num) || num.equals("0") ? View.GONE : View.VISIBLE);
                    badgePagerTitleView.setBadgeView(badge);
                }
                // The badge sits at the title's top right, moved 6 dp left so it overlaps the edge
                // of the text.
                badgePagerTitleView.setXBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_RIGHT, -UIUtil.dip2px(context, 6)));
                badgePagerTitleView.setYBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_TOP, 0));
                // With auto-cancel off, the badge stays visible after its tab is selected.
                badgePagerTitleView.setAutoCancelBadge(false);
                return badgePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The underline is as wide as the title text, 2 dp tall, with a 1 dp corner
                // radius, drawn in the theme red.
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
        ViewPagerHelper.bind(magic_indicator1, pager);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pzMypdCountNumberRefresh(String refresh) {
        // Only the count-refresh key triggers a reload, and the one-second gap in loadData absorbs
        // bursts of these events.
        if (Constant.PaiZhongMyPaiDanCountNumberRefresh.equals(refresh)) {
            loadData();
        }
    }

    @Override
    public void showToast(String msg) {
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void setServiceErr(String err) {
    }
}
