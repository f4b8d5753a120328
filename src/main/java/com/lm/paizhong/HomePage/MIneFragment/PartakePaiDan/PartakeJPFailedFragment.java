/*
 * Shows a paged list of order rows for one order type, filtered to fixed app and order statuses,
 * and counts each row's remaining time down once a second. initView restores type and status from
 * the arguments, hooks pull-to-refresh and load-more to loadData, builds the adapter with a flag
 * from isSkip and starts the countdown. loadData sends the current page, and setlist and
 * setServiceErr read that same field, so page links each request to its reply. EventBus refresh
 * events reach onChange between onStart and onDestroy.
 */
package com.lm.paizhong.HomePage.MIneFragment.PartakePaiDan;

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
import com.lm.paizhong.MyPZModel.PartakeJPFailedFragmentModel;
import com.lm.paizhong.MyPZPresenter.PartakeJPFailedFragmentPresenter;
import com.lm.paizhong.MyPZView.PartakeJPFailedFragmentView;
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

public class PartakeJPFailedFragment extends BaseFragment<PartakeJPFailedFragmentModel, PartakeJPFailedFragmentView, PartakeJPFailedFragmentPresenter> implements PartakeJPFailedFragmentView {

    @BindView(R.id.recycle_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.no_data)
    LinearLayout no_data;
    @BindView(R.id.no_data_image)
    ImageView no_data_image;
    @BindView(R.id.no_data_text)//占位文本
            TextView no_data_text;
    /**
     * The countdown task; it posts itself again each tick, and onDestroyView cancels it through
     * this reference.
     */
    private Runnable runnable;
    /**
     * Written by setlist from the last page's size and reset by pull-to-refresh; load-more checks
     * it before raising page.
     */
    private boolean hasMore = true;
    private PaiDanListAdapter mAdapter;
    /**
     * All rows loaded so far; cleared for page 1 and passed to the adapter by setlist.
     */
    List<PaiDanListJson.DataBean> datalist = new ArrayList<>();
    /**
     * Next page to request, from 1; raised by load-more, lowered again by dropped calls and
     * failures.
     */
    private int page = 1;
    /**
     * ms time of the last request sent; 0 lets the first call pass the 1000 ms check.
     */
    private long postTime = 0;
    /**
     * Page of that sent request, put back into page when loadData drops a call.
     */
    private int postPage = 1;
    /**
     * The no-argument constructor ties it to the Looper of the thread that builds the fragment.
     */
    private Handler mHandler = new Handler();
    private int type;
    private int status;
    private int m_no_order_image;
    private int m_chenggong;
    private int m_jingpaishibai;


    public PartakeJPFailedFragment() {
    }

