/*
 * Lets the user search products by keyword. The search button hides the keyboard, saves the term
 * in a history of at most nine entries, and calls loadData, which posts the term and page number
 * through the presenter. setGoodsList receives the result as a JSON string, parses it, appends the
 * items to datalist, which the adapter shares, and switches between the result list and the empty
 * view. Pull-to-refresh restarts at page 1, and load-more advances page while hasMore is set.
 * Clearing the text field returns to the history chips, which initSearchHistory rebuilds from
 * SearchRecord.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.lm.paizhong.BasePackge.BaseActivity;
import com.lm.paizhong.DataBean.SearchGoodJson;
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

public class SearchGoodsActivity extends BaseActivity<SearchGoodsActivityModel, SearchGoodsActivityView, SearchGoodsActivityPresenter> implements SearchGoodsActivityView {

    @BindView(R.id.flowlayout_record)
    SearchFlowLayout flowlayout_record;
    @BindView(R.id.edit_tx)
    EditText edit_tx;
    /**
     * Replaced by a new instance on every initSearchHistory call. The search and delete handlers
     * rely on initViews having set it first.
     */
    private SearchRecord searchRecord;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.no_data)
    View nodata;
    @BindView(R.id.no_data_text)
    TextView no_data_text;
    /**
     * Drawable resource ID resolved from a theme attribute in getThisPageReID. It stays 0 until
     * that method runs.
     */
    private int h_no_search_data_image;
    @BindView(R.id.no_data_image)
    ImageView no_data_image;
    @BindView(R.id.recycle_view)
    RecyclerView mRecyclerView;
    private SVProgressHUD svp;
    private BaseQuickAdapter<SearchGoodJson.DataBean, BaseViewHolder> adapter;
    /**
     * The 1-based page sent as pageNum. It is set back to 1 on a new search or a refresh, and
     * load-more increments it.
     */
    private int page = 1;
    /**
     * The adapter is built on this same list, so the visible rows change only by clearing or
     * appending to it and then calling notifyDataSetChanged.
     */
    private List<SearchGoodJson.DataBean> datalist = new ArrayList<>();
    @BindView(R.id.layout_search_history)
    LinearLayout layout_search_history;
    /**
     * setGoodsList sets this when the last page held at least 10 items, which is the page size
     * loadData requests. It is false until the first result arrives.
     */
    private boolean hasMore;

    @Override
    public void setServiceErr(String err) {

    }

    @Override
    protected void initViews() {
        TintBar.fitTitleBar(this, findViewById(R.id.tool_bar));
        initSearchHistory();
        // Must run before setImageResource below, or h_no_search_data_image would still be 0.
        getThisPageReID();
        svp = new SVProgressHUD(this);
        no_data_image.setImageResource(h_no_search_data_image);
        no_data_text.setText("暂无搜索结果");
        layout_search_history.setVisibility(View.VISIBLE);
        nodata.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.GONE);
        edit_tx.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Emptying the field returns to the history view. Typing text changes nothing on
                // screen until the search button is pressed.
                if (TextUtils.isEmpty(s)) {
                    layout_search_history.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                    nodata.setVisibility(View.GONE);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The list is cleared before the request, so a refreshed first page replaces the
                // results instead of extending them.
                page = 1;
                datalist.clear();
                loadData();
                // The argument is a delay in milliseconds: the refresh indicator closes after 10
                // seconds at the latest, and setGoodsList closes it sooner when a reply arrives.
                refreshLayout.finishRefresh(10000);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: a first page of 10 items sets hasMore, so this requests page 2. A first
                // page of 7 leaves hasMore false, and the footer shows that no more data exists.
                if (hasMore) {
                    page++;
                    loadData();
                    refreshLayout.finishLoadMore(10000);
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }

            }
        });
        LinearLayoutManager llm = new LinearLayoutManager(mCurrentActivity);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(llm);
        // Each row shows the name, both prices and the image at path. Tapping its layout_zong
        // opens GoodsDetailActivity with type "0" plus the item's id, image URL and name.
        adapter = new BaseQuickAdapter<SearchGoodJson.DataBean, BaseViewHolder>(R.layout.layout_item_typeclass, datalist) {
            @Override
            protected void convert(BaseViewHolder helper, final SearchGoodJson.DataBean item) {

                helper.setText(R.id.name, item.getName());
                helper.setText(R.id.price, new BigDecimal(item.getPrice()).toString());
                helper.setText(R.id.promotionPrice, new BigDecimal(item.getPromotionPrice()).toString());
                GlideUtils.LoadImage(mCurrentActivity, helper.getView(R.id.image), item.getPath());
                helper.getView(R.id.layout_zong).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mCurrentActivity, GoodsDetailActivity.class);
                        intent.putExtra("type", "0");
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

    @Override
    public void showProgress() {

    }

    @Override
    public void showToast(String err) {

    }

    /**
     * Returns early when Utils.getEditText gives an empty value, so refresh and load-more do
     * nothing before a search term is entered. Otherwise it requests 10 items of the current page.
     */
    private void loadData() {
        //商品列表
        if (TextUtils.isEmpty(Utils.getEditText(edit_tx))) {
            return;
        }
        Map<String, Object> map = Utils.getMap();
        map.put("info", Utils.getEditText(edit_tx));
        map.put("pageSize", 10);
        // pageNum is sent as a string, while pageSize is sent as an integer.
        map.put("pageNum", "" + page);
        presenter.getGoodsList(mCurrentActivity, svp, "https://api.shop.example/shop/product/search", map);
    }


    @Override
    public void setGoodsList(String goodslist) {
        try {
            SearchGoodJson json = new Gson().fromJson(goodslist, SearchGoodJson.class);
            // page still holds the number that was requested, so it decides which indicator to
            // close, refresh for page 1 and load-more for later pages.
            if (page == 1) {
                datalist.clear();
                refreshLayout.finishRefresh();
            } else {
                refreshLayout.finishLoadMore();
            }
            // A full page of 10 or more means another page may exist. When the total is an exact
            // multiple of 10, one extra request returns fewer items and then clears hasMore.
            if (json.getData().size() >= 10) {
                hasMore = true;
            } else {
                hasMore = false;
            }
            datalist.addAll(json.getData());
            adapter.notifyDataSetChanged();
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
            if (datalist.size() <= 0) {
                nodata.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
            } else {
                nodata.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
            }
        }
    }

    @OnClick({R.id.back_image, R.id.search, R.id.delete_image})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.back_image:
                finish();
                break;
            case R.id.search:
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(edit_tx.getWindowToken(), 0); //强制隐藏键盘

                // page is reset before the empty check, so even a search that stops early sends
                // the next loadData back to the first page.
                page = 1;

                // The emptiness test trims spaces, but the duplicate check and the stored record
                // use the untrimmed text.
                if (TextUtils.isEmpty(edit_tx.getText().toString().trim())) {
                    return;
                }

                // If SearchRecord returns null, the search stops here without saving the term or
                // loading results.
                List<String> recordList = searchRecord.getDataList(Constant.PaiZhongSearchRecordForGoods);
                if (recordList == null) {
                    return;
                }
                boolean isSearchrecord = false;
                for (int i = 0; i < recordList.size(); i++) {
                    if (recordList.get(i).equals(edit_tx.getText().toString())) {
                        isSearchrecord = true;
                        break;
                    }
                }

                if (!isSearchrecord) {
                    // The history holds at most nine terms. With nine stored, a new term drops the
                    // oldest at index 0 and is appended, so the count stays at nine. A term that
                    // is already stored is neither moved nor saved again.
                    if (recordList.size() >= 9) {
                        recordList.remove(0);
                    }
                    recordList.add(edit_tx.getText().toString());
                    searchRecord.setDataList(Constant.PaiZhongSearchRecordForGoods, recordList);
                }
                // The chips are rebuilt from storage so the new term appears first.
                initSearchHistory();
                layout_search_history.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
                nodata.setVisibility(View.GONE);
                loadData();
                break;
            case R.id.delete_image:
                searchRecord.clearDataList(Constant.PaiZhongSearchRecordForGoods);
                initSearchHistory();
                break;
        }
    }


    /**
     * Reads the stored terms and rebuilds one chip per term in flowlayout_record, hiding the
     * layout when the list is empty. A null list returns before any view is touched.
     */
    private void initSearchHistory() {
        searchRecord = new SearchRecord(this, Constant.PaiZhongSearchRecordForGoods);
        final List<String> recordList = searchRecord.getDataList(Constant.PaiZhongSearchRecordForGoods);
        if (recordList == null) {
            return;
        }
        if (recordList.size() > 0) {
            flowlayout_record.setVisibility(View.VISIBLE);
        } else {
            flowlayout_record.setVisibility(View.GONE);
        }
        LayoutInflater mInflater = LayoutInflater.from(this);
        flowlayout_record.removeAllViews();
        // newest record first
        for (int i = recordList.size() - 1; i >= 0; i--) {
            TextView tv = (TextView) mInflater.inflate(R.layout.layout_item_searchrecord, flowlayout_record, false);
            tv.setText(recordList.get(i));
            final int finalI = i;
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only fills the field. The user still has to tap the search button to run the
                    // search.
                    edit_tx.setText(recordList.get(finalI));
                }
            });
            flowlayout_record.addView(tv);
        }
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

    @Override
    protected int getActivityLayoutID() {
        return R.layout.activity_search_goods;
    }

    private void getThisPageReID() {
        // The drawable is resolved from a theme attribute, so the empty-search image follows the
        // current theme.
        h_no_search_data_image = ReIDUtil.getmyDrawableID(mCurrentActivity, R.attr.h_no_search_data_image);
    }
}
