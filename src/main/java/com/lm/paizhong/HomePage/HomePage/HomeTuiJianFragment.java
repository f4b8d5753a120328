/*
 * Shows a home tab with three server-fed sections: a paged strip of top shops, a flipping list of
 * group-buy items laid out two per row with live countdowns, and a two-column shop list loaded ten
 * at a time. onLoadData sends all three requests through the presenter; loadData calls it with no
 * refresh layout. Replies arrive as raw JSON through the HomeTuiJianFragmentView callbacks (the
 * fragment returns itself from createView), are parsed with Gson, and each callback updates only
 * its own section. The page counter and hasMore flag are shared by onLoadMore, setTuiJianListData
 * and setServiceErr. The countdown timers are kept in a list so they can be cancelled when the
 * rows are rebuilt or the view is destroyed.
 */
package com.lm.paizhong.HomePage.HomePage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lm.paizhong.Adapter.HomePageTuiJianListAdpater;
import com.lm.paizhong.Adapter.MyGridViewAdapter;
import com.lm.paizhong.Adapter.MyViewPagerAdapter;
import com.lm.paizhong.BasePackge.BaseFragment;
import com.lm.paizhong.DataBean.HomeTuiJianBean;
import com.lm.paizhong.DataBean.HomeTuijianScrollJson;
import com.lm.paizhong.DataBean.QiangPaiBean;
import com.lm.paizhong.DataBean.User;
import com.lm.paizhong.HomeActivity;
import com.lm.paizhong.HomePage.WelfareFragment.WelfareMoreActivity;
import com.lm.paizhong.MyPZModel.HomeTuiJianFragmentModel;
import com.lm.paizhong.MyPZPresenter.HomeTuiJianFragmentPresenter;
import com.lm.paizhong.MyPZView.HomeTuiJianFragmentView;
import com.lm.paizhong.R;
import com.lm.paizhong.Utils.DateUtils;
import com.lm.paizhong.Utils.DensityUtil;
import com.lm.paizhong.Utils.GlideUtils;
import com.lm.paizhong.Utils.ReIDUtil;
import com.lm.paizhong.Utils.Utils;
import com.lm.paizhong.Views.TextViewSwitcher.RollingTextAdapter;
import com.lm.paizhong.Views.TextViewSwitcher.TextViewSwitcher;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The fragment is its own MVP view and also the page listener of the top-shop pager, so page
 * changes reach onPageSelected and move the red dot.
 */
