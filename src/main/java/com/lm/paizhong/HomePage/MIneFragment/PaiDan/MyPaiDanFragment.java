/*
 * Shows a paged, pull-to-refresh list of orders whose rows count down once a second. initView
 * takes type and status from the arguments, routes the refresh and load-more gestures to loadData,
 * and starts a countdown that mHandler re-posts until onDestroyView removes it. loadData lets at
 * most one request through per second and asks the presenter for the current page. setlist parses
 * the body into datalist and the adapter, while failures move page back. A matching string event
 * received between onStart and onDestroy reloads page 1.
 */
package com.lm.paizhong.HomePage.MIneFragment.PaiDan;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.lm.paizhong.Adapter.PaiDanListAdapter;
import com.lm.paizhong.BasePackge.BaseFragment;
import com.lm.paizhong.DataBean.PaiDanListJson;
import com.lm.paizhong.MyPZModel.MyPaiDanFragmentModel;
import com.lm.paizhong.MyPZPresenter.MyPaiDanFragmentPresenter;
import com.lm.paizhong.MyPZView.MyPaiDanFragmentView;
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

public class MyPaiDanFragment extends BaseFragment<MyPaiDanFragmentModel, MyPaiDanFragmentView, MyPaiDanFragmentPresenter> implements MyPaiDanFragmentView {
    @BindView(R.id.recycle_view)
    RecyclerView mRecyclerView;
    /**
     * Held in a field so onDestroyView can remove the pending tick from mHandler.
     */
    private Runnable runnable;
    /**
     * True when the last page returned 10 or more rows; while false, load-more shows the
     * no-more-data footer without a request.
     */
    private boolean hasMore = true;
    /**
     * All rows shown, page after page; cleared only when a page-1 response parses.
     */
    List<PaiDanListJson.DataBean> datalist = new ArrayList<>();
    /**
     * 1-based value sent as pageNum; raised by load-more, reset to 1 by refresh and the event, and
     * lowered again on failure or throttling.
     */
    private int page = 1;
    @BindView(R.id.no_data)
    LinearLayout no_data;
    @BindView(R.id.no_data_image)
    ImageView no_data_image;
    @BindView(R.id.no_data_text)
    TextView no_data_text;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private PaiDanListAdapter mAdapter;
    private Handler mHandler = new Handler();
    private long postTime = 0;
    /**
     * Page of the last request that passed the throttle; throttled calls restore page from it.
     */
    private int postPage = 1;

    private int m_no_order_image, m_chenggong, m_jingpaishibai;

    private int type;
    private int status;


    public MyPaiDanFragment() {
    }

    /**
     * Stores type and status in the arguments as well, because initView reads them back from there
     * after the framework re-creates the fragment.
     */
    public MyPaiDanFragment(int type, int status) {
        this.type = type;
        this.status = status;
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putInt("status", status);
        setArguments(args);
    }

