/*
 * Sets the pager's height on each measure to the height of the page it currently shows. Callers
 * size the list with initIndexList, then call updateHeight on each page change. onMeasure then
 * finds that page by its position, measures it with no height limit, stores the result and forces
 * the pager to exactly that height.
 */
package com.lm.paizhong.Views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * A pager as tall as the content of its current page. heights keeps the last measured height of
 * each page; updateHeight switches to a page and measures it again.
 */
public class AutoHeightViewPager extends ViewPager {
    private final List<Integer> heights = new ArrayList<>();
    private int current;

    public AutoHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Must run before updateHeight can have any effect, and again whenever the page count changes;
     * each slot starts at 0, meaning not yet measured.
     */
    public void initIndexList(int pageCount) {
        heights.clear();
        for (int i = 0; i < pageCount; i++) {
            heights.add(0);
        }
    }

    public void updateHeight(int position) {
        current = position;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no slot for current, e.g. before initIndexList, ViewPager measures itself as it
        // normally would.
        if (current < heights.size()) {
            View page = pageAt(current);
            if (page != null) {
                // An UNSPECIFIED height lets the page report its full content height instead of
                // the pager's.
                page.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                heights.set(current, page.getMeasuredHeight());
            }
            // A page not yet laid out keeps its last stored height; a stored 0 means never
            // measured, and the incoming spec is used unchanged.
            if (heights.get(current) > 0) {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(heights.get(current), MeasureSpec.EXACTLY);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Pages are laid out side by side, page n at n page widths from the left.
     */
    private View pageAt(int position) {
        // E.g. width 1080, no padding and no page margin: page 2 is looked for at left 2160; decor
        // views are skipped because they are not pages.
        int left = getPaddingLeft() + position * (getWidth() - getPaddingLeft() - getPaddingRight() + getPageMargin());
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!((LayoutParams) child.getLayoutParams()).isDecor && child.getLeft() == left) {
                return child;
            }
        }
        return null;
    }
}
