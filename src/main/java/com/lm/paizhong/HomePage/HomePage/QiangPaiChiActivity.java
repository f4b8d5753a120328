/*
 * Lists group-pool products in pages, each with a per-second countdown, and drops entries whose
 * time has run out. Refresh and load-more share page and hasMore and both go through loadData.
 * setlist parses the response, adds it to datalist and pushes the list to the adapter with
 * setNewData. A Handler loop started from initViews changes the adapter's own data every second
 * until onDestroy removes it. Tapping a row's button opens GoodsDetailActivity for that item.
 */
package com.lm.paizhong.HomePage.HomePage;

import android.content.Context;
import android.content.Intent;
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
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lm.paizhong.Adapter.BaseRecyclerAdapter;
import com.lm.paizhong.Adapter.BaseRecyclerHolder;
import com.lm.paizhong.BasePackge.BaseActivity;
import com.lm.paizhong.DataBean.QiangPaiBean;
import com.lm.paizhong.HomeActivity;
import com.lm.paizhong.MyPZModel.QiangPaiChiActivityModel;
import com.lm.paizhong.MyPZPresenter.QiangPaiChiActivityPresenter;
import com.lm.paizhong.MyPZView.QiangPaiChiActivityView;
import com.lm.paizhong.R;
import com.lm.paizhong.Utils.DateUtils;
import com.lm.paizhong.Utils.GlideUtils;
import com.lm.paizhong.Utils.ReIDUtil;
import com.lm.paizhong.Utils.Utils;
import com.lm.paizhong.Views.SVPView.SVProgressHUD;
import com.lm.paizhong.Views.TintBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class QiangPaiChiActivity extends BaseActivity<QiangPaiChiActivityModel, QiangPaiChiActivityView, QiangPaiChiActivityPresenter>
        implements QiangPaiChiActivityView {

    /**
     * The back arrow is the only bound click, and it closes the screen.
     */
    @OnClick({R.id.back_image})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_image:
                finish();
                break;
        }
    }

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recycle_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.no_data)
    LinearLayout no_data;
    @BindView(R.id.no_data_image)
    ImageView no_data_image;
    @BindView(R.id.no_data_text)
    TextView no_data_text;


    private int text_color_red, text_color_green;
    private int m_no_order_image;
    private ListAdapter mAdapter;
    /**
     * Collects every page loaded since the last refresh and is passed to the adapter again after
     * each response.
     */
    private List<QiangPaiBean.DataBean.ListBean> datalist = new ArrayList<>();
    private SVProgressHUD svp;

    /**
     * hasMore is true only after a full page of 10 items. page is the one-based page index sent to
     * the server.
     */
    private boolean hasMore = true;
    private int page = 1;


    @Override
    public void showProgress() {

    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void setServiceErr(String errorMessage) {

    }

    @Override
    public QiangPaiChiActivityModel createModel() {
        return new QiangPaiChiActivityModel();
    }

    @Override
    public QiangPaiChiActivityPresenter createPresenter() {
        return new QiangPaiChiActivityPresenter();
    }

    @Override
    public QiangPaiChiActivityView createView() {
        return this;
    }

    @Override
    protected int getActivityLayoutID() {
        return R.layout.activity_qiang_pai_chi;
    }


    private void getThisPageReID() {
        text_color_red = ReIDUtil.getmyColor(mCurrentActivity, R.attr.text_color_red);
        text_color_green = ReIDUtil.getmyColor(mCurrentActivity, R.attr.text_color_green);
        m_no_order_image = ReIDUtil.getmyDrawableID(mCurrentActivity, R.attr.m_no_order_image);

    }

    @Override
    protected void initViews() {
        TintBar.fitTitleBar(this, findViewById(R.id.tool_bar));
        svp = new SVProgressHUD(this);
        title.setText("帮拼池");
        getThisPageReID();
        no_data_text.setText("暂无更多");
        no_data_image.setImageResource(m_no_order_image);

        // Refresh resets paging and reloads page 1. The 10-second finishRefresh is only a
        // fallback, because setlist ends the refresh as soon as the response is handled.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                hasMore = true;
                loadData();
                refreshLayout.finishRefresh(10000);
            }
        });
        // Load-more sends the same request as refresh, only with the incremented page.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (hasMore) {
                    page = page + 1;
                    loadData();
                    refreshLayout.finishLoadMore(10000);
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mCurrentActivity);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new ListAdapter(this, R.layout.layout_item_qiangpaichi_list);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(mAdapter);
        // The countdown loop starts before any data has arrived. Until then each tick finds an
        // empty list and just posts itself again.
        Countdown();

        loadData();
    }

    private class ListAdapter extends BaseRecyclerAdapter<QiangPaiBean.DataBean.ListBean> {

        public ListAdapter(Context context, int layoutResId) {
            super(context, layoutResId);
        }

        @Override
        public void convert(BaseRecyclerHolder helper, List<QiangPaiBean.DataBean.ListBean> data, int position) {
            final QiangPaiBean.DataBean.ListBean item = data.get(position);
            final RoundedImageView image1 = helper.getView(R.id.image1);
            final TextView name1 = helper.getView(R.id.name1);
            final TextView zhigoujia1 = helper.getView(R.id.zhigoujia1);
            final TextView paizhongjia1 = helper.getView(R.id.paizhongjia1);
            final TextView group_num1 = helper.getView(R.id.group_num1);
            final TextView group_num_que1 = helper.getView(R.id.group_num_que1);
            final TextView time1 = helper.getView(R.id.time1);
            final TextView button1 = helper.getView(R.id.button1);


            name1.setText(item.getProductName());
            GlideUtils.LoadImage(mCurrentActivity, image1, item.getPath());
            zhigoujia1.setText("￥" + new BigDecimal(item.getPrice()).toString());
            paizhongjia1.setText("￥" + new BigDecimal(item.getRebatePrice()).toString());
            group_num1.setText(item.getNum() + "人团  " + "还差");
            group_num_que1.setText(item.getLackNum() + "");
            time1.setText(DateUtils.Second2Date(item.getCountdownTime()));

            // The detail screen receives type "0", the item's id as "order", its productId as
            // "id", plus the image URL and product name.
            button1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mCurrentActivity, GoodsDetailActivity.class);
                    intent.putExtra("type", "0");
                    intent.putExtra("order", item.getId() + "");
                    intent.putExtra("id", item.getProductId() + "");
                    intent.putExtra("imageUrl", item.getPath());
                    intent.putExtra("goodsName", item.getProductName());
                    startActivity(intent);
                }
            });
        }

    }

    /**
     * Created during activity construction, so it is tied to the main thread's looper and the
     * runnable can safely touch the adapter.
     */
    private Handler mHandler = new Handler();
    private Runnable runnable;

    /**
     * Each tick lowers every positive countdown by one second and collects the entries already at
     * zero, then removes them after the index loop so the list is not shrunk while it is being
     * walked. For example, remaining times [3, 0, 1] become [2, 0] on the next tick, after the old
     * zero entry is removed, and the new zero entry is removed on the tick after that.
     */
    private void Countdown() {
        runnable = new Runnable() {
            @Override
            public void run() {
                List<QiangPaiBean.DataBean.ListBean> removelist = null;
                for (int i = 0; i < mAdapter.getDatas().size(); i++) {
                    QiangPaiBean.DataBean.ListBean bean = mAdapter.getDatas().get(i);
                    if (bean.getCountdownTime() > 0) {
                        bean.setCountdownTime(bean.getCountdownTime() - 1);
                        mAdapter.getDatas().set(i, bean);
                    } else {
                        if (removelist == null) {
                            removelist = new ArrayList<>();
                        }
                        removelist.add(bean);
                    }
                }
                if (removelist != null && removelist.size() != 0) {
                    for (int j = 0; j < removelist.size(); j++) {
                        mAdapter.remove(removelist.get(j));
                    }
                }
                // Every row is marked changed with R.id.time1 as the payload.
                mAdapter.notifyItemRangeChanged(0, mAdapter.getItemCount(), R.id.time1);
                // Re-posting keeps the loop running for as long as the runnable stays queued on
                // mHandler; onDestroy removes it.
                mHandler.postDelayed(runnable, 1000);
            }
        };
        mHandler.postDelayed(runnable, 1000);//每秒执行一次runnable.
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the pending runnable ends the self-reposting loop, so ticks stop touching the
        // adapter once the activity is gone.
        mHandler.removeCallbacks(runnable);
    }


    /**
     * Requests the current page of 10 with type 0. Both refresh and load-more use this method.
     */
    private void loadData() {
        Map<String, Object> map = Utils.getMap();
        map.put("pageNum", page);
        map.put("pageSize", 10);
        map.put("type", 0);
        presenter.getlist(mCurrentActivity, HomeActivity.svp, "https://api.example/shop/product/paging-get-group-pool-info", map);
    }


    @Override
    public void setlist(String s) {
        try {
            QiangPaiBean bean = new Gson().fromJson(s, QiangPaiBean.class);
            if (page == 1) {
                datalist.clear();
                refreshLayout.finishRefresh();
            } else {
                refreshLayout.finishLoadMore();
            }
            if (bean.getData().getList().size() >= 10) {
                hasMore = true;
            } else {
                hasMore = false;
            }
            datalist.addAll(bean.getData().getList());
            // setNewData is passed the accumulated list, so the adapter shows every page loaded so
            // far, not just the latest one.
            mAdapter.setNewData(datalist);
            if (datalist.size() > 0) {
                no_data.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
            } else {
                no_data.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // A parse failure only ends the spinner and resets the empty-state views, and the
            // items already loaded stay on screen.
            if (page == 1) {
                refreshLayout.finishRefresh();
            } else {
                refreshLayout.finishLoadMore();
            }
            if (datalist.size() > 0) {
                no_data.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
            } else {
                no_data.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
            }
        }

    }

}
