/*
 * Feeds a grid of recommended goods through the usual BaseAdapter pattern. getView inflates the
 * cell layout only when no reused view is passed in, and keeps its child views in a ViewHolder
 * stored as the view's tag. It then fills the name, the promotion price and a square picture of
 * side mWidth. It also adds a click that opens the original goods detail screen.
 */
package com.lm.paizhong.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lm.paizhong.DataBean.ShopRecommendGoodJson;
import com.lm.paizhong.HomePage.HomePage.GoodsDetailOriginalActivity;
import com.lm.paizhong.R;
import com.lm.paizhong.Utils.GlideUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ShopGoodRecommendAdapter extends BaseAdapter {
    private Context context;
    private List<ShopRecommendGoodJson.DataBean.ListBean> datalist = new ArrayList<>();
    private LayoutInflater inflater;
    private int mWidth;


    public ShopGoodRecommendAdapter(Context context, List<ShopRecommendGoodJson.DataBean.ListBean> datalist, int mWidth) {
        this.context = context;
        this.datalist = datalist;
        this.mWidth = mWidth;
        inflater = LayoutInflater.from(context);
    }


    @Override
    public int getCount() {
        return datalist.size();
    }

    @Override
    public ShopRecommendGoodJson.DataBean.ListBean getItem(int position) {
        return datalist.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id, so ids do not stay stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means no reused cell is available, so a new one is inflated and its
        // holder created. Otherwise the holder is read back from the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_gridview_item_shop_recommend_good, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.proName = convertView.findViewById(R.id.proName);
            viewHolder.promotionPrice = convertView.findViewById(R.id.promotionPrice);
            viewHolder.imgUrl = convertView.findViewById(R.id.imgUrl);
            viewHolder.layout_zong = convertView.findViewById(R.id.layout_zong);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final ShopRecommendGoodJson.DataBean.ListBean bean = datalist.get(position);
        viewHolder.proName.setText(bean.getName());
        viewHolder.promotionPrice.setText(new BigDecimal(bean.getSkuMinPromotionPrice()).toString());
        ViewGroup.LayoutParams layoutParams = viewHolder.imgUrl.getLayoutParams();
        // Setting width and height both to mWidth, in pixels, makes the image a square.
        layoutParams.height = mWidth;
        layoutParams.width = mWidth;
        viewHolder.imgUrl.setLayoutParams(layoutParams);
        GlideUtils.LoadImage(context, viewHolder.imgUrl, bean.getUrl());
        viewHolder.layout_zong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, GoodsDetailOriginalActivity.class);
                // Extras for the detail screen: type "0", the id as a String, and the image url
                // and name.
                intent.putExtra("type", "0");
                intent.putExtra("id", "" + bean.getId());
                intent.putExtra("imageUrl", bean.getUrl());
                intent.putExtra("goodsName", bean.getName());
                context.startActivity(intent);
            }
        });

        return convertView;
    }

    /**
     * The cached child views of one grid cell, attached to the cell with setTag.
     */
    class ViewHolder {
        private TextView proName, promotionPrice;
        private RoundedImageView imgUrl;
        private LinearLayout layout_zong;
    }
}
