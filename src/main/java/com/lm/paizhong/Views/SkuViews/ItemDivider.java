/*
 * Reserves height pixels above every row except the first, and draws a light one-dp line through
 * the middle of each reserved gap, spanning the parent's width inside its padding.
 */
package com.lm.paizhong.Views.SkuViews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A gap of the given height in pixels between rows, with a thin line across its middle.
 */
public class ItemDivider extends RecyclerView.ItemDecoration {
    private final int height;
    private final Paint paint = new Paint();

    public ItemDivider(Context context, int height) {
        this.height = height;
        paint.setColor(0xFFEEEEEE);
        // The stroke width is the display density, which is one dp in pixels.
        paint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Position 0 gets no gap, and neither does a view whose adapter position is NO_POSITION
        // (−1), such as one being removed.
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.top = height;
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (parent.getChildAdapterPosition(child) > 0) {
                // The gap ends at the child's top, so its middle lies height / 2 above it: with
                // height 20 the line is drawn 10 px above the row.
                float y = child.getTop() - height / 2f;
                c.drawLine(parent.getPaddingLeft(), y, parent.getWidth() - parent.getPaddingRight(), y, paint);
            }
        }
    }
}
