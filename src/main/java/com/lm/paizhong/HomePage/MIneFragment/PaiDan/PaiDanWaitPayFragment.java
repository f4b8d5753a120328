/*
 * Shows a paged list of order rows for one order type and counts each row's remaining time down
 * once a second. initView reads type and status from the arguments, wires pull-to-refresh and
 * load-more to loadData, builds the adapter and starts the countdown. loadData sends the current
 * page, and setlist reads the same page field to choose between replacing and appending rows, so
 * page is state shared between a request and its reply. Refresh events arrive through EventBus
 * between onStart and onDestroy, and onDestroyView stops the timer.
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

public class PaiDanWaitPayFragment extends BaseFragment<MyPaiDanFragmentModel, MyPaiDanFragmentView, MyPaiDanFragmentPresenter> implements MyPaiDanFragmentView {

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
     * The single countdown task; it reposts itself, and onDestroyView removes it through this
     * reference.
     */
    private Runnable runnable;
    /**
     * Set by setlist from the size of the last page and reset by pull-to-refresh; load-more reads
     * it to choose between fetching and the no-more-data footer.
     */
    private boolean hasMore = true;
    private PaiDanListAdapter mAdapter;
    /**
     * Rows from all pages loaded so far; setlist clears it for page 1 and hands it to the adapter.
     */
    List<PaiDanListJson.DataBean> datalist = new ArrayList<>();
    /**
     * Page for the next request, starting at 1; load-more raises it before loadData, and dropped
     * calls and failures lower it again.
     */
    private int page = 1;
    /**
     * Built with the no-argument constructor, so it posts to the Looper of the thread that creates
     * the fragment.
     */
    private Handler mHandler = new Handler();
    /**
     * Time in ms of the last request actually sent; 0 lets the first call through.
     */
    private long postTime = 0;
    /**
     * Page of that last sent request, written back into page when loadData drops a call.
     */
    private int postPage = 1;
    private int type;
    private int status;
    private int m_no_order_image;
    private int m_chenggong;
    private int m_jingpaishibai;

    public PaiDanWaitPayFragment() {
    }

    /**
     * Also stores type and status in the arguments, so initView can read them back after the
     * system re-creates the fragment through the empty constructor.
     */
    public PaiDanWaitPayFragment(int type, int status) {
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
        // The fields are 0 after re-creation, so the arguments are the source for both values.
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
                // A refresh starts again at page 1 and re-enables load-more; finishRefresh(10000)
                // closes the header after 10 s unless setlist closes it sooner.
                page = 1;
                hasMore = true;
                refreshlayout.finishRefresh(10000);
                loadData();
            }
        });
        //加载更多
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Example: after a page of 10 rows hasMore is true and page goes from 1 to 2;
                // after a page of 7 rows it is false and the footer shows no more data.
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

        mAdapter = new PaiDanListAdapter(mActivity, R.layout.layout_item_my_all_paidan, true, type, status);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(mAdapter);

        Countdown();
    }

    private void Countdown() {
        runnable = new Runnable() {

            @Override

            public void run() {

                //控制倒计时的动作
                List<PaiDanListJson.DataBean> lastTimeZeroList = null;
                // Items are changed in place; set(i, bean) stores the same object back at its index.
                for (int i = 0; i < mAdapter.getDatas().size(); i++) {
                    PaiDanListJson.DataBean bean = mAdapter.getDatas().get(i);
                    // A row at 3 reads 2, 1 and 0 over three ticks and then stays at 0.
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
                // Passes R.id.time1 as the change payload for every row, so the adapter receives
                // it as a partial update.
                mAdapter.notifyItemRangeChanged(0, mAdapter.getItemCount(), R.id.time1);
                //继续调用postDelayed()方法，每秒执行一次
                mHandler.postDelayed(runnable, 1000);
            }

        };
        //开启倒数
        mHandler.postDelayed(runnable, 1000);
    }

    @Override
    protected int getFragmentLayoutID() {
        return R.layout.fragment_my_order;
    }

    @Override
    protected void loadData() {
        // Calls within 1000 ms of the last sent request are dropped, and page goes back to that of
        // the request sent. For example, a refresh at t=0 and an event at t=600 ms send only one
        // request.
        if (System.currentTimeMillis() - postTime > 1000) {
            postTime = System.currentTimeMillis();
            postPage = page;

            Map<String, Object> map = Utils.getMap();

            // appStatus 4 and orderStatus 1 are fixed for this list, and pageSize 10 matches the
            // full-page threshold in setlist.
            map.put("orderType", type);
            map.put("appStatus", 4);
            map.put("orderStatus", 1);
            map.put("pageSize", 10);
            map.put("pageNum", page);

            // page is not captured with the request; setlist and setServiceErr read the field as
            // it is when they run.
            presenter.getlist(mActivity, PaiDanManageActivity.svp, "https://orders.example/system/mine/biddingOrder", map);
        } else {
            // Example: the page-2 request goes out at t=0, and a load-more at t=500 ms raises page
            // to 3; the call is dropped and page is set back to 2.
            page = postPage;
        }

    }

    /**
     * Page 1 replaces the list and later pages append to it. On any exception, such as unparsable
     * JSON or null data, the rows are kept, the indicator and the empty view are updated and a
     * failed load-more gives its page back.
     */
    @Override
    public void setlist(String data) {
        try {
            PaiDanListJson jsonObj = new Gson().fromJson(data, PaiDanListJson.class);

            if (page == 1) {
                // The list is cleared before getData() is read, so on page 1 a reply with a null
                // data list empties the rows, and the catch then shows the empty view.
                datalist.clear();
                if (refreshLayout != null)
                    refreshLayout.finishRefresh();
            } else {
                if (refreshLayout != null)
                    refreshLayout.finishLoadMore();
            }
            // Exactly 10 rows counts as a full page, so one more load-more is tried, and it may
            // return 0 rows.
            if (jsonObj.getData().size() >= 10) {
                hasMore = true;
            } else {
                hasMore = false;
            }
            datalist.addAll(jsonObj.getData());
            // The countdown later reads these rows back through mAdapter.getDatas().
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
    public void setServiceErr(String serviceErrInfo) {
        // Only page is rolled back; an indicator opened by a listener stays open until its 10 s
        // limit.
        if (page > 1) {
            page--;
        }
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void showToast(String msg) {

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
    public MyPaiDanFragmentView createView() {
        return this;
    }


    @Override
    public void onStart() {
        super.onStart();
        // onStart runs on every return to the foreground, and EventBus throws when the same
        // subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering only here means refresh events still arrive while the fragment is stopped.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the once-a-second task so it no longer touches the adapter once the view is gone;
        // a new view starts another one in initView.
        mHandler.removeCallbacks(runnable);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChange(String event) {
        // A refresh that comes within 1 s of the last sent request is dropped by loadData, and
        // page returns to that request's page.
        if (Constant.PaiZhongMyPaiDanAllRefresh.equals(event)) {
            page = 1;
            loadData();
        }
    }

}
