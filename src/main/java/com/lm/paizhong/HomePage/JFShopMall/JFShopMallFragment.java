/*
 * Shows a points-mall goods list in a two-column staggered grid with pull-to-refresh and paged
 * load-more, and shows the logged-in user's point balance and points about to expire. loadData
 * asks the presenter for one page of ten goods and for the points info. The presenter answers
 * through setlist and setMemberPointsInfo, which parse the JSON with Gson and update the shared
 * datalist, the paging flags and the views. page and hasMore hold the paging state: refresh and
 * login changes reset them to the first page, load-more advances page, and setlist decides from
 * the reply's size whether more pages remain. Points are also reloaded when the fragment becomes
 * visible again, on resume after the first visibility callback, and on login events received over
 * EventBus.
 */
package com.lm.paizhong.HomePage.JFShopMall;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lm.paizhong.Adapter.JFShopListAdpater;
import com.lm.paizhong.BasePackge.BaseFragment;
import com.lm.paizhong.DataBean.JFGoodsJson;
import com.lm.paizhong.DataBean.User;
import com.lm.paizhong.DataBean.UserPointInfoJson;
import com.lm.paizhong.HomeActivity;
import com.lm.paizhong.MyPZModel.JFShopMallFragmentModel;
import com.lm.paizhong.MyPZPresenter.JFShopMallFragmentPresenter;
import com.lm.paizhong.MyPZView.JFShopMallFragmentView;
import com.lm.paizhong.R;
import com.lm.paizhong.Utils.Constant;
import com.lm.paizhong.Utils.DensityUtil;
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

