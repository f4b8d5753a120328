/*
 * Shows a paged list of bidding orders, requested with appStatus 2 and orderStatus 2. Each list
 * has pull-to-refresh and load-more, and every row's countdown ticks once a second. initView reads
 * type and status back from the arguments, wires the refresh layout and adapter, and starts the
 * countdown. Pull-to-refresh, load-more and the EventBus refresh event all set page and then call
 * loadData, which requests 10 rows. setlist parses each response into datalist and sets hasMore;
 * setServiceErr and parse failures step page back. The countdown runnable keeps running from
 * initView until onDestroyView removes it.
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
import com.lm.paizhong.MyPZModel.PartakeJPSuccessFragmentModel;
import com.lm.paizhong.MyPZPresenter.PartakeJPSuccessFragmentPresenter;
import com.lm.paizhong.MyPZView.PartakeJPSuccessFragmentView;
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

/*
 * 竞拍成功
 * */

public class PartakeJPSuccessFragment extends BaseFragment<PartakeJPSuccessFragmentModel, PartakeJPSuccessFragmentView, PartakeJPSuccessFragmentPresenter>
        implements PartakeJPSuccessFragmentView {
    @BindView(R.id.recycle_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Shows datalist; the countdown reads and updates the rows through this adapter's getDatas().
     */
    private PaiDanListAdapter mAdapter;

    /**
     * type is sent as orderType and decides isSkip(); status only goes to the adapter. Both are
     * restored from the arguments in initView.
     */
    private int type;
    private int status;

    /**
     * Becomes false once a page returns fewer than 10 rows. Load-more then shows the no-more-data
     * footer instead of sending a request.
     */
    private boolean hasMore = true;
    /**
     * Holds the rows of every page loaded since the last page-1 response, and is handed to the
     * adapter after each response.
     */
    List<PaiDanListJson.DataBean> datalist = new ArrayList<>();
    /**
     * The 1-based page number sent as pageNum. Load-more raises it; a dropped or failed request
     * lowers it again, but these steps never take it below 1.
     */
    private int page = 1;

    /**
     * The time in ms and the page of the last request that was actually sent, used by the loadData
     * throttle.
     */
    private long postTime = 0;
    private int postPage = 1;

    /**
     * Runs the countdown ticks. runnable is kept in a field so that onDestroyView can remove
     * exactly that callback.
     */
    private Handler mHandler = new Handler();
    private Runnable runnable;

    /**
     * The system uses this constructor when it recreates the fragment, so type and status then
     * come only from the arguments bundle.
     */
    public PartakeJPSuccessFragment() {
    }

    /**
     * Also writes both values into the arguments so they survive recreation through the no-arg
     * constructor.
     */
    public PartakeJPSuccessFragment(int type, int status) {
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
        // onStart can run many times for one instance, and EventBus throws if the same subscriber
        // registers twice, so the check comes first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this); //注册
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onStart; after this, onChange receives no more events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the countdown. Without this the runnable would keep reposting itself and touching
        // the adapter after the view is gone.
        mHandler.removeCallbacks(runnable);
    }

    @Override
    protected int getFragmentLayoutID() {
        return R.layout.fragment_my_order;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Read from the arguments because a recreated fragment gets its values only through the
        // bundle.
        type = getArguments().getInt("type");
        status = getArguments().getInt("status");
        getThisPageReID();
        no_data_text.setText("暂无订单");
        no_data_image.setImageResource(m_no_order_image);
        // Restarts at page 1 and allows load-more again. finishRefresh(10000) closes the spinner
        // after 10 s at the latest; setlist closes it sooner.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                hasMore = true;
                loadData();
                refreshLayout.finishRefresh(10000);
            }
        });
        // Advances page only while hasMore is true. For example, if page 3 returned 10 rows, page
        // becomes 4 and is requested.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (hasMore) {
                    page++;
                    loadData();
                    refreshLayout.finishLoadMore(10000);
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mActivity);//创建线性布局
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);//垂直方向
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new PaiDanListAdapter(mActivity, R.layout.layout_item_my_all_paidan, isSkip(), type, status);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());//设置Item增加、移除动画
        mRecyclerView.setAdapter(mAdapter);
        // Starts after the adapter is set, because each tick reads mAdapter.
        Countdown();
    }

    @Override
    protected void loadData() {
        // Calls less than 1000 ms after the previous request are ignored, and page goes back to
        // that of the previous request. For example, a pull-to-refresh right after a load-more
        // sends nothing.
        if ((System.currentTimeMillis() - postTime) > 1000) {
            postTime = System.currentTimeMillis();
            postPage = page;
            // Asks for 10 rows per page; the >= 10 test in setlist depends on this same size.
            Map<String, Object> params = Utils.getMap();
            params.put("orderType", type);
            params.put("appStatus", 2);
            params.put("orderStatus", 2);
            params.put("pageSize", 10);
            params.put("pageNum", page);
            presenter.getlist(mActivity, PratakePaiDanManageActivity.svp, "https://api.example/system/mine/biddingOrder", params);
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

    @Override
    public void setServiceErr(String error) {
        // Undoes the load-more step so the next pull-up asks for the same page again. For example,
        // page 4 fails, page drops to 3, and the next load-more requests 4 again; page 1 stays at
        // 1.
        if (page > 1) {
            page--;
        }
    }

    @Override
    public void setlist(String json) {
        try {
            PaiDanListJson mPaiDanListJson = new Gson().fromJson(json, PaiDanListJson.class);
            // A page-1 response replaces the list; later pages are appended.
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
            // A full page of 10 means more rows may exist, while 7 rows marks the last page. If
            // the last page holds exactly 10, one more request is made and it returns fewer.
            if (mPaiDanListJson.getData().size() >= 10) {
                hasMore = true;
            } else {
                hasMore = false;
            }
            datalist.addAll(mPaiDanListJson.getData());
            // Passes the same datalist instance on every response.
            mAdapter.setNewData(datalist);
            // Shows the empty view instead of the list when no rows have loaded.
            if (datalist.size() <= 0) {
                no_data.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
            } else {
                no_data.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            // A parse failure or missing data ends up here. Rows already shown are kept, the
            // spinner and the empty view are updated, and a failed load-more gives its page back.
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

    @Override
    public PartakeJPSuccessFragmentModel createModel() {
        return new PartakeJPSuccessFragmentModel();
    }

    @Override
    public PartakeJPSuccessFragmentPresenter createPresenter() {
        return new PartakeJPSuccessFragmentPresenter();
    }

    @Override
    public PartakeJPSuccessFragmentView createView() {
        return this;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChange(String event) {
        // Only this constant triggers a reload and other string events are ignored. The reload
        // starts from page 1 and is still subject to the 1000 ms throttle.
        if (Constant.PaiZhongMyPaiDanJPSuccessRefresh.equals(event)) {
            page = 1;
            loadData();
        }
    }

    private boolean isSkip() {
        // True for any nonzero type.
        return type != 0;
    }

    private void Countdown() {
        // On each tick, rows with lastTime above zero lose one and rows at zero stay at zero. For
        // example, 3 becomes 2, 1 and then 0 after three ticks.
        runnable = new Runnable() {
            public void run() {
                List<PaiDanListJson.DataBean> lastTimeZeroList = null;
                for (int index = 0; index < mAdapter.getDatas().size(); index++) {
                    PaiDanListJson.DataBean bean = mAdapter.getDatas().get(index);
                    if (bean.getLastTime() > 0) {
                        bean.setLastTime(bean.getLastTime() - 1);
                        mAdapter.getDatas().set(index, bean);
                    } else {
                        if (lastTimeZeroList == null) {
                            lastTimeZeroList = new ArrayList<>();
                        }
                        lastTimeZeroList.add(bean);
                    }
                }
                // The R.id.time1 payload reaches the adapter's payload bind, so the adapter can
                // redraw only that part of each row; the whole range is notified on every tick.
                mAdapter.notifyItemRangeChanged(0, mAdapter.getItemCount(), R.id.time1);
                // Reposts itself, so ticks continue until onDestroyView removes the callback.
                mHandler.postDelayed(this, 1000);
            }
        };
        mHandler.postDelayed(runnable, 1000);
    }


    @BindView(R.id.no_data)
    LinearLayout no_data;
    @BindView(R.id.no_data_image)
    ImageView no_data_image;
    @BindView(R.id.no_data_text)
    TextView no_data_text;


    private int m_no_order_image, m_chenggong, m_jingpaishibai;

    /**
     * Resolves theme attributes to drawable ids through ReIDUtil. This must run before
     * m_no_order_image is set on the empty view.
     */
    private void getThisPageReID() {
        m_no_order_image = ReIDUtil.getmyDrawableID(mActivity, R.attr.m_no_order_image);
        m_chenggong = ReIDUtil.getmyDrawableID(mActivity, R.attr.m_chenggong);
        m_jingpaishibai = ReIDUtil.getmyDrawableID(mActivity, R.attr.m_jingpaishibai);
    }

}
