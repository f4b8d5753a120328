/*
 * Shows a paged, pull-to-refresh list of orders with a countdown on each row that ticks once a
 * second. initView reads type and status from the arguments, connects the refresh and load-more
 * gestures to loadData, and starts the countdown, which mHandler re-posts every second until
 * onDestroyView removes it. loadData throttles calls and sends a request for the current page
 * through the presenter. setlist parses a response body and replaces or extends datalist before
 * handing it to the adapter, and failures step page back. A matching string event on EventBus,
 * between onStart and onDestroy, reloads the first page.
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
import com.lm.paizhong.MyPZModel.JPZhongFragmentModel;
import com.lm.paizhong.MyPZPresenter.JPZhongFragmentPresenter;
import com.lm.paizhong.MyPZView.JPZhongFragmentView;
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

public class JPZhongFragment extends BaseFragment<JPZhongFragmentModel, JPZhongFragmentView, JPZhongFragmentPresenter> implements JPZhongFragmentView {
    @BindView(R.id.recycle_view)
    RecyclerView mRecyclerView;
    /**
     * Kept in a field so onDestroyView can take the pending countdown tick off mHandler.
     */
    private Runnable runnable;
    /**
     * setlist sets this to whether the last page came back full, with at least 10 rows; while it
     * is false, load-more shows the no-more-data footer instead of requesting.
     */
    private boolean hasMore = true;
    /**
     * Rows from every page loaded since the last page-1 response; cleared only when a page-1
     * response parses.
     */
    List<PaiDanListJson.DataBean> datalist = new ArrayList<>();
    /**
     * 1-based page sent as pageNum: raised before a load-more, reset to 1 by refresh and by the
     * event, stepped back on failure or throttling.
     */
    private int page = 1;
    private long postTime = 0;
    /**
     * Page of the last request actually sent; a throttled call copies it back into page.
     */
    private int postPage = 1;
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
    private int m_no_order_image, m_chenggong, m_jingpaishibai;

    private int type;
    private int status;

    public JPZhongFragment() {
    }

    /**
     * Also writes type and status into the arguments, because initView reads them from there and
     * the arguments survive re-creation of the fragment while fields do not.
     */
    public JPZhongFragment(int type, int status) {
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

    @Override
    public void onStart() {
        super.onStart();
        // onStart can run many times, and EventBus throws if a subscriber registers twice, so
        // registration is checked first; it is undone only in onDestroy, so events still arrive
        // while the fragment is stopped.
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
        // Ends the countdown chain with the view; the next initView builds a fresh runnable
        // through Countdown.
        mHandler.removeCallbacks(runnable);
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Needs the bundle set by the two-argument constructor; with the empty constructor and no
        // arguments, getArguments() returns null.
        type = getArguments().getInt("type");
        status = getArguments().getInt("status");
        getThisPageReID();
        no_data_text.setText("暂无订单");
        no_data_image.setImageResource(m_no_order_image);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout1) {
                // Resets paging before loading; finishRefresh(10000) closes the header after 10 s
                // at the latest if setlist does not close it sooner.
                page = 1;
                hasMore = true;
                loadData();
                refreshLayout1.finishRefresh(10000);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout1) {
                if (hasMore) {
                    // Raised before loadData so the request asks for the next page; if loadData
                    // throttles the call, it puts page back.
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
        // Each tick lowers lastTime by one on every row where it is still positive and leaves rows
        // at zero alone; a row at 3 reads 2, 1, 0 over three ticks and then stays at 0.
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
                // Every row is notified with payload R.id.time1, marking the change as partial
                // rather than a full rebind; the runnable then re-posts itself for the next
                // second.
                mAdapter.notifyItemRangeChanged(0, mAdapter.getItemCount(), R.id.time1);
                mHandler.postDelayed(this, 1000);
            }
        };
        mHandler.postDelayed(runnable, 1000); // 每隔1s执行
    }

    private void getThisPageReID() {
        m_no_order_image = ReIDUtil.getmyDrawableID(mActivity, R.attr.m_no_order_image);
        m_chenggong = ReIDUtil.getmyDrawableID(mActivity, R.attr.m_chenggong);
        m_jingpaishibai = ReIDUtil.getmyDrawableID(mActivity, R.attr.m_jingpaishibai);
    }

    @Override
    protected void loadData() {
        // Calls less than 1000 ms after the last accepted call are dropped without a request, and
        // page goes back to that of the accepted call. For example, a refresh at t=0 and an event
        // at t=600 send one request. postTime starts at 0, so the first call always passes.
        if ((System.currentTimeMillis() - postTime) > 1000) {
            postTime = System.currentTimeMillis();
            postPage = page;
            Map<String, Object> map = Utils.getMap();
            // appStatus is 1 here, while MyPaiDanFragment sends 0; pageSize 10 matches the
            // full-page test in setlist.
            map.put("orderType", type);
            map.put("appStatus", 1);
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
     * Page 1 replaces datalist and later pages append, and the matching indicator is closed. If
     * page 2 returns 7 rows, 7 are appended and hasMore turns false. On any exception, such as
     * unparsable JSON or null data, datalist is kept, the empty view is updated and page steps
     * back.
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
            // Undoes the raise made by load-more, so after a failed move from page 2 to 3 the next
            // load-more asks for page 3 again.
            if (page > 1) {
                page--;
            }
        }

    }

    /**
     * Other strings posted on the bus are ignored; a matching one reloads from page 1 on the main
     * thread without resetting hasMore.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChange(String event) {
        if (Constant.PaiZhongMyPaiDanJPZhongRefresh.equals(event)) {
            page = 1;
            loadData();
        }
    }

    /**
     * Only steps page back; the open indicator is closed by the 10 s fallback set by the gesture.
     */
    @Override
    public void setServiceErr(String error) {
        if (page > 1) {
            page--;
        }
    }

    @Override
    public JPZhongFragmentModel createModel() {
        return new JPZhongFragmentModel();
    }

    @Override
    public JPZhongFragmentPresenter createPresenter() {
        return new JPZhongFragmentPresenter();
    }

    @Override
    public JPZhongFragmentView createView() {
        return this;
    }
}
