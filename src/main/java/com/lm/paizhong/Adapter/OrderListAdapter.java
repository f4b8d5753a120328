/*
 * Binds one order row in a RecyclerView list. BaseRecyclerAdapter calls convert with the row's
 * holder and the full data list. convert fills in the picture, name, quantity and specification,
 * then shows prices as points or as yuan depending on the order type. It maps the numeric status
 * to a status label and an action button, lets an applyType of "3" override both, and adds a click
 * that opens the order detail screen. A countdown appears only for unpaid orders, and every label
 * is written on each branch because row views are reused across orders.
 */
package com.lm.paizhong.Adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lm.paizhong.DataBean.OrderListJson;
import com.lm.paizhong.HomePage.MIneFragment.Orders.OrderDetailsActivity;
import com.lm.paizhong.R;
import com.lm.paizhong.Utils.DateUtils;
import com.lm.paizhong.Utils.GlideUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.math.BigDecimal;
import java.util.List;

public class OrderListAdapter extends BaseRecyclerAdapter<OrderListJson.DataBean.ListBean> {
    public OrderListAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    @Override
    public void convert(BaseRecyclerHolder holder, List<OrderListJson.DataBean.ListBean> datas, int position) {
        final OrderListJson.DataBean.ListBean bean = datas.get(position);
        TextView goods_name = holder.getView(R.id.goods_name);
        TextView goods_status = holder.getView(R.id.goods_status);
        RoundedImageView goods_image = holder.getView(R.id.goods_image);
        TextView goods_guige = holder.getView(R.id.goods_guige);
        TextView group_num = holder.getView(R.id.group_num);

        TextView goods_price = holder.getView(R.id.goods_price);
        TextView goods_zong_price = holder.getView(R.id.goods_zong_price);

        TextView remaining_time_1 = holder.getView(R.id.remaining_time_1);
        TextView remaining_time_2 = holder.getView(R.id.remaining_time_2);

        TextView goods_price_left = holder.getView(R.id.goods_price_left);
        TextView goods_price_right = holder.getView(R.id.goods_price_right);
        TextView button = holder.getView(R.id.button);

        GlideUtils.LoadImage(context, goods_image, bean.getPath());
        goods_name.setText(bean.getProductName());
        goods_guige.setText("数量：" + bean.getCount() + "   " + bean.getSpecifications());
        TextView goods_zong_price_right = holder.getView(R.id.goods_zong_price_right);
        TextView goods_zong_price_left = holder.getView(R.id.goods_zong_price_left);
        // Type 1 is a points order: the unit shows as the "积分" suffix with no currency sign, the
        // group-size line is blanked, and prices come from the points fields. Any other type is
        // priced in yuan with a "￥" prefix.
        if (bean.getType() == 1) {
            goods_price_right.setText("积分");
            goods_price_left.setText("");

            goods_zong_price_right.setText("积分");
            goods_zong_price_left.setText("");

            group_num.setText("");
            goods_price.setText(bean.getPoints());
            goods_zong_price.setText(new BigDecimal(bean.getTotalPoints()).toString());
        } else {
            goods_price_right.setText("");
            goods_price_left.setText("￥");

            goods_zong_price_right.setText("");
            goods_zong_price_left.setText("￥");

            // The group-size line shows only when count is a non-empty string holding a positive
            // integer; a non-numeric count makes Integer.parseInt throw NumberFormatException. For
            // example, count "2" shows the rebateNum line, while count "0" or "" blanks it.
            if (!TextUtils.isEmpty(bean.getCount()) && Integer.parseInt(bean.getCount()) > 0) {
                group_num.setText("参团人数:" + bean.getRebateNum() + "人团");
            } else {
                group_num.setText("");
            }
            goods_price.setText(bean.getPrice());
            goods_zong_price.setText(bean.getTotalPrice());
        }
        // The button is reset to hidden and empty first, so status 0, 4 or an unknown value leaves
        // no button behind from a reused row. Only statuses 1, 2 and 3 make it visible.
        button.setVisibility(View.GONE);
        button.setText("");
        switch (bean.getStatus()) {
            case 0:
                goods_status.setText("");
                break;
            case 1:
                goods_status.setText("待付款");
                button.setVisibility(View.VISIBLE);
                button.setText("立即付款");
                break;
            case 2:
                goods_status.setText("待发货");
                button.setVisibility(View.VISIBLE);
                button.setText("提醒发货");
                break;
            case 3:
                goods_status.setText("待收货");
                button.setVisibility(View.VISIBLE);
                button.setText("确认收货");
                break;
            case 4:
                goods_status.setText("已完成");
                button.setVisibility(View.GONE);
                button.setText("");
                break;
            default:
                goods_status.setText("");
                break;
        }
        // This runs after the status switch, so a cancelled order (applyType "3") shows "已取消" and
        // no button whatever its status value.
        if ("3".equals(bean.getApplyType())) {
            goods_status.setText("已取消");
            button.setVisibility(View.GONE);
            button.setText("");
        }

        holder.getView(R.id.layout_zong).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, OrderDetailsActivity.class);
                // The detail screen receives only the order id, under the key "id".
                intent.putExtra("id", bean.getId());
                context.startActivity(intent);
            }
        });
        // The countdown appears only for status 1 (awaiting payment) with a non-zero
        // countdownTime, formatted by DateUtils.Second2Date. Every other case clears both labels,
        // so a reused row shows no old timer.
        if (bean.getStatus() == 1 && 0 != bean.getCountdownTime()) {
            remaining_time_1.setText("剩余：");
            remaining_time_2.setText("");
            remaining_time_2.setText(DateUtils.Second2Date(bean.getCountdownTime()));
        } else {
            remaining_time_1.setText("");
            remaining_time_2.setText("");
        }
    }
}
