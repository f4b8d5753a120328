/*
 * Binds one group-buy order row in a RecyclerView, called through BaseRecyclerAdapter's convert
 * with the row holder and the full list. The constructor stores the type and status that are
 * forwarded to the detail screen, and the isSkip switch that decides whether tapping a row
 * navigates. It also resolves the two result-badge drawables once. convert fills text, prices and
 * the participant avatars in a FlowLayout, and may insert a "1" placeholder at the head of the
 * bean's avatar list. It then picks the badge and countdown from the string status.
 */
package com.lm.paizhong.Adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lm.paizhong.DataBean.PaiDanListJson;
import com.lm.paizhong.HomePage.MIneFragment.PaiDan.PaiDanDetailsActivity;
import com.lm.paizhong.R;
import com.lm.paizhong.Utils.DateUtils;
import com.lm.paizhong.Utils.GlideUtils;
import com.lm.paizhong.Utils.ReIDUtil;
import com.lm.paizhong.Views.FlowLayout;
import com.makeramen.roundedimageview.RoundedImageView;

import java.math.BigDecimal;
import java.util.List;

public class PaiDanListAdapter extends BaseRecyclerAdapter<PaiDanListJson.DataBean> {
    /**
     * Drawable resource ids for the success and failure badges. They are resolved from theme
     * attributes in the constructor and reused by every bind.
     */
    private int m_chenggong, m_jingpaishibai;

    private void getThisPageReID() {
        m_chenggong = ReIDUtil.getmyDrawableID(context, R.attr.m_chenggong);
        m_jingpaishibai = ReIDUtil.getmyDrawableID(context, R.attr.m_jingpaishibai);
    }

    private int type, status;
    private Boolean isSkip;

    public PaiDanListAdapter(Context context, int layoutResId, boolean isSkip, int type, int status) {
        super(context, layoutResId);
        this.isSkip = isSkip;
        this.type = type;
        this.status = status;
        getThisPageReID();
    }

    @Override
    public void convert(BaseRecyclerHolder holder, List<PaiDanListJson.DataBean> datas, int position) {
        final PaiDanListJson.DataBean paiDan = datas.get(position);
        TextView goods_name = holder.getView(R.id.goods_name);
        RoundedImageView goods_image = holder.getView(R.id.goods_image);
        TextView goods_guige = holder.getView(R.id.goods_guige);
        TextView group_num = holder.getView(R.id.group_num);

        TextView goods_price = holder.getView(R.id.goods_price);
        TextView goods_zong_price = holder.getView(R.id.goods_zong_price);

        TextView remaining_time_1 = holder.getView(R.id.remaining_time_1);
        TextView remaining_time_2 = holder.getView(R.id.remaining_time_2);

        ImageView goods_status = holder.getView(R.id.goods_status);

        goods_name.setText(paiDan.getName());
        GlideUtils.LoadImage(context, goods_image, paiDan.getImageHead());
        goods_guige.setText("数量：" + paiDan.getCount() + "   " + paiDan.getPav());
        group_num.setText("参团人数：" + paiDan.getNum());

        goods_price.setText(new BigDecimal(paiDan.getPrice()).toString());
        goods_zong_price.setText(new BigDecimal(paiDan.getAllPrice()).toString());

        // A placeholder put in by an earlier bind of this row counts as put in, so a bind adds at most one.
        boolean isShow = !paiDan.getUserHead().isEmpty() && "1".equals(paiDan.getUserHead().get(0));
        //参团人数多于头像数时在头像列表前插入占位项
        if (!isShow && paiDan.getNum() > paiDan.getUserHead().size()) {
            // The insert changes the bean's own list, so the placeholder is still there on the
            // next bind, where the isShow check finds it. It also travels with the bean in the
            // Serializable extra. For example, num 5 with 3 heads becomes ["1", h1, h2, h3].
            paiDan.getUserHead().add(0, "1");
            isShow = true;
        }
        FlowLayout flowLayout = holder.getView(R.id.flowLayout);
        // The FlowLayout is cleared before the new urls are set, because a reused row may still
        // hold the previous order's avatars.
        flowLayout.removeList();
        flowLayout.setFlag(true);
        flowLayout.setUrls(paiDan.getUserHead());

        // Copied into a final local so the anonymous listener can capture the value computed for
        // this bind.
        final boolean finalIsShow = isShow;
        holder.getView(R.id.layout_zong).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With isSkip false the row still has a listener, but a tap does nothing, so the
                // list is display-only.
                if (!isSkip) {
                    return;
                }
                Intent intent = new Intent(context, PaiDanDetailsActivity.class);
                intent.putExtra("orderType", type);
                intent.putExtra("orderStatus", status);
                intent.putExtra("orderNo", paiDan.getOrderNo());
                intent.putExtra("isShow", finalIsShow);
                Bundle bundle = new Bundle();
                bundle.putSerializable("dataBean", paiDan);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        // Statuses "0", "1" and "9" are in progress: no badge, and a countdown when lastTime is
        // non-zero. Statuses "-1", "11", "12" and "20" show the failure badge and "10" the success
        // badge, both with the timer cleared.
        switch (paiDan.getStatus()) {
            case "0":
            case "1":
            case "9":
                // Resource id 0 clears any badge left over from a reused row.
                goods_status.setImageResource(0);
                if (0 != paiDan.getLastTime()) {
                    remaining_time_1.setText("剩余：");
                    remaining_time_2.setText("");
                    remaining_time_2.setText(DateUtils.Second2Date(paiDan.getLastTime()));
                } else {
                    remaining_time_1.setText("");
                    remaining_time_2.setText("");
                }
                break;
            case "-1":
            case "11":
            case "12":
            case "20":
                goods_status.setImageResource(m_jingpaishibai);
                remaining_time_1.setText("");
                remaining_time_2.setText("");
                break;
            case "10":
                goods_status.setImageResource(m_chenggong);
                remaining_time_1.setText("");
                remaining_time_2.setText("");
                break;
        }
    }
}
