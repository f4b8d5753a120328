/*
 * Fetches pages of bidding orders (orderStatus 2, appStatus 0) through the presenter and shows
 * them in a pull-to-refresh list whose remaining times count down each second. initView reads type
 * and status from the arguments, wires the refresh and load-more listeners and the adapter, and
 * starts the countdown. The listeners and the EventBus handler move page and call loadData, and
 * the presenter answers through setlist or setServiceErr. These callbacks share page, hasMore and
 * datalist with the listeners, so page must still hold the number last asked for when a reply
 * arrives. initView has to run before setlist, because mAdapter is created there.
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
import com.lm.paizhong.MyPZModel.PartakeMyPaiDanFragmentModel;
import com.lm.paizhong.MyPZPresenter.PartakeMyPaiDanFragmentPresenter;
import com.lm.paizhong.MyPZView.PartakeMyPaiDanFragmentView;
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
 * description：参与的拍单列表fragment
 */
public class PartakeMyPaiDanFragment extends BaseFragment<PartakeMyPaiDanFragmentModel, PartakeMyPaiDanFragmentView, PartakeMyPaiDanFragmentPresenter> implements PartakeMyPaiDanFragmentView {

    @BindView(R.id.recycle_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.no_data_image)
    ImageView no_data_image;
    @BindView(R.id.no_data_text)
    TextView no_data_text;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.no_data)
    LinearLayout no_data;

    private PaiDanListAdapter mAdapter;


    /**
     * Drawable ids resolved from theme attributes by getThisPageReID, so the images follow the
     * current theme.
     */
    private int m_no_order_image;
    private int m_chenggong;
    private int m_jingpaishibai;

    /**
     * Needs mActivity, so it runs in initView before the empty-state image is set.
     */
    private void getThisPageReID() {
        m_no_order_image = ReIDUtil.getmyDrawableID(mActivity, R.attr.m_no_order_image);
        m_chenggong = ReIDUtil.getmyDrawableID(mActivity, R.attr.m_chenggong);
        m_jingpaishibai = ReIDUtil.getmyDrawableID(mActivity, R.attr.m_jingpaishibai);
    }

    private int status;

    /**
     * True for any nonzero type; the value is passed to the adapter.
     */
    private boolean isSkip() {
        return type == 0 ? false : true;
    }

    public PartakeMyPaiDanFragment() {
    }

    /**
     * Stores type and status in the arguments Bundle as well as in the fields, because a fragment
     * the system recreates comes back through the no-arg constructor and only the arguments
     * survive; initView reads them back from there.
     */
    public PartakeMyPaiDanFragment(int type, int status) {
        this.type = type;
        this.status = status;
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putInt("status", status);
        setArguments(args);
    }

    @Override
    protected int getFragmentLayoutID() {
        return R.layout.fragment_my_order;
    }

    private boolean hasMore = true;

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        type = getArguments().getInt("type");
        status = getArguments().getInt("status");
        getThisPageReID();
        no_data_text.setText("暂无订单");
        no_data_image.setImageResource(m_no_order_image);
        // Pull to refresh restarts at page 1 and lets load-more run again.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                hasMore = true;
                // The 10000 ms delay only caps how long the spinner can stay; setlist ends it as
                // soon as a reply arrives.
                refreshLayout.finishRefresh(10000);
                loadData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (hasMore) {
                    // If loadData is throttled it puts page back to postPage, so page never runs
                    // ahead of the last sent request; e.g. postPage 2, page bumped to 3 within the
                    // second, reset to 2.
                    page++;
                    loadData();
                    refreshLayout.finishLoadMore(10000);
                } else {
                    // hasMore turns false once a page comes back with fewer than ten items, so no
                    // request is sent.
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });


        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);

        mAdapter = new PaiDanListAdapter(mActivity, R.layout.layout_item_my_all_paidan, isSkip(), type, status);

        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(mAdapter);
        // Starts the once-a-second tick; onDestroyView removes it.
        Countdown();
    }

    /**
     * Rows loaded so far across all pages; cleared when page 1 comes back and handed to the
     * adapter on every reply.
     */
    List<PaiDanListJson.DataBean> datalist = new ArrayList<>();

    /**
     * 1-based number of the page asked for; changed by the listeners, the throttle, both error
     * paths and onChange.
     */
    private int page = 1;

    /**
     * Sent as orderType; 0 makes isSkip false.
     */
    private int type;

    /**
     * Asks for one page of ten bidding orders with appStatus 0 and orderStatus 2. A call within
     * 1000 ms of the last sent one makes no request, and page goes back to that of the last sent
     * one.
     */
    @Override
    protected void loadData() {
        // 1秒内不重复请求
        if (System.currentTimeMillis() - postTime > 1000) {
            postTime = System.currentTimeMillis();
            // Remembered so a throttled call can restore page to the number actually requested.
            postPage = page;
            Map<String, Object> formData = Utils.getMap();
            formData.put("orderType", type);
            formData.put("appStatus", 0);
            formData.put("orderStatus", 2);
            formData.put("pageSize", 10);
            formData.put("pageNum", page);
            presenter.getlist(mActivity, PratakePaiDanManageActivity.svp, "https://api.app.example/system/mine/biddingOrder", formData);
        } else {
            page = postPage;
        }
    }

    /**
     * Takes back the load-more increment so the next load-more asks for the failed page again;
     * page never drops below 1.
     */
    @Override
    public void setServiceErr(String error) {
        if (page > 1) {
            page--;
        }
    }

    @Override
    public void showToast(String msg) {

    }

    /**
     * Time of the last sent request in ms; starting at 0 lets the first call through.
     */
    private long postTime = 0;
    private int postPage = 1;

    @Override
    public void showProgress() {

    }

    @Override
    public void setlist(String json) {
        try {
            PaiDanListJson paiDanListJson = new Gson().fromJson(json, PaiDanListJson.class);
            // Page 1 replaces the list and any later page is appended; the matching refresh or
            // load-more animation is ended either way.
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
            // A full page of ten, the pageSize sent, means more may follow; e.g. 7 rows gives
            // hasMore false, and the next load-more stops without a request.
            if (paiDanListJson.getData().size() >= 10) {

                hasMore = true;
            } else {
                hasMore = false;
            }
            datalist.addAll(paiDanListJson.getData());
            mAdapter.setNewData(datalist);
            // Shows the empty-state block instead of the list when no rows are loaded.
            if (datalist.size() <= 0) {
                no_data.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
            } else {
                no_data.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            // Any exception, such as unparsable JSON or a missing data list, still ends the
            // animation and keeps the rows already shown.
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
            // Takes back the load-more increment, as setServiceErr does, so the same page is
            // retried.
            if (page > 1) {
                page--;
            }
        }
    }

    private Runnable runnable;

    /**
     * Bound to the looper of the thread that constructs the fragment; the countdown ticks run on
     * it.
     */
    private Handler mHandler = new Handler();

    // 每秒将剩余时间减一并刷新倒计时
    private void Countdown() {
        // Each tick lowers lastTime by one for every row above zero and leaves rows at zero or
        // below as they are, e.g. 5 becomes 4 and 0 stays 0.
        runnable = new Runnable() {
            @Override
            public void run() {
                List<PaiDanListJson.DataBean> lastTimeZeroList = null;
                for (int i = 0; i < mAdapter.getDatas().size(); i++) {
                    PaiDanListJson.DataBean paiDanListBean = mAdapter.getDatas().get(i);
                    long lastTime = paiDanListBean.getLastTime();
                    if (lastTime > 0) {
                        lastTime -= 1;
                        paiDanListBean.setLastTime(lastTime);
                        mAdapter.getDatas().set(i, paiDanListBean);
                    } else {
                        if (lastTimeZeroList == null) {
                            lastTimeZeroList = new ArrayList<>();
                        }
                        lastTimeZeroList.add(paiDanListBean);
                    }
                }

                // Passes R.id.time1 as the change payload for every row, so the adapter can rebind
                // only the timer part rather than the whole item.
                mAdapter.notifyItemRangeChanged(0, mAdapter.getItemCount(), R.id.time1);
                // Reposts itself, so the loop keeps running until onDestroyView removes it.
                mHandler.postDelayed(runnable, 1000);
            }
        };
        mHandler.postDelayed(runnable, 1000);
    }

    @Override
    public PartakeMyPaiDanFragmentModel createModel() {
        return new PartakeMyPaiDanFragmentModel();
    }

    @Override
    public PartakeMyPaiDanFragmentPresenter createPresenter() {
        return new PartakeMyPaiDanFragmentPresenter();
    }

    @Override
    public PartakeMyPaiDanFragmentView createView() {
        return this;
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs on each return to the foreground; the check prevents a second register,
        // which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistered only in onDestroy, so events still arrive while the fragment is stopped.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Without this the runnable keeps posting itself and touching mAdapter after the view is
        // gone.
        mHandler.removeCallbacks(runnable);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChange(String event) {
        // Any other String posted on EventBus is ignored; a matching one reloads from page 1,
        // subject to the 1000 ms throttle.
        if (Constant.PaiZhongMyPaiDanAllRefresh.equals(event)) {
            page = 1;
            loadData();
        }
    }
}
