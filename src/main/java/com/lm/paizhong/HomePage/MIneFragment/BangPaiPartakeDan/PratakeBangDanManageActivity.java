/*
 * Hosts a five-tab ViewPager of order-list fragments under a MagicIndicator tab bar, where the
 * tabs at index 1 to 3 can show count badges. initViews builds the tabs and registers with
 * EventBus, then asks the presenter for counts. The presenter calls back setOrderNumList, which
 * stores the counts in OrderNumList and makes the shared navigator adapter redraw every title. A
 * matching EventBus string repeats the request, at most once per second. The progress HUD is also
 * placed in a static field on PratakePaiDanManageActivity and released from there in onDestroy.
 */
package com.lm.paizhong.HomePage.MIneFragment.BangPaiPartakeDan;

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

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lm.paizhong.BasePackge.BaseActivity;
import com.lm.paizhong.DataBean.PaiDanNumListJson;
import com.lm.paizhong.DataBean.User;
import com.lm.paizhong.HomePage.MIneFragment.PartakePaiDan.PartakeJPFailedFragment;
import com.lm.paizhong.HomePage.MIneFragment.PartakePaiDan.PartakeJPSuccessFragment;
import com.lm.paizhong.HomePage.MIneFragment.PartakePaiDan.PartakeJPZhongFragment;
import com.lm.paizhong.HomePage.MIneFragment.PartakePaiDan.PartakeMyPaiDanFragment;
import com.lm.paizhong.HomePage.MIneFragment.PartakePaiDan.PartakePaiDanWaitPayFragment;
import com.lm.paizhong.HomePage.MIneFragment.PartakePaiDan.PratakePaiDanManageActivity;
import com.lm.paizhong.MyPZModel.PratakePaiDanManageActivityModel;
import com.lm.paizhong.MyPZPresenter.PratakePaiDanManageActivityPresenter;
import com.lm.paizhong.MyPZView.PratakePaiDanManageActivityView;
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
 * Implements the view interface itself, so createView returns this and the presenter's callbacks,
 * including setOrderNumList, arrive on this activity.
 */
public class PratakeBangDanManageActivity extends BaseActivity<PratakePaiDanManageActivityModel, PratakePaiDanManageActivityView, PratakePaiDanManageActivityPresenter> implements PratakePaiDanManageActivityView {
    @BindView(R.id.vp_pager)
    ViewPager pager;
    @BindView(R.id.magic_indicator1)
    MagicIndicator magic_indicator1;
    @BindView(R.id.title)
    TextView title;
    /**
     * Kept as a field so setOrderNumList can call notifyDataSetChanged, which makes the navigator
     * rebuild every title view and read the badge counts again.
     */
    private CommonNavigatorAdapter adapter;
    private List<String> titleList = new ArrayList<>();
    private List<Fragment> frags = new ArrayList<>();
    private int background_color_red;
    private SVProgressHUD svp;
    private int text_color_grey, text_color_black;
    /**
     * Badge counts kept as strings: entry 0 feeds the tab at index 1, entry 1 the tab at index 2,
     * and entry 2 the tab at index 3; an empty string or "0" hides that badge.
     */
    private String OrderNumList[] = {"0", "0", "0",};
    /**
     * Time in milliseconds of the last accepted loadData call; starting at 0 lets the first call
     * through.
     */
    private long postTime = 0;

