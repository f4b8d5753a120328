/*
 * Binds recommended goods to rows of layout_item_home_tuijian. Each bind sizes the image to a
 * mywidth square and loads it through GlideUtils. It fills the name, price and promotion price,
 * and sets a tap that starts GoodsDetailActivity with the goods' id, image path and name as
 * extras. The adapter owns no copy of the data: it reads the caller's list on every count and
 * bind.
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

import com.lm.paizhong.DataBean.HomeTuiJianBean;
import com.lm.paizhong.HomePage.HomePage.GoodsDetailActivity;
import com.lm.paizhong.R;
import com.lm.paizhong.Utils.GlideUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * The home page's recommended goods in two columns, with square images; a tap opens the goods
 * detail. The list is the caller's, refilled in place before notifyDataSetChanged.
 */
public class HomePageTuiJianListAdpater extends RecyclerView.Adapter<HomePageTuiJianListAdpater.ItemHolder> {
    private final Context context;
    private final List<HomeTuiJianBean.DataBean.LowerBean> data;
    /**
     * Side of each square image in pixels, used for both width and height; for example, 540 gives
     * a 540 by 540 image whatever size the layout declares.
     */
    private final int mywidth;

    public HomePageTuiJianListAdpater(Context context, List<HomeTuiJianBean.DataBean.LowerBean> data, int mywidth) {
        this.context = context;
        this.data = data;
        this.mywidth = mywidth;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(context).inflate(R.layout.layout_item_home_tuijian, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        final HomeTuiJianBean.DataBean.LowerBean bean = data.get(position);
        // Overrides the size from the layout; setLayoutParams is needed so the new size triggers a
        // relayout.
        ViewGroup.LayoutParams layoutParams = holder.image.getLayoutParams();
        layoutParams.height = mywidth;
        layoutParams.width = mywidth;
        holder.image.setLayoutParams(layoutParams);
        GlideUtils.LoadImage(context, holder.image, bean.getPath());
        holder.title.setText(bean.getName());
        holder.price.setText(bean.getPrice());
        holder.promotionPrice.setText(bean.getPromotionPrice());
        // A new listener on each bind captures this position's bean, replacing the listener left
        // by the holder's previous item. The id is turned into a String before it is put, so the
        // receiver reads it as a String extra next to type "0".
        holder.layout_zong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, GoodsDetailActivity.class);
                intent.putExtra("type", "0");
                intent.putExtra("id", "" + bean.getId());
                intent.putExtra("imageUrl", bean.getPath());
                intent.putExtra("goodsName", bean.getName());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Finds the row's views once per holder, so binds skip findViewById.
     */
    class ItemHolder extends RecyclerView.ViewHolder {
        private final TextView title, price, promotionPrice;
        private final RoundedImageView image;
        private final LinearLayout layout_zong;

        ItemHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            price = itemView.findViewById(R.id.price);
            promotionPrice = itemView.findViewById(R.id.promotionPrice);
            image = itemView.findViewById(R.id.image);
            layout_zong = itemView.findViewById(R.id.layout_zong);
        }
    }
}
