/*
 * Lists bidding orders with orderStatus 2 and appStatus 4 page by page, with pull to refresh,
 * load-more and a per-second countdown of each row's remaining time. initView restores type and
 * status from the arguments, builds the adapter and starts the tick; refresh, load-more and the
 * EventBus refresh event change page and call loadData. The presenter reports back through
 * setlist, which fills datalist and the empty-state view, or setServiceErr. All of these share
 * page, hasMore and datalist, and setlist relies on mAdapter, which only exists once initView has
 * run.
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
 * description：参与的拍单待付款列表fragment
 */
public class PartakePaiDanWaitPayFragment extends BaseFragment<PartakeMyPaiDanFragmentModel, PartakeMyPaiDanFragmentView, PartakeMyPaiDanFragmentPresenter> implements PartakeMyPaiDanFragmentView {

    @BindView(R.id.recycle_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.no_data_image)
    ImageView no_data_image;
    @BindView(R.id.no_data_text)
    TextView no_data_text;


    @BindView(R.id.no_data)
    LinearLayout no_data;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private PaiDanListAdapter mAdapter;


    /**
     * Drawable ids taken from the current theme's attributes by getThisPageReID.
     */
    private int m_no_order_image;
    private int m_chenggong;
    private int m_jingpaishibai;

    /**
     * Uses mActivity, so it is called from initView before the empty-state image is set.
     */
    private void getThisPageReID() {
        m_no_order_image = ReIDUtil.getmyDrawableID(mActivity, R.attr.m_no_order_image);
        m_chenggong = ReIDUtil.getmyDrawableID(mActivity, R.attr.m_chenggong);
        m_jingpaishibai = ReIDUtil.getmyDrawableID(mActivity, R.attr.m_jingpaishibai);
    }

    private int status;

    /**
     * Any nonzero type gives true; the result goes to the adapter.
     */
    private boolean isSkip() {
        return type == 0 ? false : true;
    }


    public PartakePaiDanWaitPayFragment() {
    }

    /**
     * Type and status go into the arguments too, because after the system recreates the fragment
     * through the no-arg constructor only the Bundle remains; initView reads both from it.
     */
    public PartakePaiDanWaitPayFragment(int type, int status) {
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

        // Pulling down resets page to 1 and re-enables load-more.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                hasMore = true;
                // The 10000 ms delay is only an upper bound for the spinner; setlist finishes it
                // when the reply comes.
                refreshLayout.finishRefresh(10000);
                loadData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (hasMore) {
                    // A throttled loadData resets page to postPage, so the increment is undone;
                    // e.g. postPage 3, page bumped to 4 within the second, set back to 3.
                    page++;
                    loadData();
                    refreshLayout.finishLoadMore(10000);
                } else {
                    // Reached once a reply held fewer than ten rows; no request is made.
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
        // Begins the one-second tick, which onDestroyView cancels.
        Countdown();
    }

    /**
     * Rows from every page loaded so far; emptied when page 1 returns and passed to the adapter
     * after each reply.
     */
    List<PaiDanListJson.DataBean> datalist = new ArrayList<>();

    /**
     * 1-based page being requested; moved by the listeners, the throttle, the error paths and
     * onChange.
     */
    private int page = 1;

    /**
     * Sent as orderType; 0 makes isSkip false.
     */
    private int type;

    /**
     * Fetches one page of ten bidding orders, the same as PartakeMyPaiDanFragment but with
     * appStatus 4. Calls less than 1000 ms after the last sent request are skipped, and page goes
     * back to that of the last sent request.
     */
    @Override
    protected void loadData() {
        // 1秒内不重复请求
        if (System.currentTimeMillis() - postTime > 1000) {
            postTime = System.currentTimeMillis();
            // Kept so a throttled call can put page back to the value really sent.
            postPage = page;
            Map<String, Object> formData = Utils.getMap();
            formData.put("orderType", type);
            formData.put("appStatus", 4);
            formData.put("orderStatus", 2);
            formData.put("pageSize", 10);
            formData.put("pageNum", page);
            presenter.getlist(mActivity, PratakePaiDanManageActivity.svp, "https://api.app.example/system/mine/biddingOrder", formData);
        } else {
            page = postPage;
        }
    }

    /**
     * Undoes a load-more increment so the failed page is asked for again next time; page stays at
     * least 1.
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
     * When the last request went out, in ms; 0 lets the first call pass the throttle.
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
            // A reply for page 1 replaces the rows and any other page adds to them; the refresh or
            // load-more animation is finished accordingly.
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
            // Ten rows, the pageSize sent, means another page may exist; e.g. 4 rows sets hasMore
            // false and later load-more calls stop at once.
            if (paiDanListJson.getData().size() >= 10) {

                hasMore = true;
            } else {
                hasMore = false;
            }
            datalist.addAll(paiDanListJson.getData());
            mAdapter.setNewData(datalist);
            // The empty-state block replaces the list while no rows are loaded.
            if (datalist.size() <= 0) {
                no_data.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
            } else {
                no_data.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            // On any exception, such as bad JSON or a missing data list, the animation still ends
            // and the rows already loaded stay on screen.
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
            // Same undo as in setServiceErr, so the same page is retried.
            if (page > 1) {
                page--;
            }
        }
    }

    private Runnable runnable;

    /**
     * Tied to the looper of the thread that constructs the fragment; each tick runs there.
     */
    private Handler mHandler = new Handler();

    // 每秒将剩余时间减一并刷新倒计时
    private void Countdown() {
        // Every tick subtracts one from lastTime for each row above zero and leaves rows at zero
        // or below unchanged, e.g. 12 becomes 11, 0 stays 0.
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

                // Marks all rows changed with R.id.time1 as payload, so the adapter can refresh
                // only the timer rather than rebinding whole items.
                mAdapter.notifyItemRangeChanged(0, mAdapter.getItemCount(), R.id.time1);

                // Schedules the next tick, so the loop lasts until onDestroyView removes it.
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
        // onStart repeats on every return to the foreground; the check avoids a double register,
        // which EventBus refuses.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistered only here, so events are still delivered while the fragment is stopped.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Otherwise the runnable keeps rescheduling itself and updating mAdapter after the view is
        // destroyed.
        mHandler.removeCallbacks(runnable);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChange(String event) {
        // Other String events are ignored; the matching one reloads page 1, still subject to the
        // 1000 ms throttle.
        if (Constant.PaiZhongMyPaiDanAllRefresh.equals(event)) {
            page = 1;
            loadData();
        }
    }
}
