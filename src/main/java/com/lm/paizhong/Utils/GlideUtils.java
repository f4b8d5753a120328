/*
 * Thin wrappers that start a Glide load into an ImageView, bound to the given context's lifecycle;
 * the avatar variant adds Glide's circle crop, so a square source is shown round.
 */
package com.lm.paizhong.Utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class GlideUtils {

    public static void LoadImage(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).into(imageView);
    }

    /** An avatar, cropped to a circle. */
    public static void LoadImageTouxiang(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()).into(imageView);
    }
}
