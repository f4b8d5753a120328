/*
 * Shows a paged, pull-to-refresh list of orders requested with a fixed status filter, marks every
 * row as completed, and opens OrderDetailsActivity when a row is tapped. Pull-down resets page to
 * 1, and pull-up advances it while hasMore holds; both go through loadData, which builds the
 * request map for the presenter. setlist parses the JSON reply, replaces datalist on page 1 or
 * appends to it otherwise, and sets hasMore from the row count. setlist's catch branch and
 * setServiceErr stop the spinner and step page back after a failed later page. A matching EventBus
 * string message also forces a reload from page 1.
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
import com.lm.paizhong.MyPZModel.OrderCompleteFragmentModel;
import com.lm.paizhong.MyPZPresenter.OrderCompleteFragmentPresenter;
import com.lm.paizhong.MyPZView.OrderCompleteFragmentView;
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

/**
 * createView returns this, so the fragment itself is the view side of its model, view and
 * presenter trio, which is why it implements OrderCompleteFragmentView.
 */
public class OrderCompleteFragment extends BaseFragment<OrderCompleteFragmentModel, OrderCompleteFragmentView, OrderCompleteFragmentPresenter> implements OrderCompleteFragmentView {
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
     * Drawable resource id resolved from the current theme in getThisPageReID; it stays 0 until
     * that method has run, so initView resolves it before using it.
     */
    private int m_no_order_image;

    /**
     * Backing list handed to the adapter by reference; setlist changes it in place and then
     * notifies the adapter, so it must not be reassigned.
     */
    List<OrderListJson.DataBean.ListBean> datalist = new ArrayList<>();
    private BaseQuickAdapter<OrderListJson.DataBean.ListBean, BaseViewHolder> adapter;
    /**
     * Whether the last page came back full; load-more only requests another page while this is
     * true, and both refresh paths set it back to true.
     */
    private boolean hasMore = true;
    private int text_color_red, text_color_grey;

    /**
     * 1-based page number of the most recent request; setlist and the error paths read it to
     * choose between replacing and appending, and to roll back.
     */
    private int page=1;

    /**
     * Registration runs on every start, but the guard skips it when already registered, because
     * EventBus throws on a second registration of the same subscriber after a stop and restart.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Unregistering only on destroy means onChange still receives reload messages while the
     * fragment is stopped but alive.
     */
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
    protected void initView(View view, Bundle savedInstanceState) {
        // The theme lookups must come first because the empty-state image set below uses
        // m_no_order_image.
        getThisPageReID();

        no_data_text.setText("暂无订单");
        no_data_image.setImageResource(m_no_order_image);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                // Refresh starts over: page 1 makes setlist clear datalist instead of appending,
                // and hasMore is re-armed for load-more.
                page = 1;
                hasMore = true;
                loadData();
                // Passing 10000 ms makes the spinner stop on its own after ten seconds if no reply
                // arrives; setlist and setServiceErr finish it earlier when one does.
                refreshlayout.finishRefresh(10000);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshlayout) {
                // Example: after a full page of 10 rows, page 1 becomes 2 and another request goes
                // out; after a short page hasMore is false, and the footer is marked as having no
                // more data without any request.
                if (hasMore) {
                    page++;
                    loadData();
                    refreshlayout.finishLoadMore(10000);
                } else {
                    refreshlayout.finishLoadMoreWithNoMoreData();
                }
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);