    private void getThisPageReID() {
        m_no_order_image = ReIDUtil.getmyDrawableID(mActivity, R.attr.m_no_order_image);
        m_chenggong = ReIDUtil.getmyDrawableID(mActivity, R.attr.m_chenggong);
        m_jingpaishibai = ReIDUtil.getmyDrawableID(mActivity, R.attr.m_jingpaishibai);
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // The arguments must be set, as the two-argument constructor does; otherwise
        // getArguments() returns null.
        type = getArguments().getInt("type");
        status = getArguments().getInt("status");
        getThisPageReID();

        no_data_text.setText("暂无订单");
        no_data_image.setImageResource(m_no_order_image);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout1) {
                // Paging restarts at page 1; finishRefresh(10000) closes the header after 10 s at
                // the latest, while setlist closes it as soon as a response arrives.
                page = 1;
                hasMore = true;
                refreshLayout1.finishRefresh(10000);
                loadData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout1) {
                if (hasMore) {
                    // page moves on before the request is built; a throttled call in loadData
                    // moves it back.
                    page++;
                    loadData();
                    refreshLayout1.finishLoadMore(10000);
                } else {
                    refreshLayout1.finishLoadMoreWithNoMoreData();
                }
            }
        });
        //获取管理器，可以设置RecyclerView的摆放方式
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        //设置摆放方式
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new PaiDanListAdapter(mActivity, R.layout.layout_item_my_all_paidan, true, type, status);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(mAdapter);
        Countdown();
    }

    //倒计时
    private void Countdown() {
        // On each tick every row with positive lastTime loses one and rows at zero stay; a row at
        // 2 shows 1, then 0, then stays 0.
        runnable = new Runnable() {
            @Override
            public void run() {
                List<PaiDanListJson.DataBean> lastTimeZeroList = null;
                for (int i = 0; i < mAdapter.getDatas().size(); i++) {
                    PaiDanListJson.DataBean bean = mAdapter.getDatas().get(i);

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
                // Each row is notified with payload R.id.time1 as a partial change, and the
                // runnable re-posts itself so ticks continue until onDestroyView.
                mAdapter.notifyItemRangeChanged(0, mAdapter.getItemCount(), R.id.time1);
                mHandler.postDelayed(this, 1000);
            }
        };
        mHandler.postDelayed(runnable, 1000); // 每隔1s执行
    }

    @Override
    protected void loadData() {
        // Throttles requests to one per 1000 ms. For example, a pull at t=0 and an event at t=400
        // send a single request, and page goes back to that of the request sent. The initial
        // postTime of 0 lets the first call through.
        if ((System.currentTimeMillis() - postTime) > 1000) {
            postTime = System.currentTimeMillis();
            postPage = page;
            Map<String, Object> map = Utils.getMap();
            map.put("orderType", type);
            // appStatus is 0 here, where JPZhongFragment sends 1; pageSize 10 is the size setlist
            // treats as a full page.
            map.put("appStatus", 0);
            map.put("orderStatus", 1);
            map.put("pageSize", 10);
            map.put("pageNum", page);
            presenter.getlist(mActivity, PaiDanManageActivity.svp, "https://pay.example/system/mine/biddingOrder", map);
        } else {
            page = postPage;
        }
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void showToast(String msg) {

    }

    /**
     * For page 1 datalist is cleared first, otherwise rows are appended, and the refresh or
     * load-more indicator is closed. A page of 10 rows keeps hasMore true; a page of 4 sets it
     * false. Any exception leaves datalist unchanged, updates the empty view and lowers page.
     */
    @Override
    public void setlist(String body) {
        try {
            PaiDanListJson json = new Gson().fromJson(body, PaiDanListJson.class);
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
            if (json.getData().size() >= 10) {
                hasMore = true;
            } else {
                hasMore = false;
            }
            datalist.addAll(json.getData());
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
            // Reverses the load-more increment, so a failed request for page 3 leaves page at 2
            // and the next load-more asks for 3 again.
            if (page > 1) {
                page--;
            }
        }
    }

    /**
     * Only lowers page; an open indicator closes through the 10 s fallback set by the gesture.
     */
    @Override
    public void setServiceErr(String error) {
        if (page > 1) {
            page--;
        }
    }

    @Override
    public MyPaiDanFragmentModel createModel() {
        return new MyPaiDanFragmentModel();
    }

    @Override
    public MyPaiDanFragmentPresenter createPresenter() {
        return new MyPaiDanFragmentPresenter();
    }

    @Override
    protected int getFragmentLayoutID() {
        return R.layout.fragment_my_order;
    }

    @Override
    public void onStart() {
        super.onStart();
        // EventBus throws on a second registration, and onStart can repeat, so registration is
        // checked first; it is undone only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ends the countdown with the view; the next initView starts a new one.
        mHandler.removeCallbacks(runnable);
    }

    /**
     * Delivered on the main thread; strings other than PaiZhongMyPaiDanAllRefresh are ignored, and
     * a match reloads page 1 without resetting hasMore.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChange(String event) {
        if (Constant.PaiZhongMyPaiDanAllRefresh.equals(event)) {
            page = 1;
            loadData();
        }
    }

    @Override
    public MyPaiDanFragmentView createView() {
        return this;
    }
}
