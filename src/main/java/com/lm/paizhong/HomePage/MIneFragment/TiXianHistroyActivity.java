/*
 * Shows a paged list of withdrawal records with pull-to-refresh and load-more. initViews wires the
 * two refresh listeners and the list adapter, then calls loadData for page 1. loadData passes the
 * current page to the presenter, which answers through setlist with a JSON string or through
 * setServiceErr on failure. The listeners and these callbacks share page, hasMore and datalist: a
 * refresh resets page to 1, load-more increments it, and a failure rolls it back. The adapter
 * renders straight from datalist, so setlist changes that list and then notifies the adapter.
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
import com.lm.paizhong.DataBean.TiXianHistroyJson;
import com.lm.paizhong.MyPZModel.TiXianHistroyActivityModel;
import com.lm.paizhong.MyPZPresenter.TiXianHistroyActivityPresenter;
import com.lm.paizhong.MyPZView.TiXianHistroyActivityView;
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

public class TiXianHistroyActivity extends BaseActivity<TiXianHistroyActivityModel, TiXianHistroyActivityView, TiXianHistroyActivityPresenter> implements TiXianHistroyActivityView {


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
     * Set from the size of the last page in setlist; load-more requests another page only while
     * this is true.
     */
    private boolean hasMore = true;
    /**
     * 1-based page number sent as pageNum. Load-more increments it before the request, and
     * setServiceErr or a parse failure decrements it again so the same page is retried.
     */
    private int page = 1;
    private BaseQuickAdapter<TiXianHistroyJson.DataBean, BaseViewHolder> adapter;
    /**
     * The adapter is built on this list. setlist clears it on page 1 and appends to it on later
     * pages.
     */
    private List<TiXianHistroyJson.DataBean> datalist = new ArrayList<>();
    private SVProgressHUD svp;
    /**
     * Theme-resolved drawable ID and colors, filled by getThisPageReID; each is 0 until that
     * method runs.
     */
    private int m_no_order_image;
    private int text_color_red;
    private int text_color_green;

    /**
     * Resolves theme attributes into concrete resources, so the empty-state image and the status
     * colors follow the current theme.
     */
    private void getThisPageReID(){
        m_no_order_image = ReIDUtil.getmyDrawableID(mCurrentActivity, R.attr.m_no_order_image);
        text_color_red = ReIDUtil.getmyColor(mCurrentActivity, R.attr.text_color_red);
        text_color_green = ReIDUtil.getmyColor(mCurrentActivity, R.attr.text_color_green);
    }

    @Override
    protected void initViews() {
        TintBar.fitTitleBar(this, findViewById(R.id.tool_bar));
        svp = new SVProgressHUD(this);
        title.setText("提现记录");
        // Must run before the empty-state image is set and before any row binds, since both read
        // the resolved values.
        getThisPageReID();

        no_data_text.setText("暂无记录");
        no_data_image.setImageResource(m_no_order_image);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                hasMore = true;
                loadData();
                // The delayed finish closes the spinner after 10 s if no reply reaches setlist; a
                // reply finishes it sooner.
                refreshLayout.finishRefresh(10000);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Once a short page has cleared hasMore, the footer switches to the no-more-data
                // state instead of requesting page + 1.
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
        adapter = new BaseQuickAdapter<TiXianHistroyJson.DataBean, BaseViewHolder>(R.layout.layout_item_tixian_histroy, datalist) {
            @Override
            protected void convert(BaseViewHolder helper, TiXianHistroyJson.DataBean item) {
                helper.setText(R.id.time, item.getAddTime());
                TextView price = helper.getView(R.id.price);
                TextView status = helper.getView(R.id.status);
                price.setText(new BigDecimal(item.getMoney()).toString());
                // Type 0 shows the failed label in green; every other type value shows the success
                // label in red.
                if(item.getType()==0){
                    status.setTextColor(text_color_green);
                    status.setText("提现失败");
                }else{
                    status.setTextColor(text_color_red);
                    status.setText("提现成功");
                }
            }
        };
        mRecyclerView.setAdapter(adapter);

        // Initial load for page 1 runs after the adapter exists, so setlist can notify it.
        loadData();
    }

    /**
     * Sends the current page with a fixed size of 10. The presenter shows the shared progress HUD
     * and reports back through setlist or setServiceErr.
     */
    private void loadData() {
        Map<String, Object> params = Utils.getMap();
        params.put("pageNum", page);
        params.put("pageSize", 10);
        presenter.getlist(mCurrentActivity, svp, "https://pay.app.example/system/mine/withdrawLog", params);
    }


    @Override
    public void showProgress() {

    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void setServiceErr(String msg) {
        // Undoes the load-more increment so the next pull requests the same page. For example, a
        // failed request for page 3 leaves page at 2, and the next load-more asks for 3 again.
        if (page > 1) {
            page--;
        }
    }

    /**
     * Parses one page of records and merges it into datalist: page 1 replaces the list and later
     * pages append to it.
     */
    @Override
    public void setlist(String json) {
        try {
            TiXianHistroyJson responesBean = new Gson().fromJson(json, TiXianHistroyJson.class);
            if (page == 1) {
                datalist.clear();
                refreshLayout.finishRefresh();
            } else {
                refreshLayout.finishLoadMore();
            }
            // A full page of 10 means more may follow. Fewer rows, including zero, end paging
            // until the next refresh.
            if (responesBean.getData().size() >= 10) {
                hasMore = true;
            } else {
                hasMore = false;
            }
            datalist.addAll(responesBean.getData());
            adapter.notifyDataSetChanged();

            // Shows the empty-state view only when nothing has been loaded in total, not merely on
            // this page.
            if (datalist.size() <= 0) {
                no_data.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
            } else {
                no_data.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            // Any failure in the block above stops the indicator, rolls back the page and keeps
            // the rows already shown. This includes malformed JSON, or a null body or data array
            // causing a NullPointerException.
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
    public TiXianHistroyActivityModel createModel() {
        return new TiXianHistroyActivityModel();
    }

    @Override
    public TiXianHistroyActivityPresenter createPresenter() {
        return new TiXianHistroyActivityPresenter();
    }

    @Override
    public TiXianHistroyActivityView createView() {
        return this;
    }

    @Override
    protected int getActivityLayoutID() {
        return R.layout.activity_ti_xian_histroy;
    }

    /**
     * The back arrow closes the screen.
     */
    @OnClick({R.id.back_image})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_image:
                finish();
                break;
        }
    }
}
