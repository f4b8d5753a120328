/*
 * Fixes BannerLayout's item type to a goods' head image entries, the same type
 * GlideImageLoaderForGoodsBanner draws.
 */
package com.lm.paizhong.Views;

import android.content.Context;
import android.util.AttributeSet;

import com.lm.paizhong.DataBean.GoodsDetailJson;

/**
 * The carousel of a goods' head images.
 */
public class GoodsBannerLayout extends BannerLayout<GoodsDetailJson.DataBean.HeadImageUrlListBean> {

    public GoodsBannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
