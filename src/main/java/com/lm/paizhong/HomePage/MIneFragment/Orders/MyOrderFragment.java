/*
 * A paged order list with pull-to-refresh and load-more, plus a one-second ticker that counts down
 * each row's remaining time. page and hasMore are shared state: refresh and the
 * PaiZhongMyOrderMangerRefresh event reset them to page 1, and load-more moves to the next page.
 * loadData sends the request through the presenter using OrderManageActivity's svp HUD. setList
 * replaces the rows on page 1 and appends them on later pages. The fragment registers with
 * EventBus in onStart and unregisters in onDestroy, which also stops the ticker.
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

import com.google.gson.Gson;
import com.lm.paizhong.Adapter.OrderListAdapter;
import com.lm.paizhong.BasePackge.BaseFragment;
import com.lm.paizhong.DataBean.OrderListJson;
import com.lm.paizhong.MyPZModel.MyOrderFragmentModel;
import com.lm.paizhong.MyPZPresenter.MyOrderFragmentPresenter;
import com.lm.paizhong.MyPZView.MyOrderFragmentView;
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

/**
 * Tab "全部" of the order list: orders of every status, 10 per page, with the unpaid rows' countdown.
 */
public class MyOrderFragment extends BaseFragment<MyOrderFragmentModel, MyOrderFragmentView, MyOrderFragmentPresenter>
        implements MyOrderFragmentView {

    private RecyclerView mRecyclerView;
    private SmartRefreshLayout refreshLayout;
    private LinearLayout no_data;
    private ImageView no_data_image;
    private TextView no_data_text;

    private OrderListAdapter mAdapter;
    private List<OrderListJson.DataBean.ListBean> datalist = new ArrayList<>();
    /**
     * Becomes false once a page returns fewer than 10 rows, and is set back to true on every reset
     * to page 1.
     */
    private boolean hasMore = true;
    /**
     * Pages are 1-based. The value is rolled back when a later page fails, so the next load-more
     * retries the same page.
     */
    private int page = 1;
    private Handler mHandler = new Handler();
    private Runnable runnable;

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs every time the fragment starts again, and EventBus throws if the same
        // subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Removing the runnable stops the self-reposting ticker after the fragment is destroyed.
        mHandler.removeCallbacks(runnable);
    }

    @Override
    protected int getFragmentLayoutID() {
        return R.layout.fragment_my_order;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        mRecyclerView = view.findViewById(R.id.recycle_view);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        no_data = view.findViewById(R.id.no_data);
        no_data_image = view.findViewById(R.id.no_data_image);
        no_data_text = view.findViewById(R.id.no_data_text);
        no_data_text.setText("暂无订单");
        no_data_image.setImageResource(ReIDUtil.getmyDrawableID(mActivity, R.attr.m_no_order_image));

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                hasMore = true;
                loadData();
                // The 10000 ms delay is only a fallback. setList closes the refresh as soon as a
                // response is handled.
                refreshLayout.finishRefresh(10000);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (hasMore) {
                    page++;
                    loadData();
                    refreshLayout.finishLoadMore(10000);
                } else {
                    // No request is sent when the last page was short.
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new OrderListAdapter(mActivity, R.layout.layout_item_my_all_order);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(mAdapter);
        // The ticker starts once per view creation, and Countdown replaces the runnable field.
        Countdown();
    }

    private void Countdown() {
        runnable = new Runnable() {
            @Override
            public void run() {
                // Each tick lowers countdownTime by one for rows above zero, so values stop at
                // zero and never go negative.
                for (OrderListJson.DataBean.ListBean item : mAdapter.getDatas()) {
                    if (item.getCountdownTime() > 0) {
                        item.setCountdownTime(item.getCountdownTime() - 1);
                    }
                }
                // R.id.time1 is passed as the change payload, which lets the adapter tell a timer
                // tick from a full rebind.
                mAdapter.notifyItemRangeChanged(0, mAdapter.getItemCount(), R.id.time1);
                // The runnable reposts itself, so one chain keeps running every second until
                // removeCallbacks.
                mHandler.postDelayed(runnable, 1000);
            }
        };
        mHandler.postDelayed(runnable, 1000);
    }

    @Override
    protected void loadData() {
        if (page == 1) {
            // Only page-1 loads post PaiZhongMyOrderCountNumberRefresh, so paging through the list
            // does not repeat it.
            EventBus.getDefault().post(Constant.PaiZhongMyOrderCountNumberRefresh);
        }
        Map<String, Object> map = Utils.getMap();
        map.put("pageNum", page);
        map.put("pageSize", 10);
        // The HUD is OrderManageActivity's static svp rather than one owned by this fragment.
        presenter.getlist(mActivity, OrderManageActivity.svp, "https://pay.shop.example/system/order/list", map);
    }

    @Override
    public void setList(String response) {
        try {
            OrderListJson json = new Gson().fromJson(response, OrderListJson.class);
            // Page 1 clears the rows first, so a refresh replaces them, while later pages append.
            if (page == 1) {
                datalist.clear();
                refreshLayout.finishRefresh();
            } else {
                refreshLayout.finishLoadMore();
            }
            // A full page of 10 rows keeps hasMore true, and the next load-more asks for page 2. A
            // page of 7 rows sets it false.
            hasMore = json.getData().getList().size() >= 10;
            datalist.addAll(json.getData().getList());
            // The adapter receives the same datalist instance each time.
            mAdapter.setNewData(datalist);
        } catch (Exception e) {
            if (page == 1) {
                refreshLayout.finishRefresh();
            } else {
                refreshLayout.finishLoadMore();
            }
            // A failed later page rolls page back. For example, a failure on page 3 sets page to
            // 2, and the next load-more asks for page 3 again.
            if (page > 1) {
                page--;
            }
        }
        // Both visibilities are decided from datalist after either branch, so a failed refresh
        // keeps whatever rows were there before.
        no_data.setVisibility(datalist.size() <= 0 ? View.VISIBLE : View.GONE);
        mRecyclerView.setVisibility(datalist.size() <= 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setServiceErr(String response) {
        // A server error rolls the page back the same way. The refresh layout is not finished
        // here, so its 10000 ms fallback closes it.
        if (page > 1) {
            page--;
        }
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void showToast(String message) {
    }

    @Override
    public MyOrderFragmentModel createModel() {
        return new MyOrderFragmentModel();
    }

    @Override
    public MyOrderFragmentPresenter createPresenter() {
        return new MyOrderFragmentPresenter();
    }

    @Override
    public MyOrderFragmentView createView() {
        return this;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChange(String WhatFresh) {
        // Only this constant triggers a reload, and every other string posted on the bus is
        // ignored.
        if (Constant.PaiZhongMyOrderMangerRefresh.equals(WhatFresh)) {
            page = 1;
            hasMore = true;
            loadData();
        }
    }
}
