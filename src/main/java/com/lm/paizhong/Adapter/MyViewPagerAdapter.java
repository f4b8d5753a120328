/*
 * A PagerAdapter over prebuilt Views. instantiateItem attaches the view for a position and returns
 * that view as its key, and isViewFromObject compares keys by identity.
 */
package com.lm.paizhong.Adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * Pages are the views of the given list, which is kept by reference: refill it and call
 * notifyDataSetChanged, and every page is rebuilt from the list.
 */
public class MyViewPagerAdapter extends PagerAdapter {
    private final List<View> pages;

    public MyViewPagerAdapter(List<View> pages) {
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // A View can have only one parent, so the same View must not appear twice in the list or
        // be attached anywhere else.
        container.addView(pages.get(position));
        return pages.get(position);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Detaches the page only; the View stays in the list and can be attached again later.
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
