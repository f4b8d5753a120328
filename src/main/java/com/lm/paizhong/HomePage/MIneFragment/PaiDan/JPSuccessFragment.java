/*
 * Shows a paged, pull-to-refresh list of bidding orders requested with appStatus 2, with a
 * per-second countdown on each row. The refresh and load-more listeners set page and call
 * loadData. loadData throttles calls and sends the request through the presenter, and setlist or
 * setServiceErr settle page, hasMore and the spinner afterwards. datalist collects pages for the
 * adapter, and the countdown Runnable ticks its items down. A matching EventBus string reloads
 * from page 1; the bus is joined in onStart and left in onDestroy, while the countdown stops in
 * onDestroyView.
 */
package com.lm.paizhong.HomePage.MIneFragment.PaiDan;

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
import com.lm.paizhong.Adapter.PaiDanListAdapter;
import com.lm.paizhong.BasePackge.BaseFragment;
import com.lm.paizhong.DataBean.PaiDanListJson;
import com.lm.paizhong.MyPZModel.JPSuccessFragmentModel;
import com.lm.paizhong.MyPZPresenter.JPSuccessFragmentPresenter;
import com.lm.paizhong.MyPZView.JPSuccessFragmentView;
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
 * Describe:竞拍成功
 **/
public class JPSuccessFragment extends BaseFragment<JPSuccessFragmentModel, JPSuccessFragmentView, JPSuccessFragmentPresenter> implements JPSuccessFragmentView {

    /**
     * Decided by the last page's size in setlist. While it is false, load-more shows only the
     * no-more-data footer; a refresh sets it back to true.
     */
    private boolean hasMore = true;

    @BindView(R.id.recycle_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.no_data_image)
    ImageView no_data_image;
    @BindView(R.id.no_data_text)
    TextView no_data_text;
    @BindView(R.id.no_data)
    LinearLayout no_data;
    private PaiDanListAdapter mAdapter;

    /**
     * Collects each loaded page in order. It is emptied only by a parsed page-1 response and is
     * given whole to the adapter after each append.
     */
    List<PaiDanListJson.DataBean> datalist = new ArrayList<>();

    /**
     * 1-based page sent as pageNum. The listeners change it before a request, and it is restored
     * or decremented when a call is dropped or fails.
     */
    private int page = 1;

    private int m_no_order_image, m_chenggong, m_jingpaishibai;
    /**
     * type goes out as orderType, and both values are passed to the adapter. They are read back
     * from the arguments in initView.
     */
    private int type, status;

    public JPSuccessFragment() {
    }

    /**
     * Stores type and status in the arguments too, so a fragment recreated through the empty
     * constructor finds them in initView.
     */
    public JPSuccessFragment(int type, int status) {
        this.type = type;
        this.status = status;
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putInt("status", status);
        setArguments(args);
    }

    /**
     * postTime is the send time of the last request, starting at 0 so the first call passes.
     * postPage is that request's page, used to restore page when loadData drops a call.
     */
    private long postTime = 0;
    private int postPage = 1;

