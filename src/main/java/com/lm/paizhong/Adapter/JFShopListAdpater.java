/*
 * Binds points-mall goods to rows of layout_item_jf_shop_list. Each bind makes the image a mywidth
 * square, loads it through GlideUtils and fills the name and points. It sets a tap on the whole
 * row that starts JFGoodDetailActivity with only the goods id. Count and items are read straight
 * from the caller's list.
 */
package com.lm.paizhong.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lm.paizhong.DataBean.JFGoodsJson;
import com.lm.paizhong.HomePage.JFShopMall.JFGoodDetailActivity;
import com.lm.paizhong.R;
import com.lm.paizhong.Utils.GlideUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * Points-mall goods in two columns, with square images and their price in points; a tap opens the
 * points goods detail. The list is the caller's, refilled in place before notifyDataSetChanged.
 */
public class JFShopListAdpater extends RecyclerView.Adapter<JFShopListAdpater.ItemHolder> {
    private final Context context;
    private final List<JFGoodsJson.DataBean.LowerBean> data;
    /**
     * Square image side in pixels, applied to both dimensions on every bind.
     */
    private final int mywidth;

    public JFShopListAdpater(Context context, List<JFGoodsJson.DataBean.LowerBean> data, int mywidth) {
        this.context = context;
        this.data = data;
        this.mywidth = mywidth;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(context).inflate(R.layout.layout_item_jf_shop_list, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        final JFGoodsJson.DataBean.LowerBean bean = data.get(position);
        // Replaces the layout's image size; setLayoutParams makes the change take effect.
        ViewGroup.LayoutParams layoutParams = holder.image.getLayoutParams();
        layoutParams.height = mywidth;
        layoutParams.width = mywidth;
        holder.image.setLayoutParams(layoutParams);
        GlideUtils.LoadImage(context, holder.image, bean.getPath());
        holder.title.setText(bean.getName());
        holder.points.setText(bean.getPoints());
        // The listener sits on itemView, so a tap anywhere in the row opens the detail; the id is
        // sent as a String extra.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, JFGoodDetailActivity.class);
                intent.putExtra("id", "" + bean.getId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Caches the title, points and image views per holder.
     */
    class ItemHolder extends RecyclerView.ViewHolder {
        private final TextView title, points;
        private final RoundedImageView image;

        ItemHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            points = itemView.findViewById(R.id.points);
            image = itemView.findViewById(R.id.image);
        }
    }
}
