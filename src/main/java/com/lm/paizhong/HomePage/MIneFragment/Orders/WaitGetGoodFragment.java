/*
 * Shows a paged, pull-to-refresh list of orders requested with status "3", labelled as awaiting
 * receipt, with a "确认收货" button on each row. Pull-to-refresh resets page to 1, and load-more
 * increments it while hasMore holds. loadData sends the request through the presenter, which calls
 * back setlist with the raw JSON or setServiceErr on failure. setlist replaces or appends rows
 * depending on page, derives hasMore from the batch size, and switches between the list and the
 * empty view. page is shared state: every failure path rolls it back, and an EventBus string event
 * can restart loading from page 1.
 */
package com.lm.paizhong.HomePage.MIneFragment.Orders;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.lm.paizhong.BasePackge.BaseFragment;
import com.lm.paizhong.DataBean.OrderListJson;
import com.lm.paizhong.MyPZModel.WaitGetGoodFragmentModel;
import com.lm.paizhong.MyPZPresenter.WaitGetGoodFragmentPresenter;
import com.lm.paizhong.MyPZView.WaitGetGoodFragmentView;
import com.lm.paizhong.R;
import com.lm.paizhong.Utils.Constant;
import com.lm.paizhong.Utils.GlideUtils;
import com.lm.paizhong.Utils.ReIDUtil;
import com.lm.paizhong.Utils.Utils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WaitGetGoodFragment extends BaseFragment<WaitGetGoodFragmentModel, WaitGetGoodFragmentView, WaitGetGoodFragmentPresenter>
        implements WaitGetGoodFragmentView {
    @BindView(R.id.no_data)
    LinearLayout no_data;
    @BindView(R.id.recycle_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.no_data_image)
    ImageView no_data_image;
    @BindView(R.id.no_data_text)
    TextView no_data_text;

    /**
     * The adapter is built on this same list and the code changes it in place, then calls
     * notifyDataSetChanged. Assigning a new list would leave the adapter showing the old one.
     */
    List<OrderListJson.DataBean.ListBean> datalist = new ArrayList<OrderListJson.DataBean.ListBean>();
    private BaseQuickAdapter<OrderListJson.DataBean.ListBean, BaseViewHolder> adapter;
    /**
     * Becomes false once a response returns fewer than 10 rows; load-more then stops requesting.
     */
    private boolean hasMore = true;
    /**
     * 1-based page number. While it is 1, the next response replaces the list instead of
     * appending.
     */
    private int page = 1;
    /**
     * Drawable id read from a theme attribute in getThisPageReID; it stays 0 until that method
     * runs.
     */
    private int m_no_order_image;
    private int text_color_red;
    private int text_color_grey;

    @Override
    public void onStart() {
        super.onStart();
        // onStart can run many times in the fragment's life. The check avoids registering twice,
        // which EventBus rejects. Registration lasts until onDestroy, so events also arrive while
        // the fragment is stopped.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getFragmentLayoutID() {
        return R.layout.fragment_my_order;
    }

    @Override
    public WaitGetGoodFragmentModel createModel() {
        return new WaitGetGoodFragmentModel();
    }

    @Override
    public WaitGetGoodFragmentPresenter createPresenter() {
        return new WaitGetGoodFragmentPresenter();
    }

    @Override
    public WaitGetGoodFragmentView createView() {
        // The fragment itself is the view, so the presenter's results come back to setlist and
        // setServiceErr here.
        return this;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Must run before the next line so m_no_order_image holds the resolved drawable id and not
        // 0.
        getThisPageReID();
        no_data_text.setText("暂无订单");
        no_data_image.setImageResource(m_no_order_image);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting before loadData makes setlist clear the old rows and loadData post the
                // count refresh.
                page = 1;
                hasMore = true;
                loadData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // page is raised before the request and lowered again on failure. For example, if
                // page 3 fails, page returns to 2 and the next load-more asks for 3 again.
                if (hasMore) {
                    page++;
                    loadData();
                } else {
                    // Sends no request and shows the no-more-data footer.
                    refreshlayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        manager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        adapter = new BaseQuickAdapter<OrderListJson.DataBean.ListBean, BaseViewHolder>(R.layout.layout_item_my_all_order,
                datalist) {
            @Override
            protected void convert(BaseViewHolder helper, OrderListJson.DataBean.ListBean item) {
                TextView group_num, goods_zong_price, goods_price_left, goods_price_right, goods_zong_price_left, goods_zong_price_right;
                TextView goods_name, goods_status;
                TextView goods_guige, goods_price;
                TextView remaining_time1, remaining_time2, button;
                RoundedImageView goods_image;

                goods_name = helper.getView(R.id.goods_name);
                goods_status = helper.getView(R.id.goods_status);
                goods_image = helper.getView(R.id.goods_image);
                goods_guige = helper.getView(R.id.goods_guige);
                group_num = helper.getView(R.id.group_num);
                goods_price = helper.getView(R.id.goods_price);
                goods_zong_price = helper.getView(R.id.goods_zong_price);
                remaining_time1 = helper.getView(R.id.remaining_time_1);
                remaining_time2 = helper.getView(R.id.remaining_time_2);
                button = helper.getView(R.id.button);
                GlideUtils.LoadImage(mActivity, goods_image, item.getPath());
                goods_name.setText(item.getProductName());
                goods_guige.setText("数量：" + item.getCount() + "   " + item.getSpecifications());
                goods_price_left = helper.getView(R.id.goods_price_left);
                goods_price_right = helper.getView(R.id.goods_price_right);
                goods_zong_price_right = helper.getView(R.id.goods_zong_price_right);
                goods_zong_price_left = helper.getView(R.id.goods_zong_price_left);
                // Type 1 rows show points: a "积分" unit after the amount, no "￥" sign, and no group
                // text. All other types show a cash price.
                if (item.getType() == 1) {
                    goods_price_right.setText("积分");
                    goods_price_left.setText("");
                    goods_zong_price_right.setText("积分");
                    goods_zong_price_left.setText("");
                    group_num.setText("");
                    goods_price.setText(item.getPoints());
                    goods_zong_price.setText(new BigDecimal(item.getTotalPoints()).toString());
                } else {
                    goods_price_right.setText("");
                    goods_price_left.setText("￥");
                    goods_zong_price_right.setText("");
                    goods_zong_price_left.setText("￥");
                    // The group line depends on count, not on rebateNum. For example, count "2"
                    // with rebateNum 5 shows "参团人数:5人团". A count that is not a number throws
                    // NumberFormatException from parseInt.
                    if (!TextUtils.isEmpty(item.getCount()) && Integer.parseInt(item.getCount()) > 0) {
                        group_num.setText("参团人数:" + item.getRebateNum() + "人团");
                    } else {
                        group_num.setText("");
                    }
                    goods_price.setText(item.getPrice());
                    goods_zong_price.setText(item.getTotalPrice());
                }

                goods_status.setText("待收货");
                // Makes the button visible if the row layout hides it; every row in this list
                // shows the confirm-receipt label.
                if (!button.isShown()) {
                    button.setVisibility(View.VISIBLE);
                }
                button.setText("确认收货");
                remaining_time1.setText("");
                remaining_time2.setText("");
                // The listener is set again on each bind so it captures the current item. A
                // recycled row therefore opens the details of the order it shows now.
                helper.getView(R.id.layout_zong).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mActivity, OrderDetailsActivity.class);
                        intent.putExtra("id", item.getId());
                        startActivity(intent);
                    }
                });
            }
        };
        mRecyclerView.setAdapter(adapter);
    }

    private void getThisPageReID() {
        text_color_red = ReIDUtil.getmyColor(mActivity, R.attr.text_color_red);
        text_color_grey = ReIDUtil.getmyColor(mActivity, R.attr.text_color_gray);
        m_no_order_image = ReIDUtil.getmyDrawableID(mActivity, R.attr.m_no_order_image);
    }

    @Override
    protected void loadData() {
        if (page == 1) {
            // Only first-page loads post the count-refresh event, so order counts update on
            // refresh but not on load-more.
            EventBus.getDefault().post(Constant.PaiZhongMyOrderCountNumberRefresh);
        }
        Map<String, Object> map = Utils.getMap();
        map.put("pageNum", page);
        // Must match the 10 used in setlist's hasMore check; changing one without the other breaks
        // paging.
        map.put("pageSize", 10);
        map.put("status", "3");
        presenter.getlist(mActivity, OrderManageActivity.svp, "https://pay.shop.example/system/order/list", map);
    }

    @Override
    public void setlist(String response) {
        try {
            OrderListJson json = new Gson().fromJson(response, OrderListJson.class);
            // On page 1 the list is cleared before the add, so a refresh replaces the rows; later
            // pages are appended.
            if (page == 1) {
                datalist.clear();
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
            } else {
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                }
            }
            // A full batch means more may follow. 10 rows keep hasMore true, even when nothing
            // remains, and the next load-more then returns 0 and sets it false. 7 rows set it
            // false at once.
            if (json.getData().getList().size() >= 10) {
                hasMore = true;
            } else {
                hasMore = false;
            }
            datalist.addAll(json.getData().getList());
            adapter.notifyDataSetChanged();
            if (datalist.size() <= 0) {
                no_data.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
            } else {
                no_data.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            // Any parse failure or missing data lands here. The spinner is stopped and page rolled
            // back, just as a service error is handled.
            if (page == 1) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
            } else {
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                }
            }
            if (page > 1) {
                page--;
            }
            // The rows already loaded stay on screen, so the empty view appears only if nothing
            // was loaded before.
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
    public void showProgress() {

    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void setServiceErr(String msg) {
        // Ends whichever animation the failed request started, judged by page. page has not yet
        // been rolled back at this point.
        if (page == 1) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
        if (page > 1) {
            page--;
        }
    }

    /**
     * Runs on the main thread because it changes paging state and starts a load. String events
     * with any other value are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChange(String eventCode) {
        if (Constant.PaiZhongMyOrderWaitGetGoodsRefresh.equals(eventCode)) {
            page = 1;
            hasMore = true;
            loadData();
        }
    }
}
