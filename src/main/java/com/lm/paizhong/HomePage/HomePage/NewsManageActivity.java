/*
 * Shows a messages screen with a system-notice header and a paged list of push messages below it.
 * initViews wires pull-to-refresh, load-more and the list adapter, then calls loadData, which asks
 * the presenter for both the system notes and one page of push messages. The responses come back
 * as raw JSON strings in setSystemNote and setPushMessage, which parse them with Gson and update
 * the views. The fields page, hasMore and datalist carry the paging state between the refresh and
 * load-more listeners and setPushMessage. datalist is also the adapter's backing list.
 */
package com.lm.paizhong.HomePage.HomePage;

import android.content.Intent;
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
import com.lm.paizhong.DataBean.PushNewsJson;
import com.lm.paizhong.DataBean.SystemNewsJson;
import com.lm.paizhong.HomeActivity;
import com.lm.paizhong.MyPZModel.NewsManageActivityModel;
import com.lm.paizhong.MyPZPresenter.NewsManageActivityPresenter;
import com.lm.paizhong.MyPZView.NewsManageActivityView;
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

public class NewsManageActivity extends BaseActivity<NewsManageActivityModel, NewsManageActivityView, NewsManageActivityPresenter>
        implements NewsManageActivityView {

    /**
     * Butter Knife routes both views here through debounced listeners. The back arrow closes the
     * screen, and tapping the system-notice header opens NewsListActivity.
     */
    @OnClick({R.id.back_image, R.id.layout_system})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_image:
                finish();
                break;
            case R.id.layout_system:
                startActivity(new Intent(mCurrentActivity, NewsListActivity.class));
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
    @BindView(R.id.sys_time)
    TextView sys_time;
    @BindView(R.id.sys_title)
    TextView sys_title;

    private int text_color_red, text_color_green;
    /**
     * Drawable resource ids read from theme attributes by getThisPageReID. initViews fills them
     * before the first loadData, so every row the adapter binds already has resolved icon ids.
     */
    private int m_no_order_image, h_news_bp_suc, h_news_fail, h_news_order, h_news_qp_suc, h_news_system, h_news_yongjin;
    /**
     * Set by setPushMessage from the size of the last page received. A full page of 10 sets it to
     * true, anything shorter sets it to false. The load-more listener reads it to decide whether
     * to request another page.
     */
    private boolean hasMore = true;
    /**
     * One-based number of the push-message page last requested. Refresh resets it to 1 and
     * load-more adds 1. If a later page fails to parse, setPushMessage subtracts 1 again.
     */
    private int page = 1;
    private BaseQuickAdapter<PushNewsJson.DataBean, BaseViewHolder> mAdapter;
    /**
     * The same list instance is handed to the adapter. setPushMessage changes it in place and then
     * calls notifyDataSetChanged rather than giving the adapter a new list.
     */
    private List<PushNewsJson.DataBean> datalist = new ArrayList<>();
    private SVProgressHUD svp;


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
    public NewsManageActivityModel createModel() {
        return new NewsManageActivityModel();
    }

    @Override
    public NewsManageActivityPresenter createPresenter() {
        return new NewsManageActivityPresenter();
    }

    @Override
    public NewsManageActivityView createView() {
        return this;
    }

    @Override
    protected int getActivityLayoutID() {
        return R.layout.activity_news_manage;
    }


    /**
     * Reads the colours and drawables from the current theme's attributes rather than fixed
     * resources, so the icons follow whichever theme the activity runs under.
     */
    private void getThisPageReID() {
        text_color_red = ReIDUtil.getmyColor(mCurrentActivity, R.attr.text_color_red);
        text_color_green = ReIDUtil.getmyColor(mCurrentActivity, R.attr.text_color_green);
        m_no_order_image = ReIDUtil.getmyDrawableID(mCurrentActivity, R.attr.m_no_order_image);
        h_news_bp_suc = ReIDUtil.getmyDrawableID(mCurrentActivity, R.attr.h_news_bp_suc);
        h_news_fail = ReIDUtil.getmyDrawableID(mCurrentActivity, R.attr.h_news_fail);
        h_news_order = ReIDUtil.getmyDrawableID(mCurrentActivity, R.attr.h_news_order);
        h_news_qp_suc = ReIDUtil.getmyDrawableID(mCurrentActivity, R.attr.h_news_qp_suc);
        h_news_system = ReIDUtil.getmyDrawableID(mCurrentActivity, R.attr.h_news_system);
        h_news_yongjin = ReIDUtil.getmyDrawableID(mCurrentActivity, R.attr.h_news_yongjin);

    }

    @Override
    protected void initViews() {
        TintBar.fitTitleBar(this, findViewById(R.id.tool_bar));
        svp = new SVProgressHUD(this);
        title.setText("消息");
        // This has to run before the next two lines, which set the empty-state image to
        // m_no_order_image.
        getThisPageReID();
        no_data_text.setText("暂无更多");
        no_data_image.setImageResource(m_no_order_image);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh resets paging and reloads both the header and page 1.
                // finishRefresh(10000) only stops the spinner after a delay of up to ten seconds;
                // setPushMessage normally ends it sooner with finishRefresh().
                page = 1;
                hasMore = true;
                loadData();
                refreshLayout.finishRefresh(10000);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // When the last page was short, the footer is marked as having no more data and no
                // request is sent.
                if (hasMore) {
                    page = page + 1;
                    loadMoreData();
                    refreshLayout.finishLoadMore(10000);
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mCurrentActivity);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // The adapter binds title, time and message from each DataBean and picks the icon by type.
        // Type 0 gets h_news_order, 2 gets h_news_qp_suc, 1, 3 and 4 get h_news_fail, and any
        // other value gets h_news_system.
        mAdapter = new BaseQuickAdapter<PushNewsJson.DataBean, BaseViewHolder>(R.layout.layout_item_push_news
                , datalist) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, PushNewsJson.DataBean item) {
                helper.setText(R.id.p_title, item.getTitle());
                helper.setText(R.id.p_time, item.getTime());
                helper.setText(R.id.p_note, item.getMessage());

                ImageView typeimg = helper.getView(R.id.p_image);

                switch (item.getType()) {
                    case 0:
                        typeimg.setImageResource(h_news_order);
                        break;
                    case 1:
                        typeimg.setImageResource(h_news_fail);
                        break;
                    case 2:
                        typeimg.setImageResource(h_news_qp_suc);
                        break;
                    case 3:
                        typeimg.setImageResource(h_news_fail);
                        break;
                    case 4:
                        typeimg.setImageResource(h_news_fail);
                        break;
                    default:
                        typeimg.setImageResource(h_news_system);
                        break;
                }


            }
        };
        mRecyclerView.setAdapter(mAdapter);
        loadData();
    }


    /**
     * The system-note request always asks for page 1 with a size of 10, and only its first entry
     * is ever shown. The push-message request uses the current page. The two requests pass
     * different progress HUDs: this screen's svp and HomeActivity.svp.
     */
    private void loadData() {
        Map<String, Object> map = Utils.getMap();
        map.put("pageNum", 1);
        map.put("pageSize", 10);

        presenter.getSystemNote(mCurrentActivity, svp, "https://api.example/system/task/systemNote", map);

        Map<String, Object> map2 = Utils.getMap();
        map2.put("pageNum", page);
        map2.put("pageSize", 10);
        presenter.getPushMessage(mCurrentActivity, HomeActivity.svp, "https://api.example/system/task/pushMessage", map2);

    }

    /**
     * Load-more fetches only the next push-message page. The system-note header is left as it is.
     */
    private void loadMoreData() {

        Map<String, Object> map = Utils.getMap();
        map.put("pageNum", page);
        map.put("pageSize", 10);
        presenter.getPushMessage(mCurrentActivity, HomeActivity.svp, "https://api.example/system/task/pushMessage", map);


    }


    /**
     * Shows the add time and title of the first system note. A null or empty data list shows the
     * "no system message" placeholder and clears the time. Any exception, including a null bean
     * when Gson gets an empty or null string, also shows the error HUD.
     */
    @Override
    public void setSystemNote(String s) {
        try {
            SystemNewsJson bean = new Gson().fromJson(s, SystemNewsJson.class);
            if (bean.getData() != null && bean.getData().size() > 0) {
                sys_time.setText(bean.getData().get(0).getAddTime());
                sys_title.setText(bean.getData().get(0).getTitle());
            } else {
                sys_title.setText("暂无系统消息");
                sys_time.setText("");
            }
        } catch (Exception e) {
            svp.showInfoWithStatus(getResources().getString(R.string.err));
            sys_title.setText("暂无系统消息");
            sys_time.setText("");
        }

    }


    @Override
    public void setPushMessage(String s) {
        try {
            PushNewsJson bean = new Gson().fromJson(s, PushNewsJson.class);
            // Page 1 replaces the list and page 2 onward appends to it. For example, a refresh
            // that returns 10 items sets hasMore to true, so the next load-more asks for page 2.
            // If page 2 then returns 7 items, hasMore becomes false.
            if (page == 1) {
                datalist.clear();
                refreshLayout.finishRefresh();
            } else {
                refreshLayout.finishLoadMore();
            }
            if (bean.getData().size() >= 10) {
                hasMore = true;
            } else {
                hasMore = false;
            }
            datalist.addAll(bean.getData());
            mAdapter.notifyDataSetChanged();
            // An empty list hides the RecyclerView and shows the no-data panel. Otherwise the list
            // is shown.
            if (datalist.size() > 0) {
                no_data.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
            } else {
                no_data.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // On a parse failure the list keeps what it already had. For a later page, page is
            // rolled back, so if page 3 fails it goes back to 2 and the next load-more asks for
            // page 3 again.
            if (page == 1) {
                refreshLayout.finishRefresh();
            } else {
                refreshLayout.finishLoadMore();
                page--;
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
