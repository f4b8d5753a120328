/*
 * Lists the member's points records in pages of 20, with pull-to-refresh and load-more. loadData
 * sends page and size to the presenter, and setlist parses each reply, replacing the list on page
 * 1 and appending on later pages. The page and hasMore fields are shared between the refresh
 * listeners and setlist. Each row shows a time, a description and a signed, colored points amount;
 * an empty list or a service error shows the no-data placeholder instead.
 */
package com.lm.paizhong.HomePage.JFShopMall;

import android.annotation.SuppressLint;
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
import com.lm.paizhong.DataBean.JFHistroyJson;
import com.lm.paizhong.MyPZModel.JFHistroyActivityModel;
import com.lm.paizhong.MyPZPresenter.JFHistroyActivityPresenter;
import com.lm.paizhong.MyPZView.JFHistroyActivityView;
import com.lm.paizhong.R;
import com.lm.paizhong.Utils.ReIDUtil;
import com.lm.paizhong.Utils.Utils;
import com.lm.paizhong.Views.SVPView.SVProgressHUD;
import com.lm.paizhong.Views.TintBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@SuppressLint("NonConstantResourceId")
public class JFHistroyActivity extends BaseActivity<JFHistroyActivityModel, JFHistroyActivityView, JFHistroyActivityPresenter> implements JFHistroyActivityView {

    private SVProgressHUD svp;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycle_view)
    RecyclerView mRecyclerView;
    /**
     * Decides whether load-more requests another page; setlist sets it from the size of each
     * reply.
     */
    private boolean hasMore = true;
    /**
     * 1-based page number sent as pageNum; refresh resets it to 1.
     */
    private int page=1;
    @BindView(R.id.no_data)
    LinearLayout no_data;
    @BindView(R.id.no_data_text)
    TextView no_data_text;
    @BindView(R.id.no_data_image)
    ImageView no_data_image;
    private int m_no_order_image;

    /**
     * Backing list of the adapter, changed in place so the adapter keeps seeing it.
     */
    private List<JFHistroyJson.DataBean.ListBean> datalist = new ArrayList<>();
    private BaseQuickAdapter<JFHistroyJson.DataBean.ListBean, BaseViewHolder> adapter;

    @OnClick({R.id.back_image})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_image:
                finish();
                break;
        }
    }

    private int text_color_green;
    private int text_color_red;
    /**
     * Resolves the red and green amount colors and the empty-state image from theme attributes;
     * initViews calls this before using m_no_order_image.
     */
    private void getThisPageReID() {
        text_color_red = ReIDUtil.getmyColor(mCurrentActivity, R.attr.text_color_red);
        text_color_green = ReIDUtil.getmyColor(mCurrentActivity, R.attr.text_color_green);
        m_no_order_image = ReIDUtil.getmyDrawableID(mCurrentActivity, R.attr.m_no_order_image);
    }

    @Override
    protected int getActivityLayoutID() {
        return R.layout.activity_jf_histroy;
    }

    @Override
    protected void initViews() {
        TintBar.fitTitleBar(this, findViewById(R.id.tool_bar));
        svp = new SVProgressHUD(this);
        title.setText("积分记录");
        getThisPageReID();
        no_data_text.setText("暂无记录");
        no_data_image.setImageResource(m_no_order_image);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Paging is reset before loading, so setlist treats the reply as page 1 and clears
                // the old rows.
                page=1;
                hasMore=true;
                loadData();
                // Schedules the spinner to stop after 10000 ms at most; setlist normally ends it
                // sooner with finishRefresh().
                refreshlayout.finishRefresh(10000);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // When hasMore is false no request is sent and the footer switches to its
                // no-more-data state.
                if (hasMore) {
                    // The page is advanced before the request, so setlist sees page greater than 1
                    // and appends.
                    page++;
                    loadData();
                    refreshLayout.finishLoadMore(10000);
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(mCurrentActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new BaseQuickAdapter<JFHistroyJson.DataBean.ListBean, BaseViewHolder>(R.layout.layout_item_jf_histroy, datalist) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, JFHistroyJson.DataBean.ListBean item) {
                helper.setText(R.id.time, item.getCreateTime());
                TextView price=helper.getView(R.id.price);
                // The sign picks the style: "-50" is red, uses the target description and shows
                // "-50"; "30" is green, uses the source description and shows "+30"; zero counts
                // as earned and shows "+0". BigDecimal keeps the digits of the string, so "30.00"
                // shows as "+30.00".
                if (Double.parseDouble(item.getPoints())<0){
                    price.setTextColor(text_color_red);
                    helper.setText(R.id.note, item.getTargetDesc());
                    price.setText(new BigDecimal(item.getPoints()).toString());
                }else {
                    price.setTextColor(text_color_green);
                    helper.setText(R.id.note, item.getSourceDesc());
                    price.setText("+"+new BigDecimal(item.getPoints()).toString());
                }
            }
        };
        mRecyclerView.setAdapter(adapter);
        loadData();
    }

    private void loadData() {
        // Sends the current page and a fixed page size of 20.
        Map<String, Object> params = Utils.getMap();
        params.put("pageNum", page);
        params.put("pageSize", 20);
        presenter.getlist(mCurrentActivity, svp, "https://api.mall.example/system/points/member-points-record", params);
    }

    @Override
    public void setlist(String result) {
        try {
            Gson gson = new Gson();
            JFHistroyJson jfHistroyJson = gson.fromJson(result, JFHistroyJson.class);
            // The refresh or load-more indicator is ended here, ahead of the 10000 ms fallback set
            // by the listeners.
            if (page == 1) {
                datalist.clear();
                refreshLayout.finishRefresh();
            } else {
                refreshLayout.finishLoadMore();
            }
            // More pages are assumed whenever a reply holds at least 10 items: 20 or 15 items keep
            // hasMore true, 9 sets it false and the next load-more shows no more data.
            if (jfHistroyJson.getData().getList().size() >= 10) {
                hasMore = true;
            } else {
                hasMore = false;
            }
            datalist.addAll(jfHistroyJson.getData().getList());
            adapter.notifyDataSetChanged();

            // The placeholder depends on the total accumulated rows, not on this page alone.
            if (datalist.size()<=0){
                no_data.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
            }else{
                no_data.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            // On a parse failure the indicator is still ended, while datalist and page stay as
            // they were and the placeholder is recomputed from the rows already shown.
            if (page == 1) {
                refreshLayout.finishRefresh();
            } else {
                refreshLayout.finishLoadMore();
            }

            if (datalist.size()<=0){
                no_data.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
            }else{
                no_data.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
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
    public void setServiceErr(String msg) {
        // Shows the placeholder and hides the list even when earlier pages were loaded; the
        // spinner is left to the delayed finish set in the listeners.
        no_data.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public JFHistroyActivityModel createModel() {
        return new JFHistroyActivityModel();
    }

    @Override
    public JFHistroyActivityPresenter createPresenter() {
        return new JFHistroyActivityPresenter();
    }

    /**
     * The activity implements JFHistroyActivityView itself, so it is returned as the view for
     * BaseActivity.
     */
    @Override
    public JFHistroyActivityView createView() {
        return this;
    }
}