public class JFShopMallFragment extends BaseFragment<JFShopMallFragmentModel, JFShopMallFragmentView, JFShopMallFragmentPresenter>
        implements JFShopMallFragmentView {

    @BindView(R.id.no_data_image)
    ImageView no_data_image;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.top_view)
    View top_view;
    @BindView(R.id.recycle_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.no_data)
    LinearLayout no_data;
    @BindView(R.id.no_data_text)
    TextView no_data_text;
    @BindView(R.id.stock_jf)
    TextView stock_jf;
    @BindView(R.id.stock_time)
    TextView stock_time;

    /**
     * Drawable resource ID for the empty-state image, resolved from a theme attribute in
     * getThisPageReID before initView uses it.
     */
    private int h_no_search_data_image;

    /**
     * Stays true while the last reply held a full page of ten items; page is the 1-based number
     * sent as pageNum.
     */
    private boolean hasMore = true;
    private int page = 1;
    private JFShopListAdpater adapter;
    /**
     * The adapter is given this same list instance, so it is always cleared and appended in place,
     * never replaced.
     */
    private List<JFGoodsJson.DataBean.LowerBean> datalist = new ArrayList<>();
    /**
     * Time in milliseconds of the last points request, used to drop repeat requests within one
     * second; the starting value of 0 lets the first request through.
     */
    private long postTime = 0;
    /**
     * Stays true until the first setUserVisibleHint callback, so onResume skips the points reload
     * before then.
     */
    private boolean isFirst = true;

    private void getThisPageReID() {
        h_no_search_data_image = ReIDUtil.getmyDrawableID(mActivity, R.attr.h_no_search_data_image);
    }

    @Override
    protected void initView(View contentView, Bundle savedInstanceState) {
        // Sets the spacer to the status bar height so the content starts below the status bar.
        if (top_view != null) {
            LinearLayout.LayoutParams mParams = (LinearLayout.LayoutParams) top_view.getLayoutParams();
            mParams.height = Utils.getStatusViewHeight(getActivity());
            top_view.setLayoutParams(mParams);
        }
        getThisPageReID();
        no_data_text.setText("暂无商品");
        no_data_image.setImageResource(h_no_search_data_image);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                page = 1;
                hasMore = true;
                loadData();

                // Ends the refresh animation after ten seconds at the latest; setlist ends it
                // sooner once the reply arrives.
                refreshLayout.finishRefresh(10000);
            }
        });

        //上拉加载
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

                if (hasMore) {
                    page++;
                    loadData();
                    refreshLayout.finishLoadMore(10000);
                } else {//将不会再次触发加载更多事件
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });

        StaggeredGridLayoutManager mLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // Each item is half the screen width minus 1 dp; for example a 1080 px screen at 3x
        // density gives 540 - 3 = 537 px.
        adapter = new JFShopListAdpater(getActivity(), datalist, Utils.getWidth(getActivity()) / 2 - DensityUtil.dp2px(1));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        // Points are refreshed together with every page request, subject to the one-second
        // throttle in loadPointInfo.
        loadPointInfo();
        Map<String, Object> map = Utils.getMap();//请求参数
        map.put("pageSize", 10);
        map.put("pageNum", page);
        map.put("type", 1);
        presenter.getlist(mActivity, HomeActivity.svp, "https://pay.mall.example/shop/shop/queryShopByParentId", map);
    }

    private void loadPointInfo() {

        // When logged out, placeholder texts are shown and no request is sent.
        if (!User.getUser().isLogin()) {
            stock_jf.setText("--");
            stock_time.setText("您有--积分将于-月-日过期");
            return;
        }
        // For example, a second call 400 ms after the last request is skipped; postTime moves only
        // when a request is actually sent.
        if (System.currentTimeMillis() - postTime > 1000) {
            postTime = System.currentTimeMillis();
            presenter.getMemberPointsInfo(mActivity, HomeActivity.svp, "https://pay.mall.example/system/points/member-points-info", null);
        }
    }

    @Override
    public void setlist(String result) {
        try {
            JFGoodsJson json = new Gson().fromJson(result, JFGoodsJson.class);
            // The first page replaces the list contents, later pages are appended; each branch
            // also ends its own pull animation.
            if (page == 1) {
                datalist.clear();
                refreshLayout.finishRefresh();
            } else {
                refreshLayout.finishLoadMore();
            }
            // Ten matches the pageSize sent in loadData; a reply of 7 items sets hasMore false, so
            // the next pull-up reports no more data instead of requesting page + 1.
            if (json.getData().getLower().size() >= 10) {
                hasMore = true;
            } else {
                hasMore = false;
            }
            datalist.addAll(json.getData().getLower());
            adapter.notifyDataSetChanged();

            // An empty list shows the no-data view in place of the grid.
            if (datalist.size() <= 0) {
                no_data.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
            } else {
                no_data.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            // If parsing fails or data is missing, the list is left as it was and only the grid or
            // empty-view visibility is recomputed; the pull animation then ends through its
            // ten-second limit.
            if (datalist.size() <= 0) {
                no_data.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
            } else {
                no_data.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void setMemberPointsInfo(String result) {
        try {
            // A parse failure or missing data field lands in the catch, which shows the same
            // placeholders as the logged-out case.
            UserPointInfoJson json = new Gson().fromJson(result, UserPointInfoJson.class);
            UserPointInfoJson.DataBean data = json.getData();

            stock_jf.setText(data.getTotalPoints() + "");
            stock_time.setText("您有" + data.getNearlyExpiredPoints() + "积分将于" + data.getExpirationDate() + "过期");

        } catch (Exception e) {

            stock_jf.setText("--");
            stock_time.setText("您有--积分将于-月-日过期");
        }
    }

    @OnClick({R.id.button})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button:
                // Opens the points history screen.
                startActivity(new Intent(mActivity, JFHistroyActivity.class));
                break;
        }
    }

    @Override
    public void setServiceErr(String result) {
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void showToast(String result) {
    }

    @Override
    public JFShopMallFragmentModel createModel() {
        return new JFShopMallFragmentModel();
    }

    @Override
    public JFShopMallFragmentView createView() {
        return this;
    }

    @Override
    public JFShopMallFragmentPresenter createPresenter() {
        return new JFShopMallFragmentPresenter();
    }

    @Override
    protected int getFragmentLayoutID() {
        return R.layout.fragment_j_f_shop_mall;
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs each time the fragment returns to the foreground, and EventBus rejects
        // registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering only in onDestroy lets login events reach the fragment while it is
        // stopped.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped until the first visibility callback, so the very first resume does not add a
        // points request of its own.
        if (!isFirst) {
            loadPointInfo();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {//fragment可见性变化时就会回调这个函数

        // The first callback only clears isFirst; later callbacks that make the fragment visible
        // reload the points, subject to the throttle.
        if (isVisibleToUser && !isFirst) {//isVisibleToUser这是boolean类型，表示是否可见

            loadPointInfo();
        }
        isFirst = false;
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginChanged(String data) {
        // Empty messages are ignored, as is any string other than the login and logout constants.
        if (TextUtils.isEmpty(data))
            return;
        // Logging in or out changes both the points and the list, so the whole page is reloaded
        // from the first page, as a pull-to-refresh does.
        if (data.equals(Constant.PaiZhongLoginSuc) || data.equals(Constant.PaiZhongLoginOut)) {
            page = 1;
            hasMore = true;
            loadData();
        }
    }
}
