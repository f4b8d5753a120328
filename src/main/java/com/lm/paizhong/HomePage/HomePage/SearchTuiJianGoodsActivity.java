/*
 * Searches goods by name, shows the results in pages, and keeps a local history of up to nine
 * search terms that appear as tappable chips. The search button records the term, hides the
 * history panel and calls loadData. loadData sends the term, the page number and a page size of 10
 * through the presenter. The presenter answers through setGoodsList, which parses the JSON, adds
 * the rows to datalist and refreshes the adapter. The refresh listener, the load-more listener,
 * the search button and setGoodsList all share page, hasMore and datalist, and emptying the text
 * field brings back the history panel.
 */
package com.lm.paizhong.HomePage.HomePage;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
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
import com.lm.paizhong.DataBean.HomeTuijianScrollJson;
import com.lm.paizhong.MyPZModel.SearchGoodsActivityModel;
import com.lm.paizhong.MyPZPresenter.SearchGoodsActivityPresenter;
import com.lm.paizhong.MyPZView.SearchGoodsActivityView;
import com.lm.paizhong.R;
import com.lm.paizhong.Utils.Constant;
import com.lm.paizhong.Utils.GlideUtils;
import com.lm.paizhong.Utils.ReIDUtil;
import com.lm.paizhong.Utils.Utils;
import com.lm.paizhong.Views.SVPView.SVProgressHUD;
import com.lm.paizhong.Views.SearchFlowLayout;
import com.lm.paizhong.Views.SearchRecord;
import com.lm.paizhong.Views.TintBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The activity serves as its own view: createView returns this, so presenter callbacks arrive at
 * setGoodsList here.
 */
public class SearchTuiJianGoodsActivity extends BaseActivity<SearchGoodsActivityModel, SearchGoodsActivityView, SearchGoodsActivityPresenter> implements SearchGoodsActivityView {