    @Override
    public void onStart() {
        super.onStart();
        // onStart may run many times; this check keeps EventBus from throwing on a second
        // registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * 获取当前页面换肤信息
     */
    private void getThisPageReID() {
        // Reads theme attributes through mActivity; initView runs this before it sets the
        // empty-view image.
        m_no_order_image = ReIDUtil.getmyDrawableID(mActivity, R.attr.m_no_order_image);

        m_chenggong = ReIDUtil.getmyDrawableID(mActivity, R.attr.m_chenggong);

        m_jingpaishibai = ReIDUtil.getmyDrawableID(mActivity, R.attr.m_jingpaishibai);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onStart, so events are received until the fragment is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The countdown reposts itself each second, so only this removal ends the loop.
        mHandler.removeCallbacks(runnable);
    }


    @Override
    protected int getFragmentLayoutID() {
        return R.layout.fragment_my_order;
    }

    @Override
    public JPSuccessFragmentView createView() {
        return this;
    }


    /**
     * type and status come from the arguments bundle, which the two-argument constructor must have
     * set.
     */
    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        type = getArguments().getInt("type");
        status = getArguments().getInt("status");
        getThisPageReID();
        no_data_text.setText("暂无订单");
        no_data_image.setImageResource(m_no_order_image);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Restarting at page 1 makes setlist replace the list; hasMore is reset so
                // load-more works again.
                page = 1;
                hasMore = true;
                loadData();
                // The spinner closes after 10 seconds at most, or sooner when setlist runs.
                refreshLayout.finishRefresh(10000);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with 10 items last time, page goes from 1 to 2 and a request is sent;
                // with fewer, the footer says no more data.
                if (hasMore) {
                    page++;
                    loadData();
                    refreshLayout.finishLoadMore(10000);
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        manager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        // The adapter's item list is the one the countdown decrements.
        mAdapter = new PaiDanListAdapter(mActivity, R.layout.layout_item_my_all_paidan, true, type, status);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(mAdapter);
        // Must follow the adapter creation, since every tick reads mAdapter.
        Countdown();
    }


    private Handler mHandler = new Handler();
    private Runnable runnable;

    private void Countdown() {
        // Ticks every second: decrements remaining time and refreshes the time views
        runnable = new Runnable() {
            public void run() {
                List<PaiDanListJson.DataBean> lastTimeZeroList = null;
                // Rows above 0 lose one each second, so 2 becomes 1 and then 0, where they stay.
                for (int i = 0; i < mAdapter.getDatas().size(); i++) {
                    PaiDanListJson.DataBean data = mAdapter.getDatas().get(i);
                    long lastTime = data.getLastTime();
                    if (lastTime > 0) {
                        data.setLastTime(data.getLastTime() - 1);
                        mAdapter.getDatas().set(i, data);
                    } else {
                        if (lastTimeZeroList == null) {
                            lastTimeZeroList = new ArrayList<>();
                        }
                        lastTimeZeroList.add(data);
                    }
                }
                // Every row gets the payload R.id.time1 in its bind call's payload list.
                mAdapter.notifyItemRangeChanged(0, mAdapter.getItemCount(), R.id.time1);
                mHandler.postDelayed(this, 1000);
            }
        };
        mHandler.postDelayed(runnable, 1000);

    }

    @Override
    protected void loadData() {
        // Throttle: at t=0 a request is sent, and a call at t=500 ms is dropped even though page
        // has already changed, so page goes back to that of the request in flight.
        if (System.currentTimeMillis() - postTime > 1000) {
            postTime = System.currentTimeMillis();
            postPage = page;
            Map<String, Object> map = Utils.getMap();
            map.put("orderType", type);
            map.put("appStatus", 2);
            map.put("orderStatus", 1);
            // pageSize 10 matches the hasMore threshold in setlist. appStatus 2 and orderStatus 1
            // are the same on every call, and orderType carries type.
            map.put("pageSize", 10);
            map.put("pageNum", page);
            presenter.getlist(mActivity, PaiDanManageActivity.svp, "https://pay.shop.example/system/mine/biddingOrder"
                    , map
            );
        } else {
            page = postPage;
        }
    }


    /**
     * page is the requested page here, since loadData undoes a throttled change. Page 1 replaces
     * datalist, and later pages are appended.
     */
    @Override
    public void setlist(String result) {
        try {
            PaiDanListJson paiDanListJson = new Gson().fromJson(result, PaiDanListJson.class);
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
            // Example: a response of 10 items keeps hasMore true, while 3 items set it false and
            // end load-more.
            if (paiDanListJson.getData().size() >= 10) {
                hasMore = true;
            } else {
                hasMore = false;
            }
            datalist.addAll(paiDanListJson.getData());
            // The adapter receives the whole collected list, so earlier pages stay in view.
            mAdapter.setNewData(datalist);
            // Example: an empty page-1 response shows the no-orders view in place of the list.
            if (datalist.size() <= 0) {
                no_data.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
            } else {
                no_data.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            // Reached on unparsable JSON or a null data list. Earlier pages stay shown, the
            // spinner and the empty view change, and a failed load-more gives its page back.
            if (page == 1) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
            } else {
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                }
            }
            if (datalist.size() <= 0) {
                no_data.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
            } else {
                no_data.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
            }
            if (page > 1) {
                page--;
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChange(String event) {
        // Other strings on the bus are ignored. page is reset before loadData so the response
        // replaces the list.
        if (Constant.PaiZhongMyPaiDanJPSuccessRefresh.equals(event)) {
            page = 1;
            loadData();
        }
    }


    @Override
    public JPSuccessFragmentModel createModel() {
        return new JPSuccessFragmentModel();
    }


    @Override
    public void showProgress() {

    }

    @Override
    public JPSuccessFragmentPresenter createPresenter() {
        return new JPSuccessFragmentPresenter();
    }

    @Override
    public void showToast(String msg) {

    }

    /**
     * After a server error the spinner stops only at the 10-second limit set in the listeners. A
     * failed load-more gives its page back.
     */
    @Override
    public void setServiceErr(String ServiceErr) {
        if (page > 1) {
            page--;
        }
    }
}
