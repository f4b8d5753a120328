/*
 * The host calls onLoadData to reset to page 1 and onLoadMore to fetch the next page. Both go
 * through getList, which sends the category id, pageSize 10 and pageNum to the presenter together
 * with the refresh layout. The reply returns to setListData with that same layout. loadData makes
 * the first fetch with a null layout, so there is no spinner to close. page and hasMore are the
 * state shared between these calls.
 */
package com.lm.paizhong.HomePage.HomePage;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.gson.Gson;
import com.lm.paizhong.Adapter.HomePageTuiJianListAdpater;
import com.lm.paizhong.BasePackge.BaseFragment;
import com.lm.paizhong.DataBean.HomeTuiJianBean;
import com.lm.paizhong.HomeActivity;
import com.lm.paizhong.MyPZModel.HomeTypeClassFragmentModel;
import com.lm.paizhong.MyPZPresenter.HomeTypeClassFragmentPresenter;
import com.lm.paizhong.MyPZView.HomeTypeClassFragmentView;
import com.lm.paizhong.R;
import com.lm.paizhong.Utils.DensityUtil;
import com.lm.paizhong.Utils.ReIDUtil;
import com.lm.paizhong.Utils.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * One category tab of the home page: the category's goods in two columns, ten a page. The home
 * page forwards its pull-to-refresh and load-more here.
 */
public class HomeTypeClassFragment extends BaseFragment<HomeTypeClassFragmentModel, HomeTypeClassFragmentView, HomeTypeClassFragmentPresenter> implements HomeTypeClassFragmentView {
    /**
     * id is sent as parentId; it stays the empty string unless the one-argument constructor set
     * it.
     */
    private String id = "";
    private RecyclerView mRecyclerView;
    private LinearLayout no_data;
    private HomePageTuiJianListAdpater adapter;
    private List<HomeTuiJianBean.DataBean.LowerBean> datalist = new ArrayList<>();
    private int page = 1;
    private boolean hasMore = true;

    public HomeTypeClassFragment() {
    }

    public HomeTypeClassFragment(String id) {
        this.id = id;
    }

    @Override
    protected int getFragmentLayoutID() {
        return R.layout.fragment_home_type_class;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        mRecyclerView = view.findViewById(R.id.recycle_view);
        no_data = view.findViewById(R.id.no_data);
        ((ImageView) view.findViewById(R.id.no_data_image)).setImageResource(ReIDUtil.getmyDrawableID(mActivity, R.attr.h_no_search_data_image));
        ((TextView) view.findViewById(R.id.no_data_text)).setText("暂无商品");
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // Each item is given half the screen width less 1 dp to fit the two-column grid; for
        // example, a width of 1080 with dp2px(1) giving 3 passes 537.
        adapter = new HomePageTuiJianListAdpater(getActivity(), datalist, Utils.getWidth(getActivity()) / 2 - DensityUtil.dp2px(1));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        // The first load passes no layout, and setListData skips its finish calls when the layout
        // is null.
        onLoadData(null);
    }

    public void onLoadData(SmartRefreshLayout refreshLayout) {
        // Resetting hasMore here lets a refresh page again after a short page had ended paging.
        page = 1;
        hasMore = true;
        getList(refreshLayout);
    }

    public void onLoadMore(SmartRefreshLayout refreshLayout) {
        if (hasMore) {
            page++;
            getList(refreshLayout);
        } else if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
        }
    }

    private void getList(SmartRefreshLayout refreshLayout) {
        Map<String, Object> map = Utils.getMap();
        map.put("parentId", id);
        map.put("pageSize", 10);
        map.put("pageNum", page);
        // The progress HUD used is HomeActivity's static svp, not one owned by this fragment.
        presenter.getListData(mActivity, HomeActivity.svp, "https://pay.shop.example/shop/shop/queryShopByParentId", map, refreshLayout);
    }

    @Override
    public void setListData(String response, SmartRefreshLayout refreshLayout) {
        // The layout sent with the request is the one finished here: page 1 ends a refresh, and
        // later pages end a load-more.
        if (refreshLayout != null) {
            if (page == 1) {
                refreshLayout.finishRefresh();
            } else {
                refreshLayout.finishLoadMore();
            }
        }
        try {
            // A malformed reply, or a null data or lower, throws into the empty catch and leaves
            // datalist unchanged.
            List<HomeTuiJianBean.DataBean.LowerBean> lower = new Gson().fromJson(response, HomeTuiJianBean.class).getData().getLower();
            if (page == 1) {
                datalist.clear();
            }
            // Example: 10 items keep hasMore true, so the next onLoadMore asks for page 2; 4 items
            // set it false, and the next onLoadMore only closes the footer.
            hasMore = lower.size() >= 10;
            datalist.addAll(lower);
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
        }
        // This runs after the catch as well, so a failed first page shows the no-data view.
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
    public HomeTypeClassFragmentModel createModel() {
        return new HomeTypeClassFragmentModel();
    }

    @Override
    public HomeTypeClassFragmentView createView() {
        return this;
    }

    @Override
    public HomeTypeClassFragmentPresenter createPresenter() {
        return new HomeTypeClassFragmentPresenter();
    }
}
