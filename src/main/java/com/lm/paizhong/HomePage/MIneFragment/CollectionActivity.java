/*
 * Shows the goods the user has collected as one list loaded once from the server, with an
 * empty-state text when nothing comes back. initViews sets up the title bar and a BaseQuickAdapter
 * bound to the shared datalist, then asks the presenter for page 1 with up to 50 rows. The
 * presenter answers through setList, which appends the parsed rows to datalist and refreshes the
 * adapter. Tapping a row opens GoodsDetailActivity with that goods' id, image path and name.
 */
package com.lm.paizhong.HomePage.MIneFragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.lm.paizhong.BasePackge.BaseActivity;
import com.lm.paizhong.DataBean.SearchGoodJson;
import com.lm.paizhong.HomePage.HomePage.GoodsDetailActivity;
import com.lm.paizhong.MyPZModel.CollectionActivityModel;
import com.lm.paizhong.MyPZPresenter.CollectionActivityPresenter;
import com.lm.paizhong.MyPZView.CollectionActivityView;
import com.lm.paizhong.R;
import com.lm.paizhong.Utils.GlideUtils;
import com.lm.paizhong.Utils.Utils;
import com.lm.paizhong.Views.SVPView.SVProgressHUD;
import com.lm.paizhong.Views.TintBar;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 我的收藏: the goods the user keeps; a row opens the goods detail.
 */
public class CollectionActivity extends BaseActivity<CollectionActivityModel, CollectionActivityView, CollectionActivityPresenter> implements CollectionActivityView {
    private RecyclerView mRecyclerView;
    private TextView no_data_text;
    /**
     * The adapter is built on this same list, so rows appear by adding to it and calling
     * notifyDataSetChanged. Assigning a new list to the field would detach it from the adapter.
     */
    private List<SearchGoodJson.DataBean> datalist = new ArrayList<>();
    private BaseQuickAdapter<SearchGoodJson.DataBean, BaseViewHolder> adapter;

    @Override
    protected void initViews() {
        TintBar.fitTitleBar(this, findViewById(R.id.tool_bar));
        ((TextView) findViewById(R.id.title)).setText("我的收藏");
        findViewById(R.id.back_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        no_data_text = findViewById(R.id.no_data_text);
        mRecyclerView = findViewById(R.id.recycle_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mCurrentActivity));
        // Each row shows the name, price, promotion price and image, and binds its own click
        // target to that row's item.
        adapter = new BaseQuickAdapter<SearchGoodJson.DataBean, BaseViewHolder>(R.layout.layout_item_typeclass, datalist) {
            @Override
            protected void convert(BaseViewHolder helper, final SearchGoodJson.DataBean item) {
                helper.setText(R.id.name, item.getName());
                // Both prices pass through BigDecimal and its toString, so the text follows that
                // class's formatting rather than a fixed number of decimals.
                helper.setText(R.id.price, new BigDecimal(item.getPrice()).toString());
                helper.setText(R.id.promotionPrice, new BigDecimal(item.getPromotionPrice()).toString());
                GlideUtils.LoadImage(mCurrentActivity, helper.getView(R.id.image), item.getPath());
                helper.getView(R.id.layout_zong).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mCurrentActivity, GoodsDetailActivity.class);
                        // Extras are looked up by string key, so renaming a key here changes what
                        // the detail screen receives.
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
        // The request asks for page 1 with a page size of 50, and no other page is ever requested,
        // so the screen shows at most the first 50 collected goods.
        Map<String, Object> map = Utils.getMap();
        map.put("pageNum", 1);
        map.put("pageSize", 50);
        presenter.getList(mCurrentActivity, new SVProgressHUD(this), "https://pay.shop.example/system/mine/collectList", map);
    }

    @Override
    public void setList(String msg) {
        try {
            // A parse failure or a missing data field is swallowed, and datalist stays as it was.
            datalist.addAll(new Gson().fromJson(msg, SearchGoodJson.class).getData());
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
        }
        // This runs after the try block, so the empty-state text is updated both after a
        // successful parse and after a failed one.
        no_data_text.setVisibility(datalist.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setServiceErr(String msg) {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    protected int getActivityLayoutID() {
        return R.layout.activity_collection;
    }

    @Override
    public CollectionActivityModel createModel() {
        return new CollectionActivityModel();
    }

    @Override
    public CollectionActivityView createView() {
        // The activity is its own view, so the presenter delivers results to setList on this
        // instance.
        return this;
    }

    @Override
    public CollectionActivityPresenter createPresenter() {
        return new CollectionActivityPresenter();
    }
}