    @OnClick({R.id.back_image})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.back_image:
                finish();
                break;
        }
    }

    @Override
    protected void initViews() {
        TintBar.fitTitleBar(this, findViewById(R.id.tool_bar));
        title.setText("参与帮拼单");
        // The same HUD instance is stored in the static field of PratakePaiDanManageActivity, so
        // code that reads that field uses this screen's HUD until onDestroy clears it.
        svp = PratakePaiDanManageActivity.svp = new SVProgressHUD(this);
        // Colours must be resolved before initMagicIndicator1, because its title views and
        // indicator read them, and initTitleView must fill titleList before the navigator adapter
        // counts it.
        getThisPageReID();
        initTitleView();
        initMagicIndicator1();
        // Needed for pzMypdCountNumberRefresh to receive events; it is paired with the unregister
        // call in onDestroy.
        EventBus.getDefault().register(this);
        loadData();
    }

    private void getThisPageReID() {
        background_color_red = ReIDUtil.getmyColor(mCurrentActivity, R.attr.text_color_red);
        text_color_grey = ReIDUtil.getmyColor(mCurrentActivity, R.attr.text_color_gray);
        text_color_black = ReIDUtil.getmyColor(mCurrentActivity, R.attr.text_color_black);
    }

    @Override
    public PratakePaiDanManageActivityModel createModel() {
        return new PratakePaiDanManageActivityModel();
    }

    @Override
    public PratakePaiDanManageActivityPresenter createPresenter() {
        return new PratakePaiDanManageActivityPresenter();
    }

    @Override
    public PratakePaiDanManageActivityView createView() {
        return this;
    }

    @Override
    protected int getActivityLayoutID() {
        return R.layout.activity_pai_dan_manage;
    }

    /**
     * Throttle: a call goes through only if more than 1000 ms have passed since the last accepted
     * one. For example, with postTime 4500, a call at 5200 gives 700 and is ignored, while a call
     * at 5600 gives 1100, goes through and sets postTime to 5600. When the user is not logged in,
     * postTime is still updated but no request is sent.
     */
    protected void loadData() {
        if (System.currentTimeMillis() - postTime > 1000) {
            postTime = System.currentTimeMillis();

            if (User.getUser().isLogin()) {
                // 获取参与拼单列表数量
                Map<String, Object> map = Utils.getMap();
                map.put("orderType", 0);

                presenter.getOrderNumList(mCurrentActivity, svp, "https://pay.shop.example/system/mine/queryBiddingCount", map);
            }
        }
    }

    /**
     * Any exception during parsing, including a null data object, drops into the catch, which
     * resets entries 0 and 1 to "0" so those badges are hidden instead of showing old counts.
     */
    @Override
    public void setOrderNumList(String listdata) {
        try {
            OrderNumList[0] = "0";
            PaiDanNumListJson numBean = new Gson().fromJson(listdata, PaiDanNumListJson.class);
            // 待付款
            if (!TextUtils.isEmpty(numBean.getData().getPartakerWaitCount())) {
                OrderNumList[0] = numBean.getData().getPartakerWaitCount();
            } else {
                OrderNumList[0] = "0";
            }
            // 正在参与
            if (!TextUtils.isEmpty(numBean.getData().getPartakerCount())) {
                OrderNumList[1] = numBean.getData().getPartakerCount();
            } else {
                OrderNumList[1] = "0";
            }
        } catch (Exception e) {
            OrderNumList[0] = "0";
            OrderNumList[1] = "0";
        }
        // Rebuilding the titles is what makes the new counts appear in the badges.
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
        frags.clear();

        PartakeMyPaiDanFragment tab1 = new PartakeMyPaiDanFragment(0, 2);
        PartakePaiDanWaitPayFragment tab2 = new PartakePaiDanWaitPayFragment(0, 2);
        PartakeJPZhongFragment tab3 = new PartakeJPZhongFragment(0, 2);
        PartakeJPSuccessFragment tab4 = new PartakeJPSuccessFragment(0, 2);
        PartakeJPFailedFragment tab5 = new PartakeJPFailedFragment(0, 2);
        frags.add(tab1);
        frags.add(tab2);
        frags.add(tab3);
        frags.add(tab4);
        frags.add(tab5);
        // A limit equal to the page count (5) keeps every fragment alive once it has been created,
        // so switching tabs does not rebuild them.
        pager.setOffscreenPageLimit(frags.size());
        // Position i returns frags.get(i) and is titled titleList.get(i), so the two lists must
        // keep the same length and order.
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
                return titleList == null ? 0 : titleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each text title is wrapped in a BadgePagerTitleView so a badge can sit on top of
                // it; tabs without a badge still use the wrapper.
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(titleList.get(index));
                simplePagerTitleView.setNormalColor(text_color_grey);
                simplePagerTitleView.setSelectedColor(text_color_black);
                // Tapping a title moves the pager to that tab; swipes reach the indicator through
                // ViewPagerHelper.bind.
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        pager.setCurrentItem(index);
                    }
                });
                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
                // Tabs 0 and 4 never get a badge. Tabs 1 to 3 inflate a new badge layout every
                // time the adapter rebuilds, filled from the current OrderNumList.
                if (index != 0 && index != 4) {
                    RelativeLayout badgeView = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.simple_count_badge_layout2, null);
                    TextView textView = badgeView.findViewById(R.id.text_view);
                    if (index == 1) {
                        if (TextUtils.isEmpty(OrderNumList[0]) || OrderNumList[0].equals("0")) {
                            textView.setText("");
                            textView.setVisibility(View.GONE);
                        } else {
                            textView.setText(OrderNumList[0]);
                            textView.setVisibility(View.VISIBLE);
                        }
                    } else if (index == 2) {
                        if (TextUtils.isEmpty(OrderNumList[1]) || OrderNumList[1].equals("0")) {
                            textView.setText("");
                            textView.setVisibility(View.GONE);
                        } else {
                            textView.setText(OrderNumList[1]);
                            textView.setVisibility(View.VISIBLE);
                        }
                    } else if (index == 3) {
                        if (TextUtils.isEmpty(OrderNumList[2]) || OrderNumList[2].equals("0")) {
                            textView.setText("");
                            textView.setVisibility(View.GONE);
                        } else {
                            textView.setText(OrderNumList[2]);
                            textView.setVisibility(View.VISIBLE);
                        }
                    }
                    badgePagerTitleView.setBadgeView(badgeView);
                }
                // The badge sits 6 dp to the left of the title text's right edge and lines up with
                // the top of the text.
                badgePagerTitleView.setXBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_RIGHT, -UIUtil.dip2px(context, 6)));
                badgePagerTitleView.setYBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_TOP, 0));
                // Keeps the badge visible after its tab is selected.
                badgePagerTitleView.setAutoCancelBadge(false);
                return badgePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The line is as wide as the title text, 2 dp tall with rounded ends and red. The
                // accelerating start and decelerating end make it stretch as it slides between
                // tabs.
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
        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pzMypdCountNumberRefresh(String refresh) {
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The static field is cleared only if it still holds this screen's HUD, so a HUD put there
        // later by another screen is left alone.
        if (PratakePaiDanManageActivity.svp == svp) {
            PratakePaiDanManageActivity.svp = null;
        }
    }
}
