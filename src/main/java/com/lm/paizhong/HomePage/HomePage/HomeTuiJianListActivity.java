/*
 * initViews wires the title bar, pull-to-refresh, load-more and a list adapter over datalist, then
 * requests page 1. Each request sends pageSize 10 and the current page through the presenter, and
 * the reply arrives in setlist. setlist parses the top list, replaces or extends datalist, and
 * switches between the list and the empty view. page and hasMore are the state shared between the
 * refresh listeners and setlist.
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
import com.lm.paizhong.DataBean.HomeTuijianScrollJson;
import com.lm.paizhong.MyPZModel.HomeTuiJianListActivityModel;
import com.lm.paizhong.MyPZPresenter.HomeTuiJianListActivityPresenter;
import com.lm.paizhong.MyPZView.HomeTuiJianListActivityView;
import com.lm.paizhong.R;
import com.lm.paizhong.Utils.GlideUtils;
import com.lm.paizhong.Utils.ReIDUtil;
import com.lm.paizhong.Utils.Utils;
import com.lm.paizhong.Views.SVPView.SVProgressHUD;
import com.lm.paizhong.Views.TintBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * All recommended (top) goods, ten a page, the ones the home carousel shows the first nine of;
 * right_text searches among them.
 */
public class HomeTuiJianListActivity extends BaseActivity<HomeTuiJianListActivityModel, HomeTuiJianListActivityView, HomeTuiJianListActivityPresenter> implements HomeTuiJianListActivityView {
    private SmartRefreshLayout refreshLayout;
    private RecyclerView mRecyclerView;
    private View no_data;
    private SVProgressHUD svp;
    private BaseQuickAdapter<HomeTuijianScrollJson.DataBean.TopBean, BaseViewHolder> adapter;
    /**
     * datalist is the adapter's own backing list; it is cleared and appended in place, never
     * replaced, so the adapter keeps seeing the same list.
     */
    private List<HomeTuijianScrollJson.DataBean.TopBean> datalist = new ArrayList<>();
    /**
     * page is 1-based and is changed before each request is sent, so setlist reads it to tell a
     * refresh reply from a load-more reply.
     */
    private int page = 1;
    /**
     * hasMore becomes false once a page comes back with fewer than ten items.
     */
    private boolean hasMore = true;

    @Override
    protected int getActivityLayoutID() {
        return R.layout.activity_home_tui_jian_list;
    }

    @Override
    protected void initViews() {
        TintBar.fitTitleBar(this, findViewById(R.id.tool_bar));
        svp = new SVProgressHUD(this);
        ((TextView) findViewById(R.id.title)).setText("推荐商品");
        TextView right_text = findViewById(R.id.right_text);
        right_text.setText("搜索");
        right_text.setOnClickListener(v -> startActivity(new Intent(mCurrentActivity, SearchTuiJianGoodsActivity.class)));
        findViewById(R.id.back_image).setOnClickListener(v -> finish());
        no_data = findViewById(R.id.no_data);
        ((ImageView) findViewById(R.id.no_data_image)).setImageResource(ReIDUtil.getmyDrawableID(mCurrentActivity, R.attr.h_no_search_data_image));
        ((TextView) findViewById(R.id.no_data_text)).setText("暂无商品");
        refreshLayout = findViewById(R.id.refreshLayout);
        // A refresh resets page to 1 but leaves hasMore as it is; setlist recomputes it from the
        // size of the first page.
        refreshLayout.setOnRefreshListener(r -> {
            page = 1;
            loadData();
            // The 10-second delay is a fallback: the spinner stops then even if no reply reaches
            // setlist to finish it sooner.
            r.finishRefresh(10000);
        });
        refreshLayout.setOnLoadMoreListener(r -> {
            // After a short page the footer shows no-more-data and no request is sent.
            if (hasMore) {
                // Example: after page 2 returned 10 items, this sets page to 3 and asks for items
                // 21 to 30.
                page++;
                loadData();
                r.finishLoadMore(10000);
            } else {
                r.finishLoadMoreWithNoMoreData();
            }
        });
        mRecyclerView = findViewById(R.id.recycle_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mCurrentActivity));
        // Rows show the name, price, promotion price and image of each top item from datalist.
        adapter = new BaseQuickAdapter<HomeTuijianScrollJson.DataBean.TopBean, BaseViewHolder>(R.layout.layout_item_typeclass, datalist) {
            @Override
            protected void convert(BaseViewHolder holder, HomeTuijianScrollJson.DataBean.TopBean item) {
                holder.setText(R.id.name, item.getName());
                holder.setText(R.id.price, item.getPrice());
                holder.setText(R.id.promotionPrice, item.getPromotionPrice());
                GlideUtils.LoadImage(mCurrentActivity, holder.getView(R.id.image), item.getPath());
                // The click listener is set again in each convert, so a recycled row always opens
                // the item it now shows: GoodsDetailActivity with type "2", the id, the image path
                // and the name.
                holder.getView(R.id.layout_zong).setOnClickListener(v -> {
                    Intent intent = new Intent(mCurrentActivity, GoodsDetailActivity.class);
                    intent.putExtra("type", "2");
                    intent.putExtra("id", item.getId());
                    intent.putExtra("imageUrl", item.getPath());
                    intent.putExtra("goodsName", item.getName());
                    startActivity(intent);
                });
            }
        };
        mRecyclerView.setAdapter(adapter);
        // The first request runs here, with page still 1.
        loadData();
    }

    private void loadData() {
        Map<String, Object> map = Utils.getMap();
        // pageSize must match the 10 tested in setlist; if only one changes, paging either stops
        // early or never ends.
        map.put("pageSize", 10);
        map.put("pageNum", page);
        presenter.getlist(mCurrentActivity, svp, "https://pay.shop.example/shop/shop/queryShopTop", map);
    }

    @Override
    public void setlist(String json) {
        // Ends whichever refresh or load-more started this request, ahead of its 10-second
        // fallback.
        if (page == 1) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
        try {
            // A malformed reply, or a null data or top, throws into the empty catch, which leaves
            // datalist as it was.
            List<HomeTuijianScrollJson.DataBean.TopBean> top = new Gson().fromJson(json, HomeTuijianScrollJson.class).getData().getTop();
            if (page == 1) {
                // Only page 1 clears the list, so a refresh replaces the contents and later pages
                // append.
                datalist.clear();
            }
            // Example: a page of 7 sets hasMore false; a page of exactly 10 keeps it true, so one
            // more request may return nothing.
            hasMore = top.size() >= 10;
            datalist.addAll(top);
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
        }
        // This runs even after a parse failure, so an empty first load shows the no-data view.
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
    public HomeTuiJianListActivityModel createModel() {
        return new HomeTuiJianListActivityModel();
    }

    @Override
    public HomeTuiJianListActivityView createView() {
        // The activity is its own view, so the presenter's callbacks such as setlist arrive here.
        return this;
    }

    @Override
    public HomeTuiJianListActivityPresenter createPresenter() {
        return new HomeTuiJianListActivityPresenter();
    }
}
