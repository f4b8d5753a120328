/*
 * Makes one ImageView page per item and shows the pages in a freshly built ViewPager. The image
 * loader draws every page up front, and a click reports its page's position to the listener.
 * turnTask moves the pager on a timer posted through this view until the next setViewUrls cancels
 * it.
 */
package com.lm.paizhong.Views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Image carousel: one page per item, drawn by the image loader, turning every few seconds while
 * there is more than one page. Each setViewUrls builds a new pager, so callers may removeAllViews
 * first.
 */
public class BannerLayout<T> extends RelativeLayout {
    /**
     * Milliseconds between page turns.
     */
    private static final long INTERVAL = 3000;
    private ImageLoader<T> imageLoader;
    private OnBannerItemClickListener onBannerItemClickListener;
    /**
     * Replaced on every setViewUrls; turnTask always reads the current one.
     */
    private ViewPager pager;
    private final Runnable turnTask = new Runnable() {
        @Override
        public void run() {
            // Wraps from the last page back to the first; e.g. with 3 pages it goes 0, 1, 2, 0.
            pager.setCurrentItem((pager.getCurrentItem() + 1) % pager.getAdapter().getCount());
            // Posts itself again, so the cycle runs until removeCallbacks in the next setViewUrls.
            postDelayed(this, INTERVAL);
        }
    };

    public interface ImageLoader<T> {
        void displayImage(Context context, T item, ImageView imageView);
    }

    public interface OnBannerItemClickListener {
        void onItemClick(int position);
    }

    public BannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageLoader(ImageLoader<T> imageLoader) {
        this.imageLoader = imageLoader;
    }

    public void setOnBannerItemClickListener(OnBannerItemClickListener listener) {
        onBannerItemClickListener = listener;
    }

    public void setViewUrls(List<T> items) {
        // Stops the previous cycle first, so two timers never turn the pager together.
        removeCallbacks(turnTask);
        removeAllViews();
        final List<ImageView> pages = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // A final copy of the index for the click listener; the listener field is read at
            // click time, so setting it after setViewUrls still works.
            final int position = i;
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onBannerItemClickListener != null) {
                        onBannerItemClickListener.onItemClick(position);
                    }
                }
            });
            // The image loader must be set before this call; every page starts loading now, not
            // when it scrolls into view.
            imageLoader.displayImage(getContext(), items.get(i), image);
            pages.add(image);
        }
        pager = new ViewPager(getContext());
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page view is its own key object.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // The pages are built once above and reused, so instantiateItem adds and
                // destroyItem removes the same instance.
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // With 0 or 1 pages no timer starts, which also keeps the modulo in turnTask away from a
        // zero count.
        if (pages.size() > 1) {
            postDelayed(turnTask, INTERVAL);
        }
    }
}
