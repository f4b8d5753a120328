/*
 * A BaseAdapter for one page of a paged grid. All pages share the whole list, and each adapter
 * maps its local positions onto its page by adding pageIndex * pageSize. getView reuses or
 * inflates a cell and fills the name and promotion price. It makes the image a square of
 * imageWidth and sets a tap that opens GoodsDetailActivity with the same extras as the home
 * recommendation list.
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

import com.lm.paizhong.DataBean.HomeTuijianScrollJson;
import com.lm.paizhong.HomePage.HomePage.GoodsDetailActivity;
import com.lm.paizhong.R;
import com.lm.paizhong.Utils.GlideUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * One page of the home page's scrolling goods: items [pageIndex * pageSize, pageIndex * pageSize +
 * pageSize) of the whole list, fewer on the last page. A tap opens the goods detail.
 */
public class MyGridViewAdapter extends BaseAdapter {
    private final Context context;
    private final List<HomeTuijianScrollJson.DataBean.TopBean> datas;
    private final int pageIndex;
    private final int pageSize;
    private final int imageWidth;

    public MyGridViewAdapter(Context context, List<HomeTuijianScrollJson.DataBean.TopBean> datas, int pageIndex, int pageSize, int imageWidth) {
        this.context = context;
        this.datas = datas;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
        this.imageWidth = imageWidth;
    }

    @Override
    public int getCount() {
        // For example, with 10 items and pageSize 8, page 0 shows 8 and page 1 shows min(8, 2) =
        // 2. pageIndex must not point past the last page, because a page starting beyond the list
        // gives a count of zero or less.
        return Math.min(pageSize, datas.size() - pageIndex * pageSize);
    }

    @Override
    public HomeTuijianScrollJson.DataBean.TopBean getItem(int position) {
        // Position 3 on page 1 with pageSize 8 reads item 11 of the whole list.
        return datas.get(pageIndex * pageSize + position);
    }

    @Override
    public long getItemId(int position) {
        // The global index, so ids stay unique across pages.
        return pageIndex * pageSize + position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // No holder is attached, so the views are looked up again even in a reused cell.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_gridview_item_shop_recommend_good, parent, false);
        }
        final HomeTuijianScrollJson.DataBean.TopBean bean = getItem(position);
        TextView proName = convertView.findViewById(R.id.proName);
        TextView promotionPrice = convertView.findViewById(R.id.promotionPrice);
        RoundedImageView imgUrl = convertView.findViewById(R.id.imgUrl);
        LinearLayout layout_zong = convertView.findViewById(R.id.layout_zong);
        proName.setText(bean.getName());
        promotionPrice.setText(bean.getPromotionPrice());
        ViewGroup.LayoutParams layoutParams = imgUrl.getLayoutParams();
        layoutParams.width = imageWidth;
        layoutParams.height = imageWidth;
        imgUrl.setLayoutParams(layoutParams);
        GlideUtils.LoadImage(context, imgUrl, bean.getPath());
        // A new listener on each call captures this cell's bean, so a reused cell never opens the
        // previous goods.
        layout_zong.setOnClickListener(new View.OnClickListener() {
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
        return convertView;
    }
}
