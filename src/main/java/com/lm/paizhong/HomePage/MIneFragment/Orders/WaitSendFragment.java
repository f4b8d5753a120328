/*
 * Lists orders fetched with status "2" and draws each row itself through an anonymous
 * BaseQuickAdapter built on datalist. Paging follows the same path as the waiting-payment list:
 * the refresh and load-more listeners set page and hasMore and call loadData, and the presenter
 * replies through setlist or setServiceErr. A page-1 response replaces the rows and later pages
 * append them. Because the adapter holds the same list object, setlist only changes datalist and
 * calls notifyDataSetChanged. The EventBus handler onChange reloads from page 1 when
 * PaiZhongMyOrderWaitSeendRefresh is posted.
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
import com.lm.paizhong.MyPZModel.WaitSendFragmentModel;
import com.lm.paizhong.MyPZPresenter.WaitSendFragmentPresenter;
import com.lm.paizhong.MyPZView.WaitSendFragmentView;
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

public class WaitSendFragment extends BaseFragment<WaitSendFragmentModel, WaitSendFragmentView, WaitSendFragmentPresenter>
        implements WaitSendFragmentView {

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
     * Built on datalist itself, so datalist must only be cleared and refilled; assigning a new
     * list would leave the adapter showing the old one.
     */
    private BaseQuickAdapter<OrderListJson.DataBean.ListBean, BaseViewHolder> adapter;

    private int text_color_red, text_color_grey;
    /**
     * Shared with the adapter; cleared on a page-1 response and appended for later pages.
     */
    List<OrderListJson.DataBean.ListBean> datalist = new ArrayList<>();
    private boolean hasMore = true;
    /**
     * 1-based page number sent as pageNum; raised before load-more and lowered by the error paths.
     */
    private int page = 1;
    private int m_no_order_image;

    @Override
    public void onStart() {
        super.onStart();
        // onStart can run more than once, and EventBus throws if the same subscriber registers
        // twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the EventBus subscription needs releasing here; this list runs no timer.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getFragmentLayoutID() {
        return R.layout.fragment_my_order;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        getThisPageReID();
        no_data_text.setText("暂无订单");
        no_data_image.setImageResource(m_no_order_image);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts at page 1 and lets load-more run again.
                page = 1;
                hasMore = true;
                loadData();
                // Closes the spinner after 10000 ms as a fallback; setlist and setServiceErr close
                // it sooner.
                refreshLayout.finishRefresh(10000);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // After a short page, load-more shows the no-more-data footer and sends no
                // request.
                if (hasMore) {
                    page++;
                    loadData();
                    refreshLayout.finishLoadMore(10000);
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        // convert binds one recycled row, so each branch sets every text view, even to "", to
        // clear values left by an earlier item.
        adapter = new BaseQuickAdapter<OrderListJson.DataBean.ListBean, BaseViewHolder>(R.layout.layout_item_my_all_order, datalist) {
            @Override
            protected void convert(BaseViewHolder helper, OrderListJson.DataBean.ListBean item) {
                TextView goodsName = helper.getView(R.id.goods_name);
                TextView goodsStatus = helper.getView(R.id.goods_status);
                RoundedImageView goodsImage = helper.getView(R.id.goods_image);
                TextView goodsSpec = helper.getView(R.id.goods_guige);
                TextView groupNum = helper.getView(R.id.group_num);
                TextView goodsPrice = helper.getView(R.id.goods_price);
                TextView totalPrice = helper.getView(R.id.goods_zong_price);

                TextView remaining_time_1 = helper.getView(R.id.remaining_time_1);
                TextView remaining_time_2 = helper.getView(R.id.remaining_time_2);

                TextView button = helper.getView(R.id.button);

                TextView goods_price_left = helper.getView(R.id.goods_price_left);//￥
                TextView goods_price_right = helper.getView(R.id.goods_price_right);//积分

                // Image, name and the "数量：count specifications" line are filled the same way for
                // every order type.
                GlideUtils.LoadImage(mActivity, goodsImage, item.getPath());
                goodsName.setText(item.getProductName());
                goodsSpec.setText("数量：" + item.getCount() + "   " + item.getSpecifications());

                TextView goods_zong_price_right = helper.getView(R.id.goods_zong_price_right);//小计 积分
                TextView goods_zong_price_left = helper.getView(R.id.goods_zong_price_left);//小计 ￥

                //普通订单是金额，积分订单是 积分
                if (item.getType() == 1) {
                    // Type 1 orders show points: the unit label goes on the right, the ￥ sign and
                    // group line are emptied, and the total goes through BigDecimal before
                    // display.
                    goods_price_right.setText("积分");
                    goods_price_left.setText("");

                    goods_zong_price_right.setText("积分");
                    goods_zong_price_left.setText("");


                    groupNum.setText("");
                    goodsPrice.setText(item.getPoints());
                    totalPrice.setText(new BigDecimal(item.getTotalPoints()).toString());
                } else {
                    // Other types show money: ￥ on the left, unit label emptied.
                    goods_price_right.setText("");
                    goods_price_left.setText("￥");

                    goods_zong_price_right.setText("");
                    goods_zong_price_left.setText("￥");

                    // The group line appears only when count parses to a positive number. Example:
                    // count "2" and rebateNum 3 give "参团人数:3人团"; count "0" or empty gives an empty
                    // line. Integer.parseInt throws on text that is not a number.
                    if (!TextUtils.isEmpty(item.getCount())) {
                        if (Integer.parseInt(item.getCount()) > 0) {
                            groupNum.setText("参团人数:" + item.getRebateNum() + "人团");
                        } else {
                            groupNum.setText("");
                        }
                    } else {
                        groupNum.setText("");
                    }
                    goodsPrice.setText(item.getPrice());//单品价格
                    totalPrice.setText(item.getTotalPrice());//小计
                }

                // Every row in this list shows the same status and button text, and both countdown
                // fields are blanked.
                goodsStatus.setText("待发货");
                // Makes the button visible in case the recycled view left it hidden.
                if (!button.isShown()) {
                    button.setVisibility(View.VISIBLE);
                }
                button.setText("提醒发货");
                remaining_time_1.setText("");
                remaining_time_2.setText("");

                // The listener is set again on each bind so it captures this row's item and opens
                // OrderDetailsActivity with its id under the "id" extra.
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
        if (page == 1) {
            EventBus.getDefault().post(Constant.PaiZhongMyOrderCountNumberRefresh);
        }

        Map<String, Object> map = Utils.getMap();
        map.put("pageNum", page);
        map.put("pageSize", 10);
        // Status "2" selects this list's orders from the same endpoint WaitPayOrderFragment uses
        // with "1".
        map.put("status", "2");
        // The reply comes back later through setlist or setServiceErr.
        presenter.getlist(mActivity, OrderManageActivity.svp, "https://pay.shop.example/system/order/list", map);
    }

    @Override
    public void setlist(String response) {
        try {
            OrderListJson json = new Gson().fromJson(response, OrderListJson.class);
            if (page == 1) {
                datalist.clear();
                if (refreshLayout != null)
                    refreshLayout.finishRefresh();
            } else {
                if (refreshLayout != null)
                    refreshLayout.finishLoadMore();
            }
            // A full page of 10 keeps load-more enabled; fewer rows switch it off.
            if (json.getData().getList().size() >= 10) {
                hasMore = true;
            } else {
                hasMore = false;
            }

            datalist.addAll(json.getData().getList());
            // notifyDataSetChanged is enough, because the adapter reads datalist directly.
            adapter.notifyDataSetChanged();
            // Shows the empty state or the list, based on the total rows held.
            if (datalist.size() <= 0) {  //暂无订单
                no_data.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
            } else {
                no_data.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            // Closes the indicator that matches the request kind, then steps page back so the next
            // pull retries it.
            if (page == 1) {
                if (refreshLayout != null) refreshLayout.finishRefresh();
            } else {
                if (refreshLayout != null) refreshLayout.finishLoadMore();
            }

            if (page > 1) {
                page--;
            }
            if (datalist.size() <= 0) {  //暂无订单
                no_data.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
            } else {
                no_data.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void setServiceErr(String response) {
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
    public void showProgress() {

    }

    @Override
    public void showToast(String message) {

    }

    @Override
    public WaitSendFragmentModel createModel() {
        return new WaitSendFragmentModel();
    }

    @Override
    public WaitSendFragmentPresenter createPresenter() {
        return new WaitSendFragmentPresenter();
    }

    @Override
    public WaitSendFragmentView createView() {
        return this;
    }


    //收到通知 刷新数据 重新加载
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChange(String WhatFresh) {
        // The comparison skips every other String event, including the count-refresh string that
        // loadData posts.
        if (Constant.PaiZhongMyOrderWaitSeendRefresh.equals(WhatFresh)) {
            page = 1;
            hasMore = true;
            loadData();
        }
    }
}
