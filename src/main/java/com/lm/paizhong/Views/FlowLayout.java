/*
 * setUrls appends one oval avatar per entry to the wrapping layout it inherits, 30 dp square with
 * 5 dp to its right. The flag decides whether a placeholder entry shows the add image or goes to
 * Glide like any URL.
 */
package com.lm.paizhong.Views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lm.paizhong.R;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * Round avatars of a group's members, wrapping like the search chips. With the flag set, an entry
 * "1" is the placeholder for a free place and shows the add image.
 */
public class FlowLayout extends SearchFlowLayout {
    private boolean flag;

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    /**
     * Clears every avatar; setUrls only appends, so call this before showing a new list.
     */
    public void removeList() {
        removeAllViews();
    }

    public void setUrls(List<String> urls) {
        float density = getResources().getDisplayMetrics().density;
        // 30 dp in pixels, truncated; e.g. density 3 gives 90.
        int size = (int) (30 * density);
        for (String url : urls) {
            RoundedImageView avatar = new RoundedImageView(getContext());
            avatar.setOval(true);
            avatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
            MarginLayoutParams lp = new MarginLayoutParams(size, size);
            lp.rightMargin = (int) (5 * density);
            addView(avatar, lp);
            // Without the flag, "1" is passed to Glide like any other URL.
            if (flag && "1".equals(url)) {
                avatar.setImageResource(R.mipmap.m_tianjia);
            } else {
                Glide.with(getContext()).load(url).into(avatar);
            }
        }
    }
}
