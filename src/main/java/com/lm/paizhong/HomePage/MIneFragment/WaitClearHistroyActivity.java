/*
 * Shows a paged list of pending-settlement entries (note, time and amount) with pull-to-refresh
 * and load-more. initViews resolves theme resources, wires the refresh and load-more listeners,
 * builds the adapter on datalist and requests page 1. loadData sends the page to the presenter,
 * whose reply arrives in setlist as JSON or in setServiceErr on failure. The shared fields page,
 * hasMore and datalist carry paging state between listeners and callbacks: a refresh resets to
 * page 1, load-more advances and a failure steps back.
 */
package com.lm.paizhong.HomePage.MIneFragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.lm.paizhong.BasePackge.BaseActivity;
import com.lm.paizhong.DataBean.YuEHistroyJson;
import com.lm.paizhong.MyPZModel.WaitClearHistroyActivityModel;
import com.lm.paizhong.MyPZPresenter.WaitClearHistroyActivityPresenter;
import com.lm.paizhong.MyPZView.WaitClearHistroyActivityView;
import com.lm.paizhong.R;
import com.lm.paizhong.Utils.ReIDUtil;
import com.lm.paizhong.Utils.Utils;
import com.lm.paizhong.Views.SVPView.SVProgressHUD;
import com.lm.paizhong.Views.TintBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WaitClearHistroyActivity extends BaseActivity<WaitClearHistroyActivityModel, WaitClearHistroyActivityView, WaitClearHistroyActivityPresenter> implements WaitClearHistroyActivityView {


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

    /**
     * Updated by setlist from the last reply's row count; gates whether load-more issues a
     * request.
     */
    private boolean hasMore = true;
    /**
     * 1-based page index sent as pageNum. It is advanced before each load-more request and moved
     * back by one after a failed one.
     */
    private int page = 1;
    private BaseQuickAdapter<YuEHistroyJson.DataBean, BaseViewHolder> adapter;
    /**
     * The adapter renders from this list. setlist empties it for page 1 and appends to it for
     * later pages.
     */
    private List<YuEHistroyJson.DataBean> datalist = new ArrayList<>();
    private SVProgressHUD svp;
    /**
     * Resolved in getThisPageReID; row colors and the empty image read these fields, which stay 0
     * before that call.
     */
    private int text_color_green;
    private int text_color_red;
    private int m_no_order_image;

    @Override
    protected int getActivityLayoutID() {
        return R.layout.activity_yu_e_histroy;
    }


    /**
     * Only the back arrow is bound here; it finishes the activity.
     */
    @OnClick({R.id.back_image})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_image:
                finish();
                break;
        }
    }

    /**
     * Reads the themed colors and empty-state drawable through attribute lookups, so the page
     * matches the active theme.
     */
    private void getThisPageReID() {
        text_color_red = ReIDUtil.getmyColor(mCurrentActivity, R.attr.text_color_red);
        text_color_green = ReIDUtil.getmyColor(mCurrentActivity, R.attr.text_color_green);
        m_no_order_image = ReIDUtil.getmyDrawableID(mCurrentActivity, R.attr.m_no_order_image);
    }

    @Override
    protected void initViews() {
        TintBar.fitTitleBar(this, findViewById(R.id.tool_bar));
        svp = new SVProgressHUD(this);
        title.setText("待结算记录");
        // Needs to run before setImageResource below, which otherwise receives 0.
        getThisPageReID();
        no_data_text.setText("暂无记录");
        no_data_image.setImageResource(m_no_order_image);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                hasMore = true;
                loadData();
                // Fallback: the spinner stops after 10 s even if setlist never runs; a reply stops
                // it earlier.
                refreshLayout.finishRefresh(10000);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // With hasMore false, the footer shows no-more-data and no request is sent.
                if (hasMore) {
                    page += 1;
                    loadData();
                    refreshLayout.finishLoadMore(10000);
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(mCurrentActivity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        adapter = new BaseQuickAdapter<YuEHistroyJson.DataBean, BaseViewHolder>(R.layout.layout_item_yu_e_histroy, datalist) {
            @Override
            protected void convert(BaseViewHolder helper, YuEHistroyJson.DataBean item) {
                // The amount is shown as returned. Status -1 colors it red, and any other status
                // colors it green.
                helper.setText(R.id.note, item.getContext());
                helper.setText(R.id.time, item.getAddTime());
                TextView price = helper.getView(R.id.price);
                price.setText(item.getMoney());
                if (item.getStatus() == -1) {
                    price.setTextColor(text_color_red);
                } else {
                    price.setTextColor(text_color_green);
                }

            }
        };
        mRecyclerView.setAdapter(adapter);

        // First request for page 1, made once the adapter is attached.
        loadData();
    }

    /**
     * Requests pages of 20 rows. The presenter drives the shared progress HUD and answers through
     * setlist or setServiceErr.
     */
    private void loadData() {
        Map<String, Object> params = Utils.getMap();
        params.put("pageNum", page);
        params.put("pageSize", 20);
        presenter.getlist(mCurrentActivity, svp, "https://pay.app.example/system/mine/toBeSettled", params);
    }


    @Override
    public void showProgress() {

    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void setServiceErr(String msg) {
        // Steps back from the page that failed, so the next load-more retries it. For example, a
        // failure on page 2 resets page to 1, and the next pull asks for 2 again.
        if (page > 1) {
            page--;
        }
    }

    /**
     * Decodes one page and merges it: page 1 replaces datalist and later pages are appended, then
     * the adapter is notified.
     */
    @Override
    public void setlist(String json) {
        try {
            YuEHistroyJson responesBean = new Gson().fromJson(json, YuEHistroyJson.class);
            if (page == 1) {
                datalist.clear();
                refreshLayout.finishRefresh();
            } else {
                refreshLayout.finishLoadMore();
            }
            // Paging continues only if at least 10 rows arrived. For example, a reply of 20 keeps
            // it on, while a reply of 7 turns it off until a refresh.
            if (responesBean.getData().size() >= 10) {
                hasMore = true;
            } else {
                hasMore = false;
            }
            datalist.addAll(responesBean.getData());
            adapter.notifyDataSetChanged();

            // The empty state depends on the whole accumulated list, so an empty later page still
            // leaves earlier rows visible.
            if (datalist.size() <= 0) {
                no_data.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
            } else {
                no_data.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            // Parse or null-data failures land here: the indicator is stopped, a later page is
            // rolled back, and existing rows stay as they are.
            if (page == 1) {
                refreshLayout.finishRefresh();
            } else {
                refreshLayout.finishLoadMore();
            }
            if (page > 1) {
                page--;
            }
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
    public WaitClearHistroyActivityModel createModel() {
        return new WaitClearHistroyActivityModel();
    }

    @Override
    public WaitClearHistroyActivityPresenter createPresenter() {
        return new WaitClearHistroyActivityPresenter();
    }

    @Override
    public WaitClearHistroyActivityView createView() {
        return this;
    }
}