    @BindView(R.id.flowlayout_record)
    SearchFlowLayout flowlayout_record;
    @BindView(R.id.edit_tx)
    EditText edit_tx;//商品搜索
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.no_data)
    View nodata;
    @BindView(R.id.no_data_text)
    TextView no_data_text;
    @BindView(R.id.no_data_image)
    ImageView no_data_image;
    @BindView(R.id.recycle_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.layout_search_history)
    LinearLayout layout_search_history;

    /**
     * Renders datalist directly, so every change to datalist must be followed by
     * notifyDataSetChanged.
     */
    private BaseQuickAdapter<HomeTuijianScrollJson.DataBean.TopBean, BaseViewHolder> adapter;
    /**
     * Set by setGoodsList to true only when the last reply held at least 10 items, which is the
     * requested page size.
     */
    private boolean hasMore;
    /**
     * Page number sent as pageNum, starting at 1. A new search or a pull-to-refresh resets it to
     * 1, and load-more increments it.
     */
    private int page = 1;
    private SVProgressHUD svp;
    private List<HomeTuijianScrollJson.DataBean.TopBean> datalist = new ArrayList<>();
    /**
     * Recreated by each initSearchHistory call, and the search and delete handlers use whichever
     * instance was created last.
     */
    private SearchRecord searchRecord;

    /**
     * Drawable resource id resolved from a theme attribute. It stays 0 until getThisPageReID runs.
     */
    private int h_no_search_data_image;

    @Override
    public void showProgress() {

    }


    @Override
    protected void initViews() {
        TintBar.fitTitleBar(this, findViewById(R.id.tool_bar));
        initSearchHistory();

        // Must run before setImageResource below, because until then the image id is still 0.
        getThisPageReID();
        svp = new SVProgressHUD(this);
        no_data_image.setImageResource(h_no_search_data_image);
        no_data_text.setText("暂无搜索结果");

        // Initial state: the history panel is shown, and both the result list and the empty state
        // stay hidden until a search runs.
        layout_search_history.setVisibility(View.VISIBLE);

        nodata.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.GONE);

        edit_tx.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only an empty field switches back to history. Changing the text to another term
                // leaves the current results on screen.
                if (TextUtils.isEmpty(s)) {
                    layout_search_history.setVisibility(View.VISIBLE);

                    mRecyclerView.setVisibility(View.GONE);
                    nodata.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Restarts from page 1 and empties the list at once, so stale rows vanish before
                // the reply arrives.
                page = 1;
                datalist.clear();
                adapter.notifyDataSetChanged();
                loadData();
                // The delay is in milliseconds and serves as a fallback. setGoodsList closes the
                // refresh earlier once a reply arrives, so the spinner stays up for 10 seconds at
                // most, for example when loadData sent nothing because the field was empty.
                refreshlayout.finishRefresh(10 * 1000);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // hasMore reflects only the last reply. After a page of fewer than 10 items,
                // load-more stops and shows the no-more-data footer.
                if (hasMore) {
                    page++;
                    loadData();
                    refreshlayout.finishLoadMore(10 * 1000);
                } else {
                    refreshlayout.finishLoadMoreWithNoMoreData();
                }
            }
        });


        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mCurrentActivity);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);


        // Each row shows the name, price and promotion price. Tapping it opens GoodsDetailActivity
        // with type "2" plus the goods id, image path and name.
        adapter = new BaseQuickAdapter<HomeTuijianScrollJson.DataBean.TopBean, BaseViewHolder>(R.layout.layout_item_typeclass, datalist) {
            @Override
            protected void convert(BaseViewHolder holder, HomeTuijianScrollJson.DataBean.TopBean item) {
                holder.setText(R.id.name, item.getName());
                holder.setText(R.id.price, new BigDecimal(item.getPrice()).toString());
                holder.setText(R.id.promotionPrice, new BigDecimal(item.getPromotionPrice()).toString());
                GlideUtils.LoadImage(mCurrentActivity, holder.getView(R.id.image), item.getPath());
                holder.getView(R.id.layout_zong).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mCurrentActivity, GoodsDetailActivity.class);
                        intent.putExtra("type", "2");
                        intent.putExtra("id", item.getId());
                        intent.putExtra("imageUrl", item.getPath());
                        intent.putExtra("goodsName", item.getName());
                        startActivity(intent);
                    }
                });
            }
        };

        mRecyclerView.setAdapter(adapter);

    }

    /**
     * Reads the term from the field on every call, so refresh and load-more use whatever text is
     * there now rather than the term of the original search.
     */
    private void loadData() {
        // Sends no request when the field is empty. The refresh and load-more indicators then
        // close on their timeout.
        if (TextUtils.isEmpty(Utils.getEditText(edit_tx))) {
            return;
        }
        Map<String, Object> map = Utils.getMap();
        map.put("pageSize", 10);
        map.put("pageNum", page);
        map.put("name", Utils.getEditText(edit_tx));
        presenter.getGoodsList(mCurrentActivity, svp, "https://api.shop.example/shop/shop/queryShopTop", map);
    }

    /**
     * Page 1 replaces the list and later pages append to it. If parsing fails or the data part is
     * missing, control drops into the catch, which only closes the indicator and keeps the
     * existing rows.
     */
    @Override
    public void setGoodsList(String json) {
        try {
            HomeTuijianScrollJson homePageTopJson = new Gson().fromJson(json, HomeTuijianScrollJson.class);
            // The search button sets page to 1 without emptying datalist, so this clear is what
            // replaces the previous search's results.
            if (page == 1) {
                datalist.clear();
                refreshLayout.finishRefresh();
            } else {
                refreshLayout.finishLoadMore();
            }
            // A full page means more may follow: a reply of 10 items sets hasMore, while a reply
            // of 7 clears it.
            if (homePageTopJson.getData().getTop().size() >= 10) {
                hasMore = true;
            } else {
                hasMore = false;
            }
            datalist.addAll(homePageTopJson.getData().getTop());
            adapter.notifyDataSetChanged();

            // The empty-state view appears only when nothing has been loaded across all pages.
            if (datalist.size() == 0) {
                mRecyclerView.setVisibility(View.GONE);
                nodata.setVisibility(View.VISIBLE);
            } else {
                mRecyclerView.setVisibility(View.VISIBLE);
                nodata.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            if (page == 1) {
                refreshLayout.finishRefresh();
            } else {
                refreshLayout.finishLoadMore();
            }
            // Rows from earlier pages stay visible even though this reply failed.
            if (datalist.size() <= 0) {
                nodata.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
            } else {
                nodata.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void setServiceErr(String json) {

    }

    @Override
    public void showToast(String s) {

    }

    @Override
    protected int getActivityLayoutID() {
        return R.layout.activity_search_goods;
    }

    @OnClick({R.id.back_image, R.id.search,R.id.delete_image})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.back_image:
                this.finish();
                break;
            case R.id.delete_image:
                // Clears the stored list under the goods-search key, then rebuilds the chips to
                // match.
                searchRecord.clearDataList(Constant.PaiZhongSearchTuiJIanRecordForGoods);
                initSearchHistory();
                break;
            case R.id.search:
                // Hides the keyboard before any checks, so it closes even when the search is
                // abandoned.
                InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(edit_tx.getWindowToken(), 0);
                page = 1;
                // A blank or whitespace-only term does nothing beyond resetting page.
                if (TextUtils.isEmpty(edit_tx.getText().toString().trim())) {
                    return;
                }

                List<String> recordList = searchRecord.getDataList(Constant.PaiZhongSearchTuiJIanRecordForGoods);

                // Without a stored list, no history is recorded and the search does not run
                // either.
                if (recordList == null) {
                    return;
                }
                boolean has = false;
                // Compares the exact, untrimmed text, so "shoe" and "shoe " count as different
                // terms.
                for (int i = 0; i < recordList.size(); i++) {
                    if (recordList.get(i).equals(edit_tx.getText().toString())) {
                        has = true;
                        break;
                    }
                }

                if (!has) {
                    // Keeps the history at nine entries: with nine stored, the oldest one at index
                    // 0 is dropped before the new term is appended, leaving nine.
                    if (recordList.size() >= 9) {
                        recordList.remove(0);
                    }
                    recordList.add(edit_tx.getText().toString());
                    searchRecord.setDataList(Constant.PaiZhongSearchTuiJIanRecordForGoods, recordList);
                }
                // Rebuilds the chips so the new term appears first, although the panel is hidden
                // just after.
                initSearchHistory();

                layout_search_history.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
                nodata.setVisibility(View.GONE);
                loadData();
                break;
        }
    }


    /**
     * Rebuilds the history chips from the stored list, newest first.
     */
    private void initSearchHistory() {
        searchRecord = new SearchRecord(SearchTuiJianGoodsActivity.this, Constant.PaiZhongSearchTuiJIanRecordForGoods);
        List<String> recordList = searchRecord.getDataList(Constant.PaiZhongSearchTuiJIanRecordForGoods);
        if (recordList == null) {
            return;
        }

        // Hidden when the list is empty, so no blank flow area shows.
        if (recordList.size() > 0) {
            flowlayout_record.setVisibility(View.VISIBLE);
        } else {
            flowlayout_record.setVisibility(View.GONE);
        }
        LayoutInflater mInflater = LayoutInflater.from(this);
        // Old chips are removed first, otherwise every rebuild would add them again.
        flowlayout_record.removeAllViews();
        // Walks backwards because new terms are appended at the end: the list ["a","b","c"] gives
        // chips reading c, b, a.
        for (int i = recordList.size() - 1; i >= 0; i--) {
            TextView tv = (TextView) mInflater.inflate(R.layout.layout_item_searchrecord, flowlayout_record, false);
            tv.setText(recordList.get(i));
            // A copy of i, because the click listener can capture only effectively final locals.
            int finalI = i;
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only fills the field. The search runs when the search button is pressed.
                    edit_tx.setText(recordList.get(finalI));
                }
            });
            flowlayout_record.addView(tv);
        }

    }


    private void getThisPageReID() {
        h_no_search_data_image = ReIDUtil.getmyDrawableID(mCurrentActivity, R.attr.h_no_search_data_image);
    }

    @Override
    public SearchGoodsActivityModel createModel() {
        return new SearchGoodsActivityModel();
    }

    @Override
    public SearchGoodsActivityPresenter createPresenter() {
        return new SearchGoodsActivityPresenter();
    }

    @Override
    public SearchGoodsActivityView createView() {
        return this;
    }


}