    /**
     * The values go into the arguments as well, because a fragment re-created by the system comes
     * back through the empty constructor with its fields at 0.
     */
    public PartakeJPFailedFragment(int type, int status) {
        this.type = type;
        this.status = status;
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putInt("status", status);
        setArguments(args);
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart can run many times, and EventBus throws if the same subscriber is registered
        // twice.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Registered until destroy, so events are received while the fragment is stopped.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ends the once-a-second task; initView starts a fresh one for the next view.
        mHandler.removeCallbacks(runnable);
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        type = getArguments().getInt("type");
        status = getArguments().getInt("status");

        getThisPageReID();

        //修改占位文本
        no_data_text.setText("暂无订单");
        //设置占位图片
        no_data_image.setImageResource(m_no_order_image);

        //设置刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh restarts at page 1 and allows load-more again; the 10 s finishRefresh
                // only caps how long the header stays open if no reply closes it.
                page = 1;
                hasMore = true;
                loadData();
                refreshlayout.finishRefresh(10000);
            }
        });
        //加载更多
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Example: a 10-row page leaves hasMore true and page moves from 1 to 2; a 4-row
                // page sets it false and the footer shows no more data.
                if (hasMore) {
                    page++;
                    loadData();
                    refreshlayout.finishLoadMore(10000);
                } else {
                    refreshlayout.finishLoadMoreWithNoMoreData();
                }
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        mAdapter = new PaiDanListAdapter(mActivity, R.layout.layout_item_my_all_paidan, isSkip(), type, status);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(mAdapter);

        Countdown();

    }

    /**
     * Example: type 0 gives false and any other type gives true; the result goes to the adapter as
     * its flag.
     */
    private boolean isSkip() {
        boolean isSkip;
        if (type == 0) {
            isSkip = false;
        } else {
            isSkip = true;
        }
        return isSkip;
    }

    private void Countdown() {
        runnable = new Runnable() {

            @Override

            public void run() {

                //控制倒计时的动作
                List<PaiDanListJson.DataBean> lastTimeZeroList = null;
                for (int i = 0; i < mAdapter.getDatas().size(); i++) {
                    PaiDanListJson.DataBean bean = mAdapter.getDatas().get(i);
                    // Every positive lastTime loses one per tick; a row at 2 shows 1, then 0, and
                    // stays there.
                    if (bean.getLastTime() > 0) {
                        bean.setLastTime(bean.getLastTime() - 1);
                        mAdapter.getDatas().set(i, bean);
                    } else {
                        if (lastTimeZeroList == null) {
                            lastTimeZeroList = new ArrayList<>();
                        }
                        lastTimeZeroList.add(bean);
                    }
                }
                // R.id.time1 is passed as the payload for every row, so the adapter gets a partial
                // change rather than a full rebind.
                mAdapter.notifyItemRangeChanged(0, mAdapter.getItemCount(), R.id.time1);

                mHandler.postDelayed(runnable, 1000);
            }

        };
        //开启倒数
        mHandler.postDelayed(runnable, 1000);

    }

    private void getThisPageReID() {
        // Reads three drawable ids through ReIDUtil from theme attributes of mActivity, so it must
        // run once the host activity is available, as it does from initView.
        m_no_order_image = ReIDUtil.getmyDrawableID(mActivity, R.attr.m_no_order_image);
        m_chenggong = ReIDUtil.getmyDrawableID(mActivity, R.attr.m_chenggong);
        m_jingpaishibai = ReIDUtil.getmyDrawableID(mActivity, R.attr.m_jingpaishibai);
    }

    @Override
    protected void loadData() {
        // Requests within 1000 ms of the last one sent are dropped, and page goes back to that of
        // the one sent. For example, calls at t=0 and t=400 ms send one request.
        if (System.currentTimeMillis() - postTime > 1000) {
            postTime = System.currentTimeMillis();
            postPage = page;

            Map<String, Object> map = Utils.getMap();

            map.put("orderType", type);
            // appStatus 3 and orderStatus 2 pick this list; pageSize 10 is the full-page size that
            // setlist compares against.
            map.put("appStatus", 3);
            map.put("orderStatus", 2);
            map.put("pageSize", 10);
            map.put("pageNum", page);

            // page is read again by the reply handlers, not saved with this request.
            presenter.getlist(mActivity, PratakePaiDanManageActivity.svp, "https://orders.example/system/mine/biddingOrder", map);
        } else {
            // Example: page 1 goes out at t=0, and a load-more at t=300 ms raises page to 2; the
            // call is dropped and page returns to 1.
            page = postPage;
        }

    }

    /**
     * Page 1 replaces the rows and later pages append. On any exception the rows are kept, the
     * indicator and the empty view change, and a failed load-more gives its page back.
     */
    @Override
    public void setlist(String data) {
        try {
            PaiDanListJson jsonObj = new Gson().fromJson(data, PaiDanListJson.class);

            if (page == 1) {
                // Cleared before getData() is read, so a page-1 reply with a null data list leaves
                // the rows empty, and the catch then shows the empty view.
                datalist.clear();
                if (refreshLayout != null)
                    refreshLayout.finishRefresh();
            } else {
                if (refreshLayout != null)
                    refreshLayout.finishLoadMore();
            }
            // 10 rows exactly counts as full, so another load-more is allowed even if it brings
            // back 0 rows.
            if (jsonObj.getData().size() >= 10) {
                hasMore = true;
            } else {
                hasMore = false;
            }
            datalist.addAll(jsonObj.getData());
            // The countdown works on these rows through mAdapter.getDatas().
            mAdapter.setNewData(datalist);

            if (datalist.size() <= 0) {
                no_data.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
            } else {
                no_data.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {

            if (page == 1) {
                if (refreshLayout != null)
                    refreshLayout.finishRefresh();
            } else {
                if (refreshLayout != null)
                    refreshLayout.finishLoadMore();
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

    @Override
    public void showProgress() {

    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public PartakeJPFailedFragmentModel createModel() {
        return new PartakeJPFailedFragmentModel();
    }

    @Override
    public PartakeJPFailedFragmentPresenter createPresenter() {
        return new PartakeJPFailedFragmentPresenter();
    }

    @Override
    public PartakeJPFailedFragmentView createView() {
        return this;
    }

    /**
     * Closes the indicator of the request in flight, chosen by page. It needs refreshLayout bound,
     * and the rows and empty view stay as they are. A failed load-more gives its page back.
     */
    @Override
    public void setServiceErr(String serviceErrInfo) {
        if (page == 1) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
        if (page > 1) {
            page--;
        }
    }

    @Override
    protected int getFragmentLayoutID() {
        return R.layout.fragment_my_order;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChange(String event) {
        // Runs on the main thread; within 1 s of the last sent request loadData drops it and page
        // reverts to that request's page.
        if (Constant.PaiZhongMyPaiDanFailedRefresh.equals(event)) {
            page = 1;
            loadData();
        }
    }
}
