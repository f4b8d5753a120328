/*
 * Shows recommended goods in a RecyclerView over a list given at construction. onCreateViewHolder
 * inflates the item layout into an ItemHolder that keeps its child views. onBindViewHolder sizes
 * the picture to a square of side mywidth, loads it, fills the name and both price strings, and
 * sets a click that opens the goods detail screen for that item.
 */
package com.lm.paizhong.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lm.paizhong.DataBean.ShopRecommendGoodJson;
import com.lm.paizhong.HomePage.HomePage.GoodsDetailActivity;
import com.lm.paizhong.R;
import com.lm.paizhong.Utils.GlideUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class PlatformHotGoodsListAdpater extends RecyclerView.Adapter<PlatformHotGoodsListAdpater.ItemHolder> {
    private final Context context;
    private final List<ShopRecommendGoodJson.DataBean.ListBean> data;
    /**
     * Side length in pixels of the square product image, applied to both width and height on each
     * bind.
     */
    private final int mywidth;

    public PlatformHotGoodsListAdpater(Context context, List<ShopRecommendGoodJson.DataBean.ListBean> data, int mywidth) {
        this.context = context;
        this.data = data;
        this.mywidth = mywidth;
    }

    @Override
    public PlatformHotGoodsListAdpater.ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(context).inflate(R.layout.layout_item_home_tuijian, parent, false));
    }

    @Override
    public void onBindViewHolder(final PlatformHotGoodsListAdpater.ItemHolder holder, int position) {
        final ShopRecommendGoodJson.DataBean.ListBean bean = data.get(position);
        ViewGroup.LayoutParams layoutParams = holder.image.getLayoutParams();
        layoutParams.height = mywidth;
        layoutParams.width = mywidth;
        // The params object is changed in place and set back, so the image view lays out with the
        // new size.
        holder.image.setLayoutParams(layoutParams);

        GlideUtils.LoadImage(context, holder.image, bean.getUrl());
        holder.title.setText(bean.getName());
        holder.price.setText(bean.getSkuMinPrice());
        holder.promotionPrice.setText(bean.getSkuMinPromotionPrice());
        holder.layout_zong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, GoodsDetailActivity.class);
                // Extras for the detail screen: type "0", the id turned into a String by
                // concatenation, and the item's image url and name.
                intent.putExtra("type", "0");
                intent.putExtra("id", "" + bean.getId());
                intent.putExtra("imageUrl", bean.getUrl());
                intent.putExtra("goodsName", bean.getName());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are bound.
        if (data != null) {
            return data.size();
        }
        return 0;
    }

    /**
     * Holds one item's child views, looked up once per inflated layout rather than on every bind.
     */
    public class ItemHolder extends RecyclerView.ViewHolder {
        private final TextView title, price, promotionPrice;
        private final RoundedImageView image;
        private final LinearLayout layout_zong;

        public ItemHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            price = itemView.findViewById(R.id.price);
            promotionPrice = itemView.findViewById(R.id.promotionPrice);
            image = itemView.findViewById(R.id.image);
            layout_zong = itemView.findViewById(R.id.layout_zong);
        }
    }
}
