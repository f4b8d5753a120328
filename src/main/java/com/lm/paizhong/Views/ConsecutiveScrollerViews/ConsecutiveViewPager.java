/*
 * On each measure, finds the nearest ConsecutiveScrollerLayout ancestor and forces an exact height
 * from its recorded viewport height. With no such ancestor, or with 0 recorded, it measures like a
 * plain ViewPager.
 */
package com.lm.paizhong.Views.ConsecutiveScrollerViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewParent;

import androidx.viewpager.widget.ViewPager;

/**
 * A pager as tall as the enclosing ConsecutiveScrollerLayout less the adjust height (the sticky
 * views above it), so that once the column is scrolled to its end the pager fills the rest.
 */
public class ConsecutiveViewPager extends ViewPager {
    private int adjustHeight;

    public ConsecutiveViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdjustHeight(int adjustHeight) {
        this.adjustHeight = adjustHeight;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        ViewParent parent = getParent();
        // Walks up past any wrapping views, not just the direct parent.
        while (parent != null && !(parent instanceof ConsecutiveScrollerLayout)) {
            parent = parent.getParent();
        }
        if (parent != null && ((ConsecutiveScrollerLayout) parent).viewportHeight > 0) {
            int height = ((ConsecutiveScrollerLayout) parent).viewportHeight - adjustHeight;
            // E.g. viewport 1920 and adjust height 120 give exactly 1800; an adjust height above
            // the viewport gives 0.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(Math.max(0, height), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