public class HomeTuiJianFragment extends BaseFragment<HomeTuiJianFragmentModel, HomeTuiJianFragmentView
        , HomeTuiJianFragmentPresenter> implements ViewPager.OnPageChangeListener, HomeTuiJianFragmentView {


    /**
     * Stays "0" with the no-argument constructor; the one-argument constructor replaces it.
     */
    private String id = "0";
    @BindView(R.id.recycle_view)
    RecyclerView mRecyclerView;
    private HomePageTuiJianListAdpater adapter;
    /**
     * Page of the shop list last requested. onLoadData resets it to 1 and onLoadMore raises it
     * before sending. The failure paths lower it again so the same page is asked for next time.
     */
    private int page = 1;
    /**
     * True while the last list page held at least 10 items. When false, onLoadMore only closes the
     * load-more indicator.
     */
    private boolean hasMore = true;
    /**
     * One dot per page of the top strip, in page order, so a page index is also a dot index.
     */
    private List<View> ivPoints = new ArrayList<View>();

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.points)
    ViewGroup points;
    private MyViewPagerAdapter vpadapter;
    private int currentPage;
    private int totalPage;
    //每页显示的数据
    private int mPageSize = 3;

    /**
     * Top shops from the last parsed response. Every grid adapter receives this whole list
     * together with its own page index and mPageSize.
     */
    private List<HomeTuijianScrollJson.DataBean.TopBean> listDatas = new ArrayList<>();


    /**
     * Backing list of vpadapter, which initView creates once. The list is refilled in place, so
     * the adapter sees new pages after notifyDataSetChanged.
     */
    private List<View> viewPagerList = new ArrayList<View>();

    /**
     * Shared with the list adapter and changed only in place; clearing or appending here and then
     * notifying is how the list updates.
     */
    private List<HomeTuiJianBean.DataBean.LowerBean> datalist = new ArrayList<>();

    @BindView(R.id.rolltext)
    TextViewSwitcher rollingText;
    /**
     * The countdowns of the flipper rows, cancelled when the rows are rebuilt and when the view
     * goes.
     */
    private List<CountDownTimer> timers = new ArrayList<>();
    @BindView(R.id.qiangpai_nodata)
    TextView qiangpai_nodata;
    @BindView(R.id.no_data)
    LinearLayout no_data;
    @BindView(R.id.no_data_image)
    ImageView no_data_image;
    private int text_color_grey;
    private int text_color_red;
    private int nogoodsimage;
    @BindView(R.id.no_data_text)
    TextView no_data_text;

    /**
     * Reads a colour or drawable id from the current theme's attributes, so mActivity must be set;
     * initView calls it first because the empty-state image depends on nogoodsimage.
     */
    private void getThisPageReID() {
        text_color_grey = ReIDUtil.getmyColor(mActivity, R.attr.text_color_gray);
        text_color_red = ReIDUtil.getmyColor(mActivity, R.attr.text_color_red);
        nogoodsimage = ReIDUtil.getmyDrawableID(mActivity, R.attr.h_no_search_data_image);
    }


    /**
     * The framework recreates fragments through a no-argument constructor; in that case id keeps
     * its default.
     */
    public HomeTuiJianFragment() {
    }

    public HomeTuiJianFragment(String id) {
        this.id = id;
    }

    @Override
    protected int getFragmentLayoutID() {
        return R.layout.fragment_home_tui_jian_new;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

        getThisPageReID();
        // The empty view stays hidden until the first list reply shows whether there are items.
        no_data.setVisibility(View.GONE);
        no_data_image.setImageResource(nogoodsimage);
        no_data_text.setText("暂无商品");
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(staggeredGridLayoutManager);
        // Each column's item width is half the screen minus 1dp; for example, a 1080px screen at
        // 3px per dp gives 540 - 3 = 537px.
        adapter = new HomePageTuiJianListAdpater(getActivity(), datalist, Utils.getWidth(getActivity()) / 2 - DensityUtil.dp2px(1));
        mRecyclerView.setAdapter(adapter);

        // The adapter starts empty; initScrollView fills viewPagerList once top shops arrive.
        vpadapter = new MyViewPagerAdapter(viewPagerList);
        viewPager.setAdapter(vpadapter);

    }


    @OnClick({R.id.layout_qiangpai_more, R.id.layout_tuijian_more, R.id.layout_wanzhuangonglv})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.layout_qiangpai_more:
                startActivity(new Intent(mActivity, QiangPaiChiActivity.class));
                break;
            case R.id.layout_tuijian_more:
                startActivity(new Intent(mActivity, HomeTuiJianListActivity.class));
                break;
            case R.id.layout_wanzhuangonglv:
                Intent intent = new Intent(mActivity, WelfareMoreActivity.class);
                // The current user's token is put into the page address, so User.getUser() must
                // not return null here.
                intent.putExtra("path", "https://h.shop.example/#/play?token=" + User.getUser().getToken());
                intent.putExtra("title", "玩转攻略");
                startActivity(intent);
                break;
        }
    }


    @Override
    protected void loadData() {
        // With no refresh layout passed, the callbacks skip finishing any refresh or load-more
        // indicator for this first load.
        onLoadData(null);

    }

    @Override
    public HomeTuiJianFragmentPresenter createPresenter() {
        return new HomeTuiJianFragmentPresenter();
    }

    @Override
    public HomeTuiJianFragmentModel createModel() {
        return new HomeTuiJianFragmentModel();
    }

    @Override
    public HomeTuiJianFragmentView createView() {
        return this;
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void setServiceErr(String serviceErr) {
        // A failed load-more leaves the page that was asked for to be asked again.
        if (page > 1) {
            page--;
        }
    }

    @Override
    public void showToast(String msg) {
    }

    /*-----------------------------------------------------------------*/

    public void onLoadMore(SmartRefreshLayout refreshLayout) {
        // page is raised before sending so that setTuiJianListData, which tests page == 1, appends
        // instead of replacing; without more pages only the indicator is closed.
        if (hasMore) {
            page++;
            Map<String, Object> map = Utils.getMap();
            // Must stay in step with the >= 10 test in setTuiJianListData, which decides hasMore
            // from a full page.
            map.put("pageSize", 10);
            map.put("pageNum", page);
            map.put("isShow", 1);

            presenter.getTuiJianListData(mActivity, HomeActivity.svp, "https://pay.shop.example/shop/shop/queryShopByParentId", map, refreshLayout);

        } else {
            if (refreshLayout != null) {
                refreshLayout.finishLoadMore();
            }
        }
    }

    public void onLoadData(SmartRefreshLayout refreshLayout) {
        // Resetting first makes the list reply clear datalist. It also lets load-more start again
        // after a refresh that follows the end of the list.
        page = 1;
        hasMore = true;

        Map<String, Object> map = Utils.getMap();
        // Asks for 9 top shops, which at mPageSize 3 fills up to three pager pages.
        map.put("pageSize", 9);
        map.put("pageNum", 1);
        presenter.getScrollDatas(mActivity, HomeActivity.svp, "https://pay.shop.example/shop/shop/queryShopTop", map);

        Map<String, Object> qpmap = Utils.getMap();
        qpmap.put("pageNum", 1);
        qpmap.put("pageSize", 10);
        qpmap.put("type", 0);
        presenter.getQiangPaiChi(mActivity, HomeActivity.svp, "https://pay.shop.example/shop/product/paging-get-group-pool-info", qpmap);

        Map<String, Object> map1 = Utils.getMap();
        map1.put("pageSize", 10);
        // page is 1 here, so the reply replaces the list.
        map1.put("pageNum", page);
        map1.put("isShow", 1);

        presenter.getTuiJianListData(mActivity, HomeActivity.svp, "https://pay.shop.example/shop/shop/queryShopByParentId", map1, refreshLayout);

    }

    /**
     * 顶部推荐
     */
    @Override
    public void setScrollDatas(String response) {

        // Any parse failure is swallowed. If data or top is missing, listDatas may already be
        // cleared, but initScrollView is not reached and the pager keeps its previous pages.
        try {
            HomeTuijianScrollJson json = new Gson().fromJson(response, HomeTuijianScrollJson.class);
            listDatas.clear();
            listDatas.addAll(json.getData().getTop());
            initScrollView();
        } catch (Exception e) {

        }
    }

    /**
     * 获取推荐列表
     *
     * @param response
     * @param refreshLayout
     */
    @Override
    public void setTuiJianListData(String response, SmartRefreshLayout refreshLayout) {
        try {

            HomeTuiJianBean json = new Gson().fromJson(response, HomeTuiJianBean.class);
            // page 1 means a first load or refresh: old items are dropped and the refresh
            // indicator closed. Any other page closes the load-more indicator instead.
            if (page == 1) {
                datalist.clear();

                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
            } else {
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                }
            }
            // A page of 10 or more is taken to mean more may follow. For example, 10 items keep
            // hasMore true and 7 items set it false.
            if (json.getData().getLower().size() >= 10) {
                hasMore = true;
            } else {
                hasMore = false;
            }
            datalist.addAll(json.getData().getLower());
            adapter.notifyDataSetChanged();

            // The empty view replaces the list only when nothing has been loaded at all.
            if (datalist.size() <= 0) {
                no_data.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
            } else {
                no_data.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {

            // On a failed response the indicators are still stopped and the empty view is updated,
            // while the items already loaded are kept; a failed later page is asked again next
            // time.
            if (page == 1) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
            } else {
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                }
                page--;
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
     * 拍众团
     *
     * @param response
     */
    @Override
    public void setQiangPaiData(String response) {
        // Each element is one flipper row holding up to two items, left then right.
        List<QiangPaiBean.DataBean.ListBean[]> qpclist;
        try {

            QiangPaiBean json = new Gson().fromJson(response, QiangPaiBean.class);
            List<QiangPaiBean.DataBean.ListBean> list = json.getData().getList();

            qpclist = new ArrayList<>();

            // The size is a double so the division is not truncated. For example, 5 items give
            // ceil(2.5) = 3 rows, and the third row holds item 4 with null in its right slot.
            double listSize = list.size();
            for (int i = 0; i < Math.ceil(listSize / 2); i++) {
                QiangPaiBean.DataBean.ListBean[] cacheTeam = new QiangPaiBean.DataBean.ListBean[2];

                for (int j = 0; j < 2; j++) {
                    if (i * 2 + j < list.size())
                        cacheTeam[j] = list.get((i * 2) + j);
                }
                qpclist.add(cacheTeam);
            }

            // With no rows the flipper hides and the no-data text shows instead.
            if (qpclist.size() > 0) {
                rollingText.setVisibility(View.VISIBLE);
                qiangpai_nodata.setVisibility(View.GONE);
            } else {
                rollingText.setVisibility(View.GONE);
                qiangpai_nodata.setVisibility(View.VISIBLE);
            }

            // The old rows' countdowns are stopped before the new adapter replaces them, so they
            // stop writing to views that are gone.
            cancelTimers();
            rollingText.setAdapter(new RollingTextAdapter() {

                @Override
                public int getCount() {
                    return qpclist.size();
                }

                @Override
                public View getView(Context context, View convertView, int position) {
                    QiangPaiBean.DataBean.ListBean[] viewData = qpclist.get(position);
                    View view = View.inflate(context, R.layout.layout_item_qiangpaichi, null);
                    LinearLayout layout_zong1 = view.findViewById(R.id.layout_zong1);
                    RoundedImageView image1 = view.findViewById(R.id.image1);
                    TextView name1 = view.findViewById(R.id.name1);
                    TextView zhigoujia1 = view.findViewById(R.id.zhigoujia1);
                    TextView paizhongjia1 = view.findViewById(R.id.paizhongjia1);
                    TextView group_num1 = view.findViewById(R.id.group_num1);
                    TextView group_num_que1 = view.findViewById(R.id.group_num_que1);
                    TextView time1 = view.findViewById(R.id.time1);
                    TextView button1 = view.findViewById(R.id.button1);

                    RoundedImageView image2 = view.findViewById(R.id.image2);
                    TextView name2 = view.findViewById(R.id.name2);
                    LinearLayout layout_zong2 = view.findViewById(R.id.layout_zong2);
                    TextView zhigoujia2 = view.findViewById(R.id.zhigoujia2);
                    TextView paizhongjia2 = view.findViewById(R.id.paizhongjia2);
                    TextView group_num2 = view.findViewById(R.id.group_num2);
                    TextView group_num_que2 = view.findViewById(R.id.group_num_que2);
                    TextView time2 = view.findViewById(R.id.time2);
                    TextView button2 = view.findViewById(R.id.button2);

                    // The left half is shown only for a real item; an odd item count leaves the
                    // last row's right slot null.
                    if (viewData[0] != null) {
                        layout_zong1.setVisibility(View.VISIBLE);
                        QiangPaiBean.DataBean.ListBean listBean = viewData[0];

                        name1.setText(listBean.getProductName());
                        GlideUtils.LoadImage(mActivity, image1, listBean.getPath());

                        BigDecimal price = new BigDecimal(listBean.getPrice());
                        String zhigoujia = price.toString();
                        zhigoujia1.setText("￥" + zhigoujia);

                        BigDecimal rebatePrice = new BigDecimal(listBean.getRebatePrice());
                        String paizhongjia = rebatePrice.toString();
                        paizhongjia1.setText("￥" + paizhongjia);

                        // The group size and the word go in one view, and the number still missing
                        // goes in its own view.
                        String roleTypeName = listBean.getNum() + "人团" + "  " + "还差";
                        String roleTypeNameQue = listBean.getLackNum() + "";
                        group_num1.setText(roleTypeName);
                        group_num_que1.setText(roleTypeNameQue);

                        // getCountdownTime is taken as seconds and converted to milliseconds. For
                        // example, 3661 gives 3661000ms, ticking once per second. A new timer
                        // starts each time this row view is built; it is kept in timers.
                        CountDownTimer timer = new CountDownTimer(listBean.getCountdownTime() * 1000L, 1000L) {//1s一跳，
                            @Override
                            public void onTick(long millisUntilFinished) {

                                // Remaining milliseconds are floored to whole seconds before
                                // formatting; for example, 3660500ms becomes 3660 seconds for
                                // DateUtils.Second2Date.
                                long duration = millisUntilFinished / 1000;
                                String time = DateUtils.Second2Date(duration);
                                time1.setText(time);
                            }

                            @Override
                            public void onFinish() {
                                // Set explicitly at the end, since the last tick may come before
                                // the count reaches zero.
                                time1.setText("00:00:00");
                            }
                        };
                        timer.start();//开始记时
                        timers.add(timer);

                        // listBean is captured per row, so each button opens its own item, with
                        // the item id as order and the product id as id, both as strings.
                        button1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(context, GoodsDetailActivity.class);
                                intent.putExtra("type", "0");
                                intent.putExtra("order", "" + listBean.getId());
                                intent.putExtra("id", "" + listBean.getProductId());

                                intent.putExtra("imageUrl", listBean.getPath());

                                intent.putExtra("goodsName", listBean.getProductName());
                                startActivity(intent);
                            }
                        });

                    } else {
                        layout_zong1.setVisibility(View.GONE);
                    }

                    // The right half repeats the left half's steps with slot 1 and the "2" views,
                    // including its own countdown added to timers.
                    if (viewData[1] != null) {
                        layout_zong2.setVisibility(View.VISIBLE);
                        QiangPaiBean.DataBean.ListBean listBean = viewData[1];

                        name2.setText(listBean.getProductName());
                        GlideUtils.LoadImage(mActivity, image2, listBean.getPath());

                        BigDecimal price = new BigDecimal(listBean.getPrice());
                        String zhigoujia = price.toString();
                        zhigoujia2.setText("￥" + zhigoujia);

                        BigDecimal rebatePrice = new BigDecimal(listBean.getRebatePrice());
                        String paizhongjia = rebatePrice.toString();
                        paizhongjia2.setText("￥" + paizhongjia);

                        String roleTypeName2 = listBean.getNum() + "人团" + "  " + "还差";
                        String roleTypeNameQue2 = listBean.getLackNum() + "";
                        group_num2.setText(roleTypeName2);
                        group_num_que2.setText(roleTypeNameQue2);

                        CountDownTimer timer = new CountDownTimer(listBean.getCountdownTime() * 1000L, 1000L) {//1s一跳，
                            @Override
                            public void onTick(long millisUntilFinished) {

                                long duration = millisUntilFinished / 1000;
                                String time = DateUtils.Second2Date(duration);
                                time2.setText(time);
                            }

                            @Override
                            public void onFinish() {
                                time2.setText("00:00:00");
                            }
                        };
                        timer.start();//开始记时
                        timers.add(timer);

                        button2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(context, GoodsDetailActivity.class);
                                intent.putExtra("type", "0");
                                intent.putExtra("order", "" + listBean.getId());
                                intent.putExtra("id", "" + listBean.getProductId());
                                intent.putExtra("imageUrl", listBean.getPath());
                                intent.putExtra("goodsName", listBean.getProductName());
                                startActivity(intent);
                            }
                        });

                    } else {
                        layout_zong2.setVisibility(View.GONE);
                    }

                    return view;
                }
            });

            // Only two or more rows flip; with a single row there is nothing to flip to, so
            // flipping is stopped.
            if (qpclist.size() > 1) {
                rollingText.startFlipping();
            } else {
                rollingText.stopFlipping();
            }
        } catch (Exception e) {
            // If the reply cannot be parsed, for example when data or list is missing, the flipper
            // is hidden and the no-data text shown.
            rollingText.setVisibility(View.GONE);
            qiangpai_nodata.setVisibility(View.VISIBLE);
        }

    }

    private void initScrollView() {
        // An empty list leaves the pager, the dots and the page listener as they were.
        if (listDatas != null && listDatas.size() > 0) {
            //刷新的时候   重新设置viewpager的高度
            int image_width = (Utils.getWidth(getActivity()) - DensityUtil.dp2px(48)) / 3;

            // The pager is made image_width plus 80dp tall. For example, 1080px wide at 3px per dp
            // gives image_width (1080 - 144) / 3 = 312px and a height of 312 + 240 = 552px.
            ViewGroup.LayoutParams layoutParams = viewPager.getLayoutParams();
            layoutParams.height = DensityUtil.dp2px(80) + image_width;
            layoutParams.width = Utils.getWidth(getActivity());
            viewPager.setLayoutParams(layoutParams);

            LayoutInflater layoutInflater = LayoutInflater.from(mActivity);

            //有多少页
            totalPage = (int) Math.ceil(listDatas.size() * 1.0 / mPageSize);
            // Old grids are dropped first so a refresh does not append duplicates. totalPage
            // rounds up: for example, 7 shops at 3 per page gives 3 pages, the last holding one
            // shop.
            viewPagerList.clear();
            for (int i = 0; i < totalPage; i++) {
                //每个页面都是inflate出一个新实例
                GridView gridView = (GridView) layoutInflater.inflate(R.layout.gridview_layout, viewPager, false);

                //动画
                Animation animation = AnimationUtils.loadAnimation(mActivity, R.anim.in_from_right);
                animation.setFillAfter(true);
                AnimationSet animationSet = new AnimationSet(false);
                animationSet.addAnimation(animation);

                // With a delay factor of 1, each child of the grid starts its slide-in one full
                // animation length after the previous one.
                LayoutAnimationController lac = new LayoutAnimationController(animationSet, 1f);
                gridView.setLayoutAnimation(lac);

                // The adapter gets the whole list, this page's index i, the page size and the
                // image width computed above.
                gridView.setAdapter(new MyGridViewAdapter(mActivity, listDatas, i, mPageSize, image_width));
                //每一个Gridview作为一个View对象添加到ViewPager集合中
                viewPagerList.add(gridView);

            }
            //数据适配器
            vpadapter.notifyDataSetChanged();
            //小圆点
            initDotTJ(totalPage);

            //页面改变事件
            viewPager.addOnPageChangeListener(this);
        }
    }

    /**
     * 小圆点
     *
     * @param count
     */
    private void initDotTJ(int count) {
        // Dots are rebuilt from scratch so their count matches totalPage, with only the first one
        // red.
        points.removeAllViews();
        ivPoints.clear();

        for (int i = 0; i < count; i++) {
            // Each dot is 6dp square; setMargins takes pixels, so the 5px side gaps do not scale
            // with density.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtil.dip2px(getActivity(), 6), DensityUtil.dip2px(getActivity(), 6));
            layoutParams.setMargins(5, 0, 5, 0);
            View dotView = new View(getActivity());
            dotView.setLayoutParams(layoutParams);

            //第一个页面的小圆点为选中状态
            if (i == 0) {
                dotView.setBackgroundResource(R.drawable.bg_point_red);
            } else {
                dotView.setBackgroundResource(R.drawable.bg_point_gray);
            }
            ivPoints.add(dotView);
            points.addView(dotView);
        }
    }

    @Override
    public void onPageSelected(int currentPage) {
        //把当前的索引赋值
        setImageBackground(currentPage);
        this.currentPage = currentPage;
    }

    /**
     * 小圆点的背景状态
     *
     * @param position
     */
    private void setImageBackground(int position) {
        // Only the dot at position turns red and all others turn grey; a position past the last
        // dot leaves every dot grey.
        for (int i = 0; i < ivPoints.size(); i++) {
            if (i == position) {
                ivPoints.get(i).setBackgroundResource(R.drawable.bg_point_red);
            } else {
                ivPoints.get(i).setBackgroundResource(R.drawable.bg_point_gray);
            }
        }
    }

    /**
     * Stops the countdowns of the flipper rows built so far.
     */
    private void cancelTimers() {
        for (CountDownTimer timer : timers) {
            timer.cancel();
        }
        // Clearing the list keeps already-stopped timers from being cancelled again or held on to.
        timers.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stopping the countdowns when the view goes prevents their ticks from writing to the
        // destroyed row views.
        cancelTimers();
    }
}
