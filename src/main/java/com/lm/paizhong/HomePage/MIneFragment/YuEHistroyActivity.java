/*
 * Shows the user's balance records as a paged list, with pull-to-refresh and scroll-to-load-more.
 * initViews wires the refresh and load-more listeners and the adapter, then loads page 1. loadData
 * sends the current page and a page size of 20 through presenter.getlist, and the reply arrives in
 * setlist, or in setServiceErr on failure. The fields page, hasMore and datalist are shared by all
 * of these: the listeners change page before loading, and setlist replaces or appends to datalist,
 * which the adapter renders directly. When parsing fails or the server reports an error, page is
 * stepped back so the next load-more asks for the same page again.
 */
package com.lm.paizhong.HomePage.MIneFragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.lm.paizhong.BasePackge.BaseActivity;
import com.lm.paizhong.DataBean.YuEHistroyJson;
import com.lm.paizhong.MyPZModel.YuEHistroyActivityModel;
import com.lm.paizhong.MyPZPresenter.YuEHistroyActivityPresenter;
import com.lm.paizhong.MyPZView.YuEHistroyActivityView;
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

public class YuEHistroyActivity extends BaseActivity<YuEHistroyActivityModel, YuEHistroyActivityView, YuEHistroyActivityPresenter> implements YuEHistroyActivityView {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_text)
    TextView right_text;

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
     * Progress HUD created in initViews and passed into every presenter request.
     */
    private SVProgressHUD svp;
    /**
     * Set by setlist from the size of the last batch, and reset to true on refresh; load-more
     * checks it before asking for another page.
     */
    private boolean hasMore = true;
    /**
     * One-based page number sent as pageNum; it is incremented before a load-more request and
     * decremented if that request fails.
     */
    private int page = 1;
    /**
     * Backing list handed to the adapter by reference, so setlist edits it in place and then calls
     * notifyDataSetChanged.
     */
    private List<YuEHistroyJson.DataBean> datalist = new ArrayList<>();
    private BaseQuickAdapter<YuEHistroyJson.DataBean, BaseViewHolder> adapter;
    /**
     * Theme-dependent values filled by getThisPageReID; they stay 0 until it runs.
     */
    private int text_color_red;
    private int text_color_green;
    private int m_no_order_image;

    @Override
    public YuEHistroyActivityModel createModel() {
        return new YuEHistroyActivityModel();
    }

    @Override
    public YuEHistroyActivityPresenter createPresenter() {
        return new YuEHistroyActivityPresenter();
    }

    @Override
    public YuEHistroyActivityView createView() {
        return this;
    }

    @Override
    protected int getActivityLayoutID() {
        return R.layout.activity_yu_e_histroy;
    }

    /**
     * Back closes the screen; the right-hand title text opens TiXianActivity.
     */
    @OnClick({R.id.back_image, R.id.right_text})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_image:
                finish();
                break;
            case R.id.right_text:
                startActivity(new Intent(mCurrentActivity, TiXianActivity.class));
                break;
        }
    }


    /**
     * Resolves colours and the empty-state drawable from theme attributes. initViews calls it
     * before setImageResource and before any row is bound, so neither reads the default 0.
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
        title.setText("余额记录");
        right_text.setText("提现");
        getThisPageReID();
        no_data_text.setText("暂无记录");
        no_data_image.setImageResource(m_no_order_image);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh always restarts at page 1, so setlist clears the old rows instead of
                // appending to them.
                page = 1;
                hasMore = true;
                loadData();
                // Passes a 10000 ms delay, so the indicator closes on its own if no reply comes;
                // setlist closes it sooner when a reply arrives.
                refreshLayout.finishRefresh(10000);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (hasMore) {
                    page++;
                    loadData();
                    refreshLayout.finishLoadMore(10000);
                } else {
                    // With no more pages, no request is sent and the footer switches to its
                    // no-more-data state.
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
        LinearLayoutManager layout = new LinearLayoutManager(mCurrentActivity);
        layout.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layout);
        adapter = new BaseQuickAdapter<YuEHistroyJson.DataBean, BaseViewHolder>(R.layout.layout_item_yu_e_histroy, datalist) {
            @Override
            protected void convert(BaseViewHolder helper, YuEHistroyJson.DataBean item) {
                helper.setText(R.id.note, item.getContext());
                helper.setText(R.id.time, item.getAddTime());
                TextView price = helper.getView(R.id.price);
                price.setText(item.getMoney());
                if (item.getStatus() == 0) {
                    price.setTextColor(text_color_red);
                } else {
                    price.setTextColor(text_color_green);
                }
            }
        };
        mRecyclerView.setAdapter(adapter);
        loadData();
    }

    private void loadData() {
        Map<String, Object> map = Utils.getMap();
        map.put("pageNum", page);
        // The page size is fixed at 20 rows.
        map.put("pageSize", 20);
        presenter.getlist(mCurrentActivity, svp, "https://pay.app.example/system/mine/moneyLog", map);
    }

    @Override
    public void setlist(String data) {
        try {
            YuEHistroyJson json = new Gson().fromJson(data, YuEHistroyJson.class);
            // Page 1 replaces the list. For example, after pages 1 to 3 are shown (60 rows), a
            // refresh that returns 20 rows leaves exactly 20.
            if (page == 1) {
                datalist.clear();
                refreshLayout.finishRefresh();
            } else {
                refreshLayout.finishLoadMore();
            }
            // A batch of 12 rows keeps hasMore true; a batch of 7 sets it false, so the next
            // load-more stops without a request.
            if (json.getData().size() >= 10) {
                hasMore = true;
            } else {
                hasMore = false;
            }
            datalist.addAll(json.getData());
            adapter.notifyDataSetChanged();
            // Shows the empty-state view instead of the list when no rows are held, including when
            // page 1 comes back empty.
            if (datalist.size() <= 0) {
                no_data.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
            } else {
                no_data.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            // On a parse failure the indicator is still closed, so the spinner does not stay up
            // for the full 10000 ms delay.
            if (page == 1) {
                refreshLayout.finishRefresh();
            } else {
                refreshLayout.finishLoadMore();
            }
            // Undoes the increment made by load-more. For example, if page went from 2 to 3 and
            // the reply fails to parse, page returns to 2 and the next load-more asks for 3 again.
            // Page 1 is never decremented.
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
    public void setServiceErr(String msg) {
        if (page > 1) {
            page--;
        }
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void showToast(String message) {

    }

}
