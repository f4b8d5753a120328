/*
 * Plugs Glide into the home banner: BannerLayout calls displayImage once per item while it builds
 * its pages, and the item's URL loads into that page's ImageView, tied to the context's lifecycle.
 */
package com.lm.paizhong.Utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lm.paizhong.DataBean.TopBannerJson;
import com.lm.paizhong.Views.BannerLayout;

/**
 * Draws a home banner item's image.
 */
public class GlideImageLoaderForBanner implements BannerLayout.ImageLoader<TopBannerJson.DataBean> {
    @Override
    public void displayImage(Context context, TopBannerJson.DataBean item, ImageView imageView) {
        Glide.with(context).load(item.getUrl()).into(imageView);
    }
}
