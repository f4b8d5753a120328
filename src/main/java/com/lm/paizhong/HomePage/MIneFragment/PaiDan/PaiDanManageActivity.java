/*
 * Shows the user's bidding orders as five swipeable fragment pages under a tab strip, with count
 * badges on the middle tabs. initViews builds the pager and the tab adapter, registers with
 * EventBus and then asks the presenter for the counts. The presenter answers through
 * setOrderNumList, which fills OrderNumList and makes the tab adapter rebuild its titles so the
 * badges show the new numbers. A matching EventBus message repeats the same request. The progress
 * HUD is published through a static field, which onDestroy clears only while it still holds this
 * screen's HUD.
 */
package com.lm.paizhong.HomePage.MIneFragment.PaiDan;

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
import com.lm.paizhong.DataBean.PaiDanNumListJson;
import com.lm.paizhong.DataBean.User;
import com.lm.paizhong.MyPZModel.PaiDanManageActivityModel;
import com.lm.paizhong.MyPZPresenter.PaiDanManageActivityPresenter;
import com.lm.paizhong.MyPZView.PaiDanManageActivityView;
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
 * Serves as its own view in the model/view/presenter trio: createView returns this, so presenter
 * callbacks land on the methods below.
 */
public class PaiDanManageActivity extends BaseActivity<PaiDanManageActivityModel
        , PaiDanManageActivityView, PaiDanManageActivityPresenter> implements PaiDanManageActivityView{

    @BindView(R.id.vp_pager)
    ViewPager pager;
    @BindView(R.id.magic_indicator1)
    MagicIndicator magic_indicator1;
    @BindView(R.id.title)
    TextView title;
    /**
     * The title order must match frags, because the tab at index i switches the pager to
     * frags.get(i).
     */
    private List<String> titleList = new ArrayList<>();
    private List<Fragment> frags = new ArrayList<>();


    /**
     * Static, so code outside this activity can reach the current HUD; a newer instance of this
     * screen overwrites it in initViews.
     */
    public static SVProgressHUD svp;
    /** This screen's HUD, so that onDestroy clears svp only while it still holds this one. */
    private SVProgressHUD hud;
    private CommonNavigatorAdapter adapter;
    /**
     * Badge counts as strings: slot 0 feeds tab 1, slot 1 feeds tab 2 and slot 2 feeds tab 3. An
     * empty value or "0" hides that badge.
     */
    private String[] OrderNumList = {"0","0","0"};


    /**
     * Time in ms of the last request loadData let through; the starting value 0 lets the first
     * call pass.
     */
    private long postTime = 0;

    @OnClick({R.id.back_image})
    public void onclick(View v) {
        if (v.getId() == R.id.back_image) {
            finish();
        }
    }

    @Override
    public PaiDanManageActivityModel createModel() {
        return new PaiDanManageActivityModel();
    }

    @Override
    public PaiDanManageActivityPresenter createPresenter() {
        return new PaiDanManageActivityPresenter();
    }

    @Override
    public PaiDanManageActivityView createView() {
        return this;
    }

    @Override
    protected int getActivityLayoutID() {
        return R.layout.activity_pai_dan_manage;
    }

    @Override
    protected void initViews() {

        TintBar.fitTitleBar(PaiDanManageActivity.this,findViewById(R.id.tool_bar));

        title.setText("发起抢拼单");
        // Both fields point at the same HUD, so onDestroy can tell later whether svp has been
        // replaced.
        svp = hud = new SVProgressHUD(this);
        // Colors are loaded first because the tab adapter reads them when it builds the titles and
        // the indicator during initMagicIndicator1.
        getThisPageReID();
        // Titles and fragments must exist before initMagicIndicator1, which sizes the tab strip
        // from titleList and binds it to the pager.
        initTitleView();
        initMagicIndicator1();
        // Registered before the first request; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        loadData();
    }
    private int background_color_red,text_color_grey,text_color_black;
    private void getThisPageReID() {
        background_color_red = ReIDUtil.getmyColor(mCurrentActivity, R.attr.text_color_red);
        text_color_grey =  ReIDUtil.getmyColor(mCurrentActivity,R.attr.text_color_gray);
        text_color_black = ReIDUtil.getmyColor(mCurrentActivity,R.attr.text_color_black);
    }
    protected void loadData() {
        // Ignores calls less than 1000 ms apart. With postTime at 5000, a call at 5600 is dropped
        // and one at 6100 goes ahead. postTime is updated before the login check, so a call made
        // while logged out still starts a new window.
        if (System.currentTimeMillis()-postTime>1000){
            postTime = System.currentTimeMillis();
            if (User.getUser().isLogin()){
                // orderType 2 is sent with the request; setOrderNumList is the view callback that
                // receives the counts.
                Map<String, Object> map = Utils.getMap();
                map.put("orderType", 2);
                presenter.
                        getOrderNumList(mCurrentActivity,svp,
                                "https://api.shop.example/system/mine/queryBiddingCount",map);

            }
        }

    }


    /**
     * These three callbacks are empty, so progress, toast and error calls from the presenter have
     * no effect on this screen.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void setServiceErr(String err) {

    }


    /**
     * Fills slots 0 and 1 from the JSON. An empty value, a parse failure or a missing data object
     * (whose dereference lands in the catch) leaves "0". Example: biddingWaitCount "3" and
     * biddingCount "" give {"3","0",…}, so tab 1 shows 3 and tab 2 shows no badge.
     */
    @Override
    public void setOrderNumList(String listdata) {
        try {
            OrderNumList[0] = "0";
            PaiDanNumListJson paiDanNumListJson = new Gson().fromJson(listdata, PaiDanNumListJson.class);
            if (!TextUtils.isEmpty(paiDanNumListJson.getData().getBiddingWaitCount()))
                OrderNumList[0] = paiDanNumListJson.getData().getBiddingWaitCount();
            else
                OrderNumList[0] = "0";
            if (!TextUtils.isEmpty(paiDanNumListJson.getData().getBiddingCount()))
                OrderNumList[1] = paiDanNumListJson.getData().getBiddingCount();
            else
                OrderNumList[1] = "0";
        }catch (Exception e){
            OrderNumList[0] = "0";
            OrderNumList[1] = "0";

        }
        // Rebuilding the tab titles is what makes getTitleView read OrderNumList again; the null
        // check skips this when the tab adapter has not been built.
        if (adapter!=null)
            adapter.notifyDataSetChanged();

    }
    private void initTitleView() {
        titleList.add("全部");
        titleList.add("待付款");
        titleList.add("正在抢拼");
        titleList.add("抢拼成功");
        titleList.add("抢拼失败");

        // Clearing frags before adding to it keeps the list at five entries.
        frags.clear();
        // Every page is built with the same arguments (2,1); the order of frags decides which page
        // each tab index opens.
        MyPaiDanFragment fragment1 = new MyPaiDanFragment(2,1);
        PaiDanWaitPayFragment fragment2 = new PaiDanWaitPayFragment(2,1);
        JPZhongFragment fragment3 = new JPZhongFragment(2,1);
        JPSuccessFragment fragment4 = new JPSuccessFragment(2,1);
        JPFailedFragment fragment5 = new JPFailedFragment(2,1);
        frags.add(fragment1);
        frags.add(fragment2);
        frags.add(fragment3);
        frags.add(fragment4);
        frags.add(fragment5);
        // An offscreen limit equal to the page count keeps all five fragments alive instead of
        // recreating them during swipes.
        pager.setOffscreenPageLimit(frags.size());
        // The adapter hands out the prebuilt instances, so getItem(i) returns the same fragment
        // for position i every time.
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                return frags.get(i);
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
                // Null-safe count; with the five titles the strip shows five tabs.
                return titleList == null ? 0 : titleList.size();
            }
            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                // The color-transition title fades between grey and black as the pager scrolls,
                // and it is wrapped in the badge container.
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(titleList.get(index));
                simplePagerTitleView.setNormalColor(text_color_grey);
                simplePagerTitleView.setSelectedColor(text_color_black);
                simplePagerTitleView.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A tap on a title moves the pager; ViewPagerHelper.bind below
                                // carries pager scrolls back to the strip.
                                pager.setCurrentItem(index);
                            }
                        });
                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
                // setup badge
                if (index == 0 || index == 4) {

                } else {
                    // Tabs 0 and 4 get no badge. Tabs 1 to 3 inflate one and show the matching
                    // count only when that count is non-empty and not "0"; otherwise the text is
                    // cleared and hidden.
                    RelativeLayout badgeView =
                            (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.simple_count_badge_layout2, null);
                    TextView textView = badgeView.findViewById(R.id.text_view);

                    if (index == 1) {
                        if (!TextUtils.isEmpty(OrderNumList[0]) && !OrderNumList[0].equals("0")){
                            textView.setText(OrderNumList[0]);
                            textView.setVisibility(View.VISIBLE);
                        }
                        else{
                            textView.setText("");
                            textView.setVisibility(View.GONE);
                        }

                    }else if (index == 2) {
                        if (!TextUtils.isEmpty(OrderNumList[1]) && !OrderNumList[1].equals("0")){
                            textView.setText(OrderNumList[1]);
                            textView.setVisibility(View.VISIBLE);
                        }
                        else{
                            textView.setText("");
                            textView.setVisibility(View.GONE);
                        }

                    }else if (index == 3) {
                        if (!TextUtils.isEmpty(OrderNumList[2]) && !OrderNumList[2].equals("0")){
                            textView.setText(OrderNumList[2]);
                            textView.setVisibility(View.VISIBLE);
                        }
                        else{
                            textView.setText("");
                            textView.setVisibility(View.GONE);
                        }

                    }
                    badgePagerTitleView.setBadgeView(badgeView);
                }

                // The badge is anchored to the title content's top-right corner and shifted 6dp
                // left so it overlaps the text edge.
                badgePagerTitleView.setXBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_RIGHT, -UIUtil.dip2px(context, 6)));
                badgePagerTitleView.setYBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_TOP, 0));
                // Badges stay visible when their tab is selected.
                badgePagerTitleView.setAutoCancelBadge(false);
                return badgePagerTitleView;
            }
            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The underline matches the title text width, is 2dp tall with 1dp rounded ends,
                // and its leading edge accelerates while its trailing edge decelerates as it
                // slides.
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
        // Forwards pager scroll and selection events to the indicator, so the underline follows
        // swipes.
        ViewPagerHelper.bind(magic_indicator1, pager);
        adapter.notifyDataSetChanged();

    }
    /**
     * Receives every String posted to the default bus on the main thread. Only the count-refresh
     * constant triggers a reload, and loadData may still drop it inside its 1000 ms window.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pzMypdCountNumberRefresh(String message) {
        if (Constant.PaiZhongMyPaiDanCountNumberRefresh.equals(message)) {
            loadData();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Clears the shared field only if no newer screen has replaced it, so a live instance
        // keeps its HUD.
        if (svp == hud) {
            svp = null;
        }
    }
}