        // Rows are recycled, so convert writes every label in both branches and clears the button
        // and timer views; leaving any of them unset would show text left over from a previously
        // bound order.
        adapter = new BaseQuickAdapter<OrderListJson.DataBean.ListBean, BaseViewHolder>(R.layout.layout_item_my_all_order, datalist) {
            @Override
            protected void convert(BaseViewHolder helper, final OrderListJson.DataBean.ListBean item) {
                TextView goods_name = helper.getView(R.id.goods_name);
                TextView goods_status = helper.getView(R.id.goods_status);
                RoundedImageView goods_image = helper.getView(R.id.goods_image);
                TextView goods_guige = helper.getView(R.id.goods_guige);
                TextView group_num = helper.getView(R.id.group_num);
                TextView goods_price = helper.getView(R.id.goods_price); //单价
                TextView goods_zong_price = helper.getView(R.id.goods_zong_price); //总价
                TextView remaining_time_1 = helper.getView(R.id.remaining_time_1);
                TextView remaining_time_2 = helper.getView(R.id.remaining_time_2);
                TextView button = helper.getView(R.id.button);

                GlideUtils.LoadImage(mActivity, goods_image, item.getPath());
                goods_name.setText(item.getProductName());
                goods_guige.setText("数量：" + item.getCount() + "   " + item.getSpecifications());
                TextView goods_price_left = helper.getView(R.id.goods_price_left);
                TextView goods_price_right = helper.getView(R.id.goods_price_right);
                TextView goods_zong_price_right = helper.getView(R.id.goods_zong_price_right);
                TextView goods_zong_price_left = helper.getView(R.id.goods_zong_price_left);
                // Type 1 shows point amounts with the unit text on the right and no group line;
                // every other type shows prices with the currency sign on the left and no unit
                // text.
                if (item.getType() == 1){ //积分类型
                    goods_price_right.setText("积分");
                    goods_price_left.setText("");
                    goods_zong_price_right.setText("积分");
                    goods_zong_price_left.setText("");
                    group_num.setText("");
                    goods_price.setText(item.getPoints());
                    goods_zong_price.setText(new BigDecimal(item.getTotalPoints()).toString());
                }else {
                    goods_price_right.setText("");
                    goods_price_left.setText("￥");
                    goods_zong_price_right.setText("");
                    goods_zong_price_left.setText("￥");
                    // The group line appears only when the count string is non-empty and parses to
                    // more than zero; otherwise it is blanked so a recycled row does not keep an
                    // earlier value.
                    if (!TextUtils.isEmpty(item.getCount()) && Integer.parseInt(item.getCount()) > 0) {
                        group_num.setText("参团人数:" + item.getRebateNum() + "人团");
                    } else {
                        group_num.setText("");
                    }
                    goods_price.setText(item.getPrice());
                    goods_zong_price.setText(item.getTotalPrice());
                }
                goods_status.setText("已完成");
                button.setText("");
                button.setVisibility(View.GONE);
                remaining_time_1.setText("");
                remaining_time_2.setText("");

                // Tapping the row opens the details screen for this order, passing its id under
                // the extra key "id".
                helper.getView(R.id.layout_zong).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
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
        // Only first-page loads post the count-refresh message, so paging further down does not
        // repeat it; pull-down and onChange reloads both reach this branch.
        if (page == 1) {
            EventBus.getDefault().post(Constant.PaiZhongMyOrderCountNumberRefresh);
        }
        // pageSize is fixed at 10, the same threshold setlist uses to decide hasMore; changing one
        // without the other breaks the end-of-list detection.
        Map<String, Object> map = Utils.getMap();
        map.put("pageNum", page);
        map.put("pageSize", 10);
        map.put("status", "4");
        presenter.getlist(mActivity, OrderManageActivity.svp, "https://pay.shop.example/system/order/list", map);
    }

    @Override
    public void setlist(String data) {
        try {
            OrderListJson orderListJson = new Gson().fromJson(data, OrderListJson.class);

            // Page 1 replaces the list and ends the refresh spinner, while later pages append and
            // end the load-more spinner; the null checks cover a reply arriving after unbind has
            // cleared the view fields.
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

            // A page with 10 or more rows is taken as full, so another page may exist; for example
            // 10 rows keeps hasMore true, while 7 rows sets it false and the next pull-up sends no
            // request.
            if (orderListJson.getData().getList().size() >= 10) {
                hasMore = true;
            } else {
                hasMore = false;
            }
            datalist.addAll(orderListJson.getData().getList());
            adapter.notifyDataSetChanged();

            //处理缺省图
            if (datalist.size() <= 0) {
                no_data.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
            } else {
                no_data.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
            }
        } catch (Exception ex) {
            // Any failure while parsing or reading the reply, such as malformed JSON or a missing
            // data or list field, lands here: the spinner for the current mode is stopped and the
            // empty state is recomputed from the list already shown.
            if (page == 1) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
            } else {
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                }
            }

            //处理缺省图
            if (page > 1) {
                // Rolling back means the failed page is requested again on the next pull-up; for
                // example a failure on page 3 leaves page at 2, so load-more asks for 3 again, and
                // page 1 never drops below 1.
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

    /**
     * Delivered on the main thread because it restarts paging and, through setlist, touches views;
     * any other string posted on the bus is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChange(String message) {
        if (Constant.PaiZhongMyOrderCompleteRefresh.equals(message)) {
            page = 1;
            hasMore = true;
            loadData();
        }
    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void setServiceErr(String msg) {
        // Service errors end whichever spinner the current page started and undo the page advance,
        // like the catch branch in setlist, but leave the list and the empty state untouched.
        if (page == 1) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
        if (page > 1) {
            page--;
        }
    }

    @Override
    public OrderCompleteFragmentModel createModel() {
        return new OrderCompleteFragmentModel();
    }

    @Override
    public OrderCompleteFragmentPresenter createPresenter() {
        return new OrderCompleteFragmentPresenter();
    }

    @Override
    public OrderCompleteFragmentView createView() {
        return this;
    }
}
