/*
 * Shows the system notices as a paged list. loadData asks the presenter for the page held in page,
 * and the presenter hands the JSON back through setSystemNote. A pull to refresh resets page to 1,
 * so the reply replaces datalist; a load-more raises page, so the reply is appended. hasMore is
 * set from the size of the last reply and decides whether load-more fetches again or closes the
 * list. The adapter is built over datalist itself, so every change to that list is followed by
 * notifyDataSetChanged.
 */
package com.lm.paizhong.HomePage.HomePage;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.lm.paizhong.BasePackge.BaseActivity;
import com.lm.paizhong.DataBean.SystemNewsJson;
import com.lm.paizhong.MyPZModel.NewsListActivityModel;
import com.lm.paizhong.MyPZPresenter.NewsListActivityPresenter;
import com.lm.paizhong.MyPZView.NewsListActivityView;
import com.lm.paizhong.R;
import com.lm.paizhong.Utils.ReIDUtil;
import com.lm.paizhong.Utils.Utils;
import com.lm.paizhong.Views.SVPView.SVProgressHUD;
import com.lm.paizhong.Views.TintBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The system notices, newest first, ten a page; a row opens the notice.
 */
public class NewsListActivity extends BaseActivity<NewsListActivityModel, NewsListActivityView, NewsListActivityPresenter> implements NewsListActivityView {
    private SmartRefreshLayout refreshLayout;
    private RecyclerView mRecyclerView;
    private View no_data;
    private SVProgressHUD svp;
    private BaseQuickAdapter<SystemNewsJson.DataBean, BaseViewHolder> adapter;
    private List<SystemNewsJson.DataBean> datalist = new ArrayList<>();
    /**
     * The page to fetch next, counted from 1. setSystemNote reads it to tell a refresh reply from
     * a load-more reply.
     */
    private int page = 1;
    /**
     * Stays true until a reply brings fewer than ten rows; while it is false, load-more only shows
     * the no-more-data footer.
     */
    private boolean hasMore = true;
    /**
     * A drawable id resolved once from the theme attribute and used as the icon of every row.
     */
    private int h_news_system;

    @Override
    protected int getActivityLayoutID() {
        return R.layout.activity_news_list;
    }

    @Override
    protected void initViews() {
        TintBar.fitTitleBar(this, findViewById(R.id.tool_bar));
        svp = new SVProgressHUD(this);
        h_news_system = ReIDUtil.getmyDrawableID(mCurrentActivity, R.attr.h_news_system);
        ((TextView) findViewById(R.id.title)).setText("系统通知");
        findViewById(R.id.back_image).setOnClickListener(v -> finish());
        no_data = findViewById(R.id.no_data);
        ((ImageView) findViewById(R.id.no_data_image)).setImageResource(ReIDUtil.getmyDrawableID(mCurrentActivity, R.attr.m_no_order_image));
        ((TextView) findViewById(R.id.no_data_text)).setText("暂无系统消息");
        refreshLayout = findViewById(R.id.refreshLayout);
        // A refresh restarts at page 1, so when the reply arrives datalist is cleared before the
        // new rows are added.
        refreshLayout.setOnRefreshListener(r -> {
            page = 1;
            loadData();
            // The indicator is given up to 10000 ms; setSystemNote ends it as soon as a reply
            // comes back.
            r.finishRefresh(10000);
        });
        refreshLayout.setOnLoadMoreListener(r -> {
            // page advances only while hasMore holds. For example, after a ten-row page 2 a
            // load-more asks for page 3; after a seven-row reply it stops.
            if (hasMore) {
                page++;
                loadData();
                r.finishLoadMore(10000);
            } else {
                r.finishLoadMoreWithNoMoreData();
            }
        });
        mRecyclerView = findViewById(R.id.recycle_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mCurrentActivity));
        adapter = new BaseQuickAdapter<SystemNewsJson.DataBean, BaseViewHolder>(R.layout.layout_item_push_news, datalist) {
            @Override
            protected void convert(BaseViewHolder helper, SystemNewsJson.DataBean item) {
                helper.setText(R.id.p_title, item.getTitle());
                helper.setText(R.id.p_time, item.getAddTime());
                ((ImageView) helper.getView(R.id.p_image)).setImageResource(h_news_system);
                // The listener captures this row's item, so the detail screen receives the id of
                // the notice that was tapped.
                helper.itemView.setOnClickListener(v -> {
                    Intent intent = new Intent(mCurrentActivity, NewsDetailActivity.class);
                    intent.putExtra("id", item.getId());
                    startActivity(intent);
                });
            }
        };
        mRecyclerView.setAdapter(adapter);
        loadData();
    }

    private void loadData() {
        Map<String, Object> map = Utils.getMap();
        map.put("pageNum", page);
        // The page size of 10 must match the threshold of 10 in setSystemNote that decides
        // hasMore.
        map.put("pageSize", 10);
        presenter.getSystemNote(mCurrentActivity, svp, "https://api.example/system/task/systemNote", map);
    }

    @Override
    public void setSystemNote(String s) {
        // Ends whichever indicator the current page implies: page 1 means a refresh was running,
        // and any other page means a load-more.
        if (page == 1) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
        try {
            // A reply that does not parse, or that has no data list, throws and is caught below,
            // and datalist keeps its old rows.
            List<SystemNewsJson.DataBean> list = new Gson().fromJson(s, SystemNewsJson.class).getData();
            if (page == 1) {
                // Only a page-1 reply replaces the list; later pages append to it.
                datalist.clear();
            }
            // A full page of ten may still be the last one. In that case the next load-more gets
            // an empty list, which sets hasMore to false.
            hasMore = list.size() >= 10;
            datalist.addAll(list);
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
        }
        // This also runs after a parse failure, so the empty view always reflects what datalist
        // currently holds.
        no_data.setVisibility(datalist.size() > 0 ? View.GONE : View.VISIBLE);
        mRecyclerView.setVisibility(datalist.size() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setServiceErr(String msg) {
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void showToast(String s) {
    }

    @Override
    public NewsListActivityModel createModel() {
        return new NewsListActivityModel();
    }

    @Override
    public NewsListActivityView createView() {
        return this;
    }

    @Override
    public NewsListActivityPresenter createPresenter() {
        return new NewsListActivityPresenter();
    }
}
