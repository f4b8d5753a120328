/*
 * Holds every child in one vertical LinearLayout inside a NestedScrollView, so the column scrolls
 * as a unit. onNestedPreScroll splits a nested scroll between the column and the child that
 * started it. Measuring records the viewport height for ConsecutiveViewPager to read. updateSticky
 * pins the sticky children again after every scroll, layout and offset change.
 */
package com.lm.paizhong.Views.ConsecutiveScrollerViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

/**
 * Scrolls its children as one column, handing a scroll on to the scrolling child inside once the
 * column is at its end: scrolling up moves the column first, scrolling down moves the child
 * first. Children tagged "sticky" (android:tag) stay at stickyOffset from the top instead of
 * scrolling out. The last child is usually a ConsecutiveViewPager that fills the height left
 * below the sticky views.
 */
public class ConsecutiveScrollerLayout extends NestedScrollView {
    private final LinearLayout column;
    private int stickyOffset;
    /**
     * Package-private so ConsecutiveViewPager can read it; 0 when the height is unbounded.
     */
    int viewportHeight;

    public ConsecutiveScrollerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        // Calls super to get past the overrides below, since NestedScrollView accepts only one
        // direct child.
        super.addView(column, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        // Children from XML or from code land in the column, not beside it, where NestedScrollView
        // would refuse them.
        column.addView(child, params);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        column.addView(child, index, params);
    }

    public void setStickyOffset(int offset) {
        stickyOffset = offset;
        updateSticky();
    }

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        // Toward the column's end, the column takes the scroll first while it can and reports its
        // share in consumed; e.g. dy 50 with 20 px left gives consumed 20, and the child scrolls
        // 30.
        if (dy > 0 && canScrollVertically(1)) {
            int before = getScrollY();
            scrollBy(0, dy);
            consumed[1] = getScrollY() - before;
        } else {
            // Toward the start, or with the column at its end, the default lets the child scroll
            // first, and what is left comes back to the column through onNestedScroll.
            super.onNestedPreScroll(target, dx, dy, consumed, type);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An UNSPECIFIED height, e.g. inside another scroller, records 0, which
        // ConsecutiveViewPager treats as no height to match.
        viewportHeight = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED ? 0 : MeasureSpec.getSize(heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        updateSticky();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        updateSticky();
    }

    private void updateSticky() {
        for (int i = 0; i < column.getChildCount(); i++) {
            View child = column.getChildAt(i);
            if ("sticky".equals(child.getTag())) {
                // E.g. offset 0 and top 400: scrollY 500 gives 100, which holds the child at the
                // top edge, while scrollY 300 gives 0 and leaves it in place.
                child.setTranslationY(Math.max(0, getScrollY() + stickyOffset - child.getTop()));
            }
        }
    }
}
