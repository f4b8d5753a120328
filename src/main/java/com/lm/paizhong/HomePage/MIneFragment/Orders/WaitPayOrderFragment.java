/*
 * Shows the paged list of orders fetched with status "1" and counts each row's countdown down once
 * a second. initView wires pull-to-refresh and load-more to loadData, which sends one page request
 * through the presenter. The presenter answers through setlist or setServiceErr, which merge rows
 * into datalist and step the page number back when a later page fails. The fields page and hasMore
 * are shared by the refresh listeners, the EventBus handler onChange and those callbacks, so every
 * reset sets both before calling loadData. A Handler runnable started at the end of initView
 * drives the countdown and is removed in onDestroy.
 */
package com.lm.paizhong.HomePage.MIneFragment.Orders;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.lm.paizhong.Adapter.OrderListAdapter;
import com.lm.paizhong.BasePackge.BaseFragment;
import com.lm.paizhong.DataBean.OrderListJson;
import com.lm.paizhong.MyPZModel.WaitPayOrderFragmentModel;
import com.lm.paizhong.MyPZPresenter.WaitPayOrderFragmentPresenter;
import com.lm.paizhong.MyPZView.WaitPayOrderFragmentView;
import com.lm.paizhong.R;
import com.lm.paizhong.Utils.Constant;
import com.lm.paizhong.Utils.ReIDUtil;
import com.lm.paizhong.Utils.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WaitPayOrderFragment extends BaseFragment<WaitPayOrderFragmentModel, WaitPayOrderFragmentView, WaitPayOrderFragmentPresenter>
        implements WaitPayOrderFragmentView {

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

    private OrderListAdapter mAdapter;

    private int text_color_red, text_color_grey;
    /**
     * Rows gathered across pages; cleared only when a page-1 response arrives, so old rows stay on
     * screen until their replacement is parsed.
     */
    List<OrderListJson.DataBean.ListBean> datalist = new ArrayList<>();
    /**
     * Set by setlist to whether the last page came back full; load-more reads it before asking for
     * another page.
     */
    private boolean hasMore = true;
    /**
     * 1-based page number sent as pageNum; raised before the request is sent and lowered again by
     * the error paths.
     */
    private int page = 1;
    /**
     * Drawable id resolved from a theme attribute in getThisPageReID; 0 until that runs.
     */
    private int m_no_order_image;

    @Override
    public void onStart() {
        super.onStart();
        // onStart can run several times while onDestroy unregisters only once, and EventBus throws
        // on a second register of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Without this the runnable keeps reposting itself every second and holds the fragment
        // after it is destroyed.
        mHandler.removeCallbacks(runnable);
    }

    @Override
    protected int getFragmentLayoutID() {
        return R.layout.fragment_my_order;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Must run first, because the next lines read m_no_order_image.
        getThisPageReID();
        no_data_text.setText("暂无订单");
        no_data_image.setImageResource(m_no_order_image);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh restarts paging at page 1 and re-enables load-more in case an earlier
                // short page switched it off.
                page = 1;
                hasMore = true;
                loadData();
                // The 10000 ms delay is a fallback close for the spinner; setlist closes it sooner
                // when a response is parsed.
                refreshLayout.finishRefresh(10000);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // After a short page, load-more shows the no-more-data footer and sends no
                // request.
                if (hasMore) {
                    // Example: page 2 becomes 3 here; setlist then appends page 3, or an error
                    // path puts page back to 2 so the next pull retries it.
                    page++;
                    loadData();
                    refreshLayout.finishLoadMore(10000);
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        // The adapter keeps its own list; setlist hands it datalist through setNewData.
        mAdapter = new OrderListAdapter(mActivity, R.layout.layout_item_my_all_order);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());//设置默认动画
        mRecyclerView.setAdapter(mAdapter);


        // Started after mAdapter exists, because the runnable reads mAdapter.getDatas().
        Countdown();
    }

    /**
     * A no-argument Handler uses the looper of the thread creating the fragment, so run() executes
     * there and may update views.
     */
    private Handler mHandler = new Handler();
    private Runnable runnable;

    /**
     * Each second, every row with a positive countdownTime loses one, then all rows are notified
     * with R.id.time1 as the payload and the runnable reposts itself. Example: a row at 3 shows 2,
     * 1, 0 on the next three ticks and then stays at 0.
     */
    private void Countdown() {
        runnable = new Runnable() {
            @Override
            public void run() {
                // handler自带方法实现定时器
                // 结束倒计时
                List<OrderListJson.DataBean.ListBean> no_time_reduce = null;
                // 设置时间，刷新页面
                for (int i = 0; i < mAdapter.getDatas().size(); i++) {
                    OrderListJson.DataBean.ListBean item = mAdapter.getDatas().get(i);
                    // Counts never go below zero; a row already at 0 keeps its value.
                    if (item.getCountdownTime() > 0) {
                        item.setCountdownTime(item.getCountdownTime() - 1);
                        mAdapter.getDatas().set(i, item);
                    } else {
                        if (no_time_reduce == null) {
                            no_time_reduce = new ArrayList<>();
                        }
                        no_time_reduce.add(item);
                    }
                }

                // Passing R.id.time1 as payload lets an adapter that handles payloads redraw only
                // the timer rather than rebinding the whole row.
                mAdapter.notifyItemRangeChanged(0, mAdapter.getItemCount(), R.id.time1);

                // Reposting from inside run() keeps the timer going until onDestroy removes it.
                mHandler.postDelayed(runnable, 1000);
            }
        };
        // First tick comes one second after initView.
        mHandler.postDelayed(runnable, 1000);
    }

    /**
     * Resolves theme attributes to concrete colors and a drawable id for the current theme.
     */
    private void getThisPageReID() {
        text_color_red = ReIDUtil.getmyColor(mActivity, R.attr.text_color_red);
        text_color_grey = ReIDUtil.getmyColor(mActivity, R.attr.text_color_gray);
        m_no_order_image = ReIDUtil.getmyDrawableID(mActivity, R.attr.m_no_order_image);
    }

    @Override
    protected void loadData() {
        // Only a first-page load posts PaiZhongMyOrderCountNumberRefresh; paging further down does
        // not.
        if (page == 1) {
            EventBus.getDefault().post(Constant.PaiZhongMyOrderCountNumberRefresh);
        }

        Map<String, Object> map = Utils.getMap();
        map.put("pageNum", page);
        map.put("pageSize", 10);
        // Status "1" selects which orders the server returns; WaitSendFragment asks the same
        // endpoint with "2".
        map.put("status", "1");
        // The reply arrives later through setlist or setServiceErr; page still holds the requested
        // number when it does.
        presenter.getlist(mActivity, OrderManageActivity.svp, "https://pay.shop.example/system/order/list", map);

    }

    @Override
    public void setServiceErr(String response) {
        if (page > 1) {
            page--;
        }
    }

    @Override
    public void setlist(String response) {
        try {
            OrderListJson json = new Gson().fromJson(response, OrderListJson.class);
            if (page == 1) {
                // Clearing only for page 1 means a refresh replaces the rows and later pages
                // append.
                datalist.clear();
                if (refreshLayout != null)
                    refreshLayout.finishRefresh();
            } else {
                if (refreshLayout != null)
                    refreshLayout.finishLoadMore();
            }
            // A full page of 10 means more may follow. Example: 10 rows keep hasMore true; 7 rows
            // set it false and the next pull shows the no-more-data footer.
            if (json.getData().getList().size() >= 10) {
                hasMore = true;
            } else {
                hasMore = false;
            }

            datalist.addAll(json.getData().getList());
            mAdapter.setNewData(datalist);
            // The empty-state view and the list are shown in turn, based on the total held rather
            // than this page.
            if (datalist.size() <= 0) {  //暂无订单
                no_data.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
            } else {
                no_data.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            // On a bad response the indicator matching the request kind is closed, so the spinner
            // does not wait out the fallback.
            if (page == 1) {
                if (refreshLayout != null) refreshLayout.finishRefresh();
            } else {
                if (refreshLayout != null) refreshLayout.finishLoadMore();
            }

            // Going back one page makes the next load-more ask again for the page that failed.
            if (page > 1) {
                page--;
            }
            if (datalist.size() <= 0) {  //暂无订单
                no_data.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
            } else {
                no_data.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void showToast(String message) {

    }

    @Override
    public WaitPayOrderFragmentModel createModel() {
        return new WaitPayOrderFragmentModel();
    }

    @Override
    public WaitPayOrderFragmentPresenter createPresenter() {
        return new WaitPayOrderFragmentPresenter();
    }

    @Override
    public WaitPayOrderFragmentView createView() {
        return this;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChange(String WhatFresh) {
        if (Constant.PaiZhongMyOrderWaitPayRefresh.equals(WhatFresh)) {
            page = 1;
            hasMore = true;

            loadData();
        }
    }
}
