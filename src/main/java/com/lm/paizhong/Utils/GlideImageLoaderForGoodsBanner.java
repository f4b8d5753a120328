/*
 * Plugs Glide into the goods carousel: each page that GoodsBannerLayout builds gets one head image
 * entry, and that entry's URL loads into the page's ImageView as the pages are created.
 */
package com.lm.paizhong.Utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lm.paizhong.DataBean.GoodsDetailJson;
import com.lm.paizhong.Views.BannerLayout;

/**
 * Draws one of a goods' head images.
 */
public class GlideImageLoaderForGoodsBanner implements BannerLayout.ImageLoader<GoodsDetailJson.DataBean.HeadImageUrlListBean> {
    @Override
    public void displayImage(Context context, GoodsDetailJson.DataBean.HeadImageUrlListBean item, ImageView imageView) {
        Glide.with(context).load(item.getUrl()).into(imageView);
    }
}
